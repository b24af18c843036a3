/*
 * Extends the selection DAO with asynchronous calls for Android screens: each takes an Activity
 * and a CallBackHandler and returns nothing, so results and save outcomes arrive through the
 * handler rather than a return value.
 */
package com.weltaren.equusshowjudge.model;

import android.app.Activity;

import utils.CallBackHandler;

public interface ClassGoCutSplitAndroidDao extends ClassGoCutSplitDao {

	void getRawResultsAsync(ClassGoCutSplit judging, long judgeNo, Activity activity,
									String waitingMsg, CallBackHandler callBackHandler);
	void saveResultsListAsync(Activity caller, ClassGoCutSplit judging, long judgeNo, RankedResults results, CallBackHandler processListHandler);
	void saveNewStatusAsync(Activity caller, ClassGoCutSplit judging, long judgeNo, JudgedResult result, CallBackHandler processListHandler);
	/**
	 * RuntimeException is unchecked, so this declaration does not force callers to catch it.
	 */
	void saveResultAsync(Activity caller, ClassGoCutSplit judging, long judgeNo, JudgedResult result, CallBackHandler processListHandler)throws RuntimeException;
	void getListAsync(String location, Activity activity, String waitingMsg, CallBackHandler processListHandler);
	
}
