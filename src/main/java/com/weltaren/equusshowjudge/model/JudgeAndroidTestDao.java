/*
 * Stands in for a judge source: the async call waits, then returns the fixture list.
 */
package com.weltaren.equusshowjudge.model;

import android.app.Activity;

import java.util.ArrayList;

import utils.CallBackHandler;

public class JudgeAndroidTestDao extends JudgeAbstractDao  implements JudgeAndroidDao{

	@Override
	public ArrayList<Judge> getList(ClassGoCutSplit judging) {
		return null;
	}

	@Override
	public void getListAsync(ClassGoCutSplit judging, Activity activity,
			String waitingMsg, CallBackHandler processListHandler) {
		try {
			// Blocks the calling thread for one second, then calls the handler on that same
			// thread; an interrupt only prints a trace and the callback still runs.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The handler receives the three fixture judges with names prefixed "Android".
		processListHandler.handleCallBack(getTestList("Android"));
	}

}
