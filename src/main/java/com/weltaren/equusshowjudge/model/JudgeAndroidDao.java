/*
 * Adds an asynchronous judge lookup for one selection, answered through a CallBackHandler.
 */
package com.weltaren.equusshowjudge.model;

import android.app.Activity;

import utils.CallBackHandler;

public interface JudgeAndroidDao extends JudgeDao {

	void getListAsync(ClassGoCutSplit judging, Activity activity,
			String waitingMsg, CallBackHandler processListHandler);

}
