/*
 * Lets the user view and change the server host and port used by the judging app, then moves on to
 * choosing a judged location. onCreate fills two text fields with values from JudgePrefUtils.
 * Pressing save reads both fields and writes them to the app's private preferences through
 * saveSharedPrefs. It then starts SelectJudgedLocation, and the options menu handles the Up
 * button.
 */
package com.weltaren.equusshowjudge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.weltaren.equusshowjudge.model.JudgedLocationsAndroidDao;
import com.weltaren.equusshowjudge.model.JudgedLocationsAndroidRestDao;

public class GetServerName extends Activity {

	Button saveBtn;

	JudgedLocationsAndroidDao mJudgedLocationsDao = new JudgedLocationsAndroidRestDao();

	final public static String CLASS_GO_CUT_SPLIT_ID = "com.weltaren.equusshowjudge.JUDGING_WHAT";

	private String mServer;
	private String mPort;
	private String mService;

	private EditText portNameEdit;

	EditText serverNameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_server_name);
		saveBtn = (Button) findViewById(R.id.saveBtn);
		serverNameEdit = (EditText) findViewById(R.id.serverNameEdit);
		portNameEdit = (EditText) findViewById(R.id.portNameEdit);
		
		// The fields start with the values JudgePrefUtils returns, so the user edits the last
		// saved host and port rather than retyping them.
		mServer = JudgePrefUtils.getServerName(GetServerName.this);
		mPort = JudgePrefUtils.getPortValue(GetServerName.this);
		serverNameEdit.setText(mServer);
		portNameEdit.setText(mPort);

		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mServer = serverNameEdit.getText().toString();
				mPort = portNameEdit.getText().toString();
				mService = "http://" + mServer + ":" + mPort;
				Log.d("GetServerName", "service=" + mService);
				// Saving comes before startActivity because apply() updates the in-memory
				// preferences at once, so the next screen reads the new host and port.
				saveSharedPrefs();  // save the server/port into shared prefs
				Intent intent = new Intent(GetServerName.this,
						SelectJudgedLocation.class);
				startActivity(intent);

			}
		});

	}
	
	/**
	 * Both values are stored as raw strings with no check, so empty fields are saved as empty
	 * strings and a non-numeric port is kept as typed.
	 */
	protected void saveSharedPrefs() {
		Log.d("GetServerName", "save shared prefs of server= " + mServer);
		 SharedPreferences prefs = getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();
		 editor.putString("com.weltaren.equusshowjudge.SERVER_NAME", mServer);
		 editor.putString("com.weltaren.equusshowjudge.PORT_VALUE", mPort);
		 editor.putString("com.weltaren.equusshowjudge.SERVER_NAME", mServer);
		 // apply() writes to disk in the background and reports no success or failure to this
		 // method.
		 editor.apply();
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ask_scoring, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue = false;
		switch (item.getItemId()) {
		// Up returns to the parent activity in this task instead of starting a new instance of it.
		case android.R.id.home:
			// This ID represents the Home or Up button. Use NavUtils to
			// navigate up one level in the application structure.
			NavUtils.navigateUpFromSameTask(this);
			retValue = true;
			break;

		default:
			// Any other item is left to the framework, whose return value decides whether the
			// selection counts as handled.
			retValue = super.onOptionsItemSelected(item);
			break;
		}
		return retValue;
	}

}
