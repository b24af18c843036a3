/*
 * Stands in for the REST DAO without any network access. Reads hand back the inherited test data,
 * and writes stamp the results, print them to standard output and report "OK". Every callback that
 * is made runs synchronously on the calling thread before the method returns.
 */
package com.weltaren.equusshowjudge.model;

import android.app.Activity;
import android.util.Log;

import utils.CallBackHandler;

public class ClassGoCutSplitAndroidTestDao extends ClassGoCutSplitTestDao implements ClassGoCutSplitAndroidDao {

	public ClassGoCutSplitAndroidTestDao() {
		super();
	}
	
	@Override
	public void saveResultAsync(Activity activityContext,
			ClassGoCutSplit judging, long judgeNo, JudgedResult result,
			CallBackHandler processListHandler) throws RuntimeException {
		RankedResults results = new RankedResults();
		results.add(result);
		// Delegation comes first, so the handler has already received "OK" before the lines below
		// print.
		saveResultsListAsync(activityContext, judging, judgeNo, results, processListHandler);
		System.out.println("in ClassGoCutSplitTestDao.SaveResults");
		System.out.println("Class:"+judging.getClassCd());
		System.out.println("JudgeNo:"+judgeNo);
		System.out.println(result);
	}
	
	@Override
	public void saveResultsListAsync(Activity activityContext, ClassGoCutSplit judging,
			long judgeNo, RankedResults results, CallBackHandler processListHandler) {
		// Uses the same stamping as the REST DAO, so tests see results carrying the judge and the
		// judging key.
		for(JudgedResult result : results){
			result.setJudgeNo((int)judgeNo);
			result.setClassCd(judging.getClassCd());
			result.setGoId(judging.getGoId());
			result.setSplit(judging.getSplit());
			result.setCut(judging.getCut());
		}
		System.out.println("in ClassGoCutSplitAdroidTestDao.SaveResults");
		System.out.println("Class:"+judging.getClassCd());
		System.out.println("JudgeNo:"+judgeNo);
		System.out.println(results);
		processListHandler.handleCallBack("OK");


		
	}

	@Override
	public void getRawResultsAsync(ClassGoCutSplit judging, long judgeNo, Activity activity,
			String waitingMsg, CallBackHandler callBackHandler) {
		Log.d(getClass().getName(), "in getRawResultsAsync");
		// The judging and judgeNo arguments do not affect the results returned.
		callBackHandler.handleCallBack(getTestResultsList());
	}

	@Override
	public void getListAsync(String location, Activity activity,
			String waitingMsg, CallBackHandler processListHandler) {
		Log.d(getClass().getName(), "in getListAsync");
		processListHandler.handleCallBack(getTestList("Client Async"));
	}

	/**
	 * The body is empty: nothing is saved and processListHandler is not called.
	 */
	@Override
	public void saveNewStatusAsync(Activity activityContext, ClassGoCutSplit judging, long judgeNo,
			JudgedResult result, CallBackHandler processListHandler) {
		
	}

}
