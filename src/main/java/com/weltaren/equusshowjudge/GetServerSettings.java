/*
 * Lets the user edit the server host and port and returns an outcome to whichever activity started
 * it. The two fields start with the values JudgePrefUtils gives. OK stores the typed values in the
 * same private preferences file and keys that GetServerName uses, then finishes with RESULT_OK.
 * Cancel finishes with RESULT_CANCELED and stores nothing.
 */
package com.weltaren.equusshowjudge;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class GetServerSettings extends Activity {

	Button okBtn;
	Button cancelBtn;

	private String mServer;
	private String mPort;
	private String mService;

	private EditText portNameEdit;

	EditText serverNameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_network_settings);
		okBtn = (Button) findViewById(R.id.okBtn);
		cancelBtn = (Button) findViewById(R.id.cancelBtn);
		serverNameEdit = (EditText) findViewById(R.id.serverNameEdit);
		portNameEdit = (EditText) findViewById(R.id.portNameEdit);
		
		mServer = JudgePrefUtils.getServerName(GetServerSettings.this);
		mPort = JudgePrefUtils.getPortValue(GetServerSettings.this);
		serverNameEdit.setText(mServer);
		portNameEdit.setText(mPort);

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel leaves the stored preferences exactly as they were, so the caller can
				// keep using its current connection settings.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mServer = serverNameEdit.getText().toString();
				mPort = portNameEdit.getText().toString();
				mService = "http://" + mServer + ":" + mPort;
				Log.d("GetServerName", "service=" + mService);
				saveSharedPrefs();  // save the server/port into shared prefs
				// The result is set before finish() so that the caller receives RESULT_OK after
				// the preferences have been updated in memory.
				setResult(RESULT_OK);
				finish();
			}
		});

	}
	
	protected void saveSharedPrefs() {
		Log.d("GetServerName", "save shared prefs of server= " + mServer);
		 SharedPreferences prefs = getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", MODE_PRIVATE);
		 SharedPreferences.Editor editor = prefs.edit();
		 editor.putString("com.weltaren.equusshowjudge.SERVER_NAME", mServer);
		 editor.putString("com.weltaren.equusshowjudge.PORT_VALUE", mPort);
		 editor.putString("com.weltaren.equusshowjudge.SERVER_NAME", mServer);
		 editor.apply();
	}

}
