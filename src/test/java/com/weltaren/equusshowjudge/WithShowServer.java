/*
 * Serves as the base of the server-backed tests. Before each test it starts a ShowServer with the
 * sample data on a free loopback port and points the app's saved server and port at it, and after
 * each test it stops the server. The helpers idle the main looper after every action, so a
 * request's answer is already on screen when they return.
 */
package com.weltaren.equusshowjudge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import showserver.ShowServer;

/**
 * Runs the app's screens against the replacement show server, started on a free loopback port
 * and saved as the app's server. WebServiceTask's request runs when it is executed; its answer
 * reaches the screen when the main looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithShowServer {

	protected ShowServer server;
	protected Context context;

	@Before
	public void startShowServer() throws IOException {
		// With the inline executor, an AsyncTask's background work runs on the calling thread as
		// soon as it is executed; only its delivery to the screen waits for idle().
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// Port 0 lets the system choose a free port, and getPort() reports the one chosen.
		server = ShowServer.start(0, "stubs/show.json");
		context = RuntimeEnvironment.getApplication();
		JudgePrefUtils.setServerName(context, "127.0.0.1");
		JudgePrefUtils.setPortValue(context, String.valueOf(server.getPort()));
	}

	@After
	public void stopShowServer() {
		server.stop();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T open(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen).setup().get();
		idle();
		return activity;
	}

	protected static void tap(ListActivity activity, int position) {
		activity.getListView().performItemClick(null, position, position);
		idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Gives the class name relative to the package, such as ".SelectJudge"; the assertions compare
	 * against that form.
	 */
	protected static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
	}

	/**
	 * A list with no adapter yet gives an empty list; runs of whitespace in each row collapse to
	 * one space, so a row reads like "1 312".
	 */
	protected static List<String> rows(ListActivity activity) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = activity.getListAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(((TextView) adapter.getView(i, null, activity.getListView())).getText().toString().replaceAll("\\s+", " ").trim());
		}
		return rows;
	}
}
