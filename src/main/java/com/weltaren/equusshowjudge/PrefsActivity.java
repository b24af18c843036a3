/*
 * Screen for the ranking keyboard setting: the switch starts from the stored value, OK saves it
 * and returns RESULT_OK, and Cancel returns RESULT_CANCELED without saving.
 */
package com.weltaren.equusshowjudge;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

public class PrefsActivity extends Activity {
	Switch rankingKybdSwitch;
	Button cancelBtn, okBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prefs);
		rankingKybdSwitch = (Switch) findViewById(R.id.rankingKybdSwitch);
		cancelBtn = (Button) findViewById(R.id.cancelBtn);
		okBtn = (Button) findViewById(R.id.okBtn);
		// Start from the stored value so that pressing OK without touching the switch leaves the
		// setting unchanged.
		rankingKybdSwitch.setChecked(
				JudgePrefUtils.getIsRankingKbrdOn(this));
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save before finishing so the caller sees the new value when it handles
				// RESULT_OK.
				savePreferences();
				setResult(RESULT_OK);
				finish();
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});

	}

	void savePreferences() {
		JudgePrefUtils.setIsRankingKbrdOn(this, 
				rankingKybdSwitch.isChecked());
	}
	


}
