/*
 * Adds an asynchronous judged-locations lookup delivered through a CallBackHandler.
 */
package com.weltaren.equusshowjudge.model;

import android.app.Activity;

import utils.CallBackHandler;

public interface JudgedLocationsAndroidDao extends JudgedLocationsDao{

	void getListAsync(Activity activity, String waitingMsg, CallBackHandler processListHandler);

}
