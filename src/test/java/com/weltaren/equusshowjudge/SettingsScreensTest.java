/*
 * Exercises the screens that read and write preferences without a server: the launcher, the server
 * settings, the preferences and VerifyEntryCount. Each test builds activities directly with
 * Robolectric, clicks their buttons, and checks the stored values through JudgePrefUtils and
 * through what a later instance shows.
 */
package com.weltaren.equusshowjudge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The screens that need no server: the launcher, server settings, preferences and VerifyEntryCount.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	private static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void launcherShowsSavedServerAndSaveStoresItAndOpensLocations() {
		GetServerName first = Robolectric.buildActivity(GetServerName.class).setup().get();
		// Nothing is stored yet, so the server field is empty and the port shows its default of
		// 8080.
		assertEquals("", text(first, R.id.serverNameEdit));
		assertEquals("8080", text(first, R.id.portNameEdit));

		((EditText) first.findViewById(R.id.serverNameEdit)).setText("show-office");
		((EditText) first.findViewById(R.id.portNameEdit)).setText("9090");
		first.findViewById(R.id.saveBtn).performClick();

		assertEquals("http://show-office:9090/WeltaRenHandhelds/rest",
				JudgePrefUtils.getServiceName(first));
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(SelectJudgedLocation.class.getName(), next.getComponent().getClassName());

		// A second launcher instance fills its fields from the saved values.
		GetServerName again = Robolectric.buildActivity(GetServerName.class).setup().get();
		assertEquals("show-office", text(again, R.id.serverNameEdit));
		assertEquals("9090", text(again, R.id.portNameEdit));
	}

	@Test
	public void serverSettingsOkStoresAndCancelKeepsTheOldServer() {
		Activity ctx = Robolectric.buildActivity(GetServerSettings.class).setup().get();
		((EditText) ctx.findViewById(R.id.serverNameEdit)).setText("arena-pc");
		((EditText) ctx.findViewById(R.id.portNameEdit)).setText("8181");
		// OK saves the values, sets RESULT_OK and finishes the screen.
		ctx.findViewById(R.id.okBtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(ctx).getResultCode());
		assertTrue(ctx.isFinishing());

		// The new instance shows what OK saved; Cancel sets RESULT_CANCELED and leaves both saved
		// values, even though the fields were edited.
		Activity cancelled = Robolectric.buildActivity(GetServerSettings.class).setup().get();
		assertEquals("arena-pc", text(cancelled, R.id.serverNameEdit));
		((EditText) cancelled.findViewById(R.id.serverNameEdit)).setText("elsewhere");
		((EditText) cancelled.findViewById(R.id.portNameEdit)).setText("1");
		cancelled.findViewById(R.id.cancelBtn).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		assertEquals("arena-pc", JudgePrefUtils.getServerName(ctx));
		assertEquals("8181", JudgePrefUtils.getPortValue(ctx));
	}

	@Test
	public void preferencesOkStoresTheRankingKeypadSwitchAndCancelDoesNot() {
		PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class).setup().get();
		Switch keypad = (Switch) prefs.findViewById(R.id.rankingKybdSwitch);
		// The keypad switch is off by default, and OK stores its state.
		assertFalse(keypad.isChecked());
		keypad.setChecked(true);
		prefs.findViewById(R.id.okBtn).performClick();
		assertTrue(JudgePrefUtils.getIsRankingKbrdOn(prefs));

		PrefsActivity again = Robolectric.buildActivity(PrefsActivity.class).setup().get();
		keypad = (Switch) again.findViewById(R.id.rankingKybdSwitch);
		assertTrue(keypad.isChecked());
		keypad.setChecked(false);
		// Cancel does not store the switch being turned off, so the setting read through the
		// application context is still on.
		again.findViewById(R.id.cancelBtn).performClick();
		assertTrue(JudgePrefUtils.getIsRankingKbrdOn(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void verifyEntryCountUpReturnsToSelectJudgedLocation() {
		VerifyEntryCount verify = Robolectric.buildActivity(VerifyEntryCount.class).setup().get();
		// The home (Up) item is handled, returning true, and leads to SelectJudgedLocation while
		// finishing this screen.
		assertTrue(verify.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		Intent up = shadowOf(verify).getNextStartedActivity();
		assertEquals(SelectJudgedLocation.class.getName(), up.getComponent().getClassName());
		assertTrue(verify.isFinishing());
	}
}
