/*
 * Checks the three list screens that lead to judging: the locations, the classes of the stored
 * location and the judges of the stored class, each filled from the show server. It also checks
 * what each tap stores in preferences for the next screen. Two class-list requests made back to
 * back must each reach their own callback. A judge list that cannot be fetched leaves the list
 * empty and is reported with a toast and a dialog.
 */
package com.weltaren.equusshowjudge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;

import com.weltaren.equusshowjudge.model.ClassGoCutSplit;
import com.weltaren.equusshowjudge.model.ClassGoCutSplitAndroidRestDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The location, class and judge lists, read from the replacement show server.
 */
public class ListScreensTest extends WithShowServer {

	@Test
	public void locationsAreListedAndTappingOneOpensItsClasses() {
		SelectJudgedLocation locations = open(SelectJudgedLocation.class);
		assertEquals(Arrays.asList("Coliseum", "Celeste East"), rows(locations));
		// Tapping a location stores its name before the class list opens, and AskJudgingWhat reads
		// it from there.
		tap(locations, 1);
		assertEquals("Celeste East", JudgePrefUtils.getLocationName(context));
		assertEquals(".AskJudgingWhat", next(locations));
	}

	@Test
	public void classesOfTheLocationAreListedRefreshedAndTappingOneOpensItsJudges() {
		JudgePrefUtils.setLocationName(context, "Coliseum");
		AskJudgingWhat classes = open(AskJudgingWhat.class);
		assertEquals(Arrays.asList("Ranked - Class:2380 Amateur Trail Go 1",
				"Scored - Class:2128 Amateur Select Showmanship Go 1, Cut 1, Split 2"), rows(classes));

		// Refresh builds a new adapter instead of updating the old one, which assertNotSame
		// detects; the row count stays at 2.
		ListAdapter before = classes.getListAdapter();
		click(classes, R.id.refreshBtn);
		assertNotSame(before, classes.getListAdapter());
		assertEquals(2, classes.getListAdapter().getCount());

		click(classes, R.id.backToBtn);
		assertEquals(".SelectJudgedLocation", next(classes));

		// Tapping the scored class stores result type "S", read here straight from the shared
		// preferences by key, and the class's code and split.
		tap(classes, 1);
		assertEquals(".SelectJudge", next(classes));
		assertEquals("S", context.getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", 0)
				.getString("com.weltaren.equusshowjudge.RESULT_TYPE", null));
		assertEquals("2128", JudgePrefUtils.getClassGoCutSplit(context).getClassCd());
		assertEquals(2, JudgePrefUtils.getClassGoCutSplit(context).getSplit());
	}

	@Test
	public void classListsAskedAtOnceEachReachTheirOwnCaller() {
		List<Object> coliseum = new ArrayList<Object>();
		List<Object> celeste = new ArrayList<Object>();
		ClassGoCutSplitAndroidRestDao dao = new ClassGoCutSplitAndroidRestDao();
		SelectJudgedLocation screen = open(SelectJudgedLocation.class);
		// Both requests are made before the looper runs; after idle(), each callback must hold
		// exactly one list, led by the first class of its own location, so the answers are not
		// crossed.
		dao.getListAsync("Coliseum", screen, "", coliseum::add);
		dao.getListAsync("Celeste East", screen, "", celeste::add);
		idle();
		assertEquals(1, coliseum.size());
		// The cast is unchecked because the callback receives a plain Object.
		assertEquals("2380", ((List<ClassGoCutSplit>) coliseum.get(0)).get(0).getClassCd());
		assertEquals(1, celeste.size());
		assertEquals("3010", ((List<ClassGoCutSplit>) celeste.get(0)).get(0).getClassCd());
	}

	@Test
	public void tappingAJudgeStoresItAndOpensTheJudgingScreenOfTheClass() {
		JudgePrefUtils.setLocationName(context, "Coliseum");
		tap(open(AskJudgingWhat.class), 0);
		SelectJudge judges = open(SelectJudge.class);
		assertEquals(Arrays.asList("Larry Smith", "Curly Jones"), rows(judges));
		tap(judges, 1);
		// Judge number 20 comes from the server's judge list; the judge's number and name are
		// stored together.
		assertEquals(20, JudgePrefUtils.getJudgeNo(context));
		assertEquals("Curly Jones", JudgePrefUtils.getJudgeName(context));
		assertEquals(".RankedJudgingNoKybrd", next(judges));

		// The keypad setting is read when a judge is tapped, so changing it between taps switches
		// which ranked screen opens.
		JudgePrefUtils.setIsRankingKbrdOn(context, true);
		tap(judges, 0);
		assertEquals(".RankedJudgingWithKybrd", next(judges));

		tap(open(AskJudgingWhat.class), 1);
		judges = open(SelectJudge.class);
		assertEquals(Arrays.asList("Moe Lisky"), rows(judges));
		tap(judges, 0);
		assertEquals(".ScoredJudging", next(judges));
	}

	@Test
	public void judgesThatCannotBeReadAreReportedToTheJudge() throws Exception {
		JudgePrefUtils.setLocationName(context, "Coliseum");
		tap(open(AskJudgingWhat.class), 0);
		// The socket takes a free port and is closed before the screen opens, so nothing listens
		// on the stored port and the judge request fails.
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			JudgePrefUtils.setPortValue(context, String.valueOf(free.getLocalPort()));
		}
		SelectJudge judges = open(SelectJudge.class);
		assertEquals(null, judges.getListAdapter());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error retrieving judges. "));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
