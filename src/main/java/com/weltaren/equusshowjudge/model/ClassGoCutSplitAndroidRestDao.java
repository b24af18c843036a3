/*
 * Fetches ClassGoCutSplit lists and ranked results from a REST service and posts judged results
 * back, all asynchronously. Each method builds a URL from the service name in JudgePrefUtils plus
 * a path, wraps the caller's CallBackHandler in an inner handler, and runs a WebServiceTask (GET
 * or POST) that is given that inner handler. The inner handler turns the response into objects:
 * parsed JSON for reads, the string "OK" for writes. It passes null on to the caller when the
 * response is null or the JSON cannot be parsed. The synchronous getList and getRawResultsList
 * return null.
 */
package com.weltaren.equusshowjudge.model;

import android.app.Activity;
import android.util.Log;

import com.weltaren.equusshowjudge.JudgePrefUtils;

import java.util.ArrayList;

import utils.CallBackHandler;

public class ClassGoCutSplitAndroidRestDao extends ClassGoCutSplitAbstractDao implements ClassGoCutSplitDao, ClassGoCutSplitAndroidDao {

	protected static final String TAG = ClassGoCutSplitAndroidRestDao.class.getName();

	@Override
	public ArrayList<ClassGoCutSplit> getList(String judgedLocation) {
		return null;
	}

	@Override
	public void getListAsync(String judgedLocation, Activity activity, final String waitingMsg,
			final CallBackHandler processListHandler) {

		// For judgedLocation "Ring1" the URL becomes the service name followed by
		// "/ClassGoCutSplit/list/Ring1", with the location appended exactly as given.
		String getListURL = JudgePrefUtils.getServiceName(activity) 
				+ "/ClassGoCutSplit/list/" 
				+ judgedLocation;
		
		CallBackHandler handler = new CallBackHandler(){
			@Override
			public void handleCallBack(Object response) {
				// A null response is passed straight through, so the caller sees null both here
				// and when parsing fails below.
				if(response == null){
					processListHandler.handleCallBack(null);
				}else{
					ArrayList<ClassGoCutSplit> list = new ArrayList<ClassGoCutSplit>();
					//we expect response to be a string json that needs to be converted to an ArrayList<ClassGoCutSplit>
					String jsonStr = (String)response;
					Log.d("ClassGoCutSplit-handle call back", jsonStr);
					try{
						list = ClassGoCutSplitAbstractDao.fromJson(jsonStr);
						Log.d(TAG, "json return value= "+ list.toString());
					}catch(Exception e){
						Log.e(TAG, e.getLocalizedMessage(), e);
						// A parse failure is reported as null rather than as a partial or empty
						// list.
						list = null;
					}
					processListHandler.handleCallBack(list);
				}
			}};
			
		WebServiceTask wst = new WebServiceTask(WebServiceTask.GET_TASK,
				activity,
				"Getting data...",
				handler);
		
		wst.execute(new String[] { getListURL });
	}
	
	
	@Override
	public RankedResults getRawResultsList(ClassGoCutSplit judging) {
		return null;
	}

	@Override
	public void getRawResultsAsync(ClassGoCutSplit judging, long judgeNo, Activity activity,
			final String waitingMsg, final CallBackHandler callBackHandler) {

		// Each part of the judging key is a path segment, so class 12, go 1, cut 0, split 2 and
		// judge 3 give ".../Results/Class/12/Go/1/Cut/0/Split/2/Judge/3".
		String getListURL = JudgePrefUtils.getServiceName(activity) 
							+ "/Results/Class/"
							+ judging.getClassCd()
							+ "/Go/"
							+ judging.getGoId()
							+ "/Cut/"
							+ judging.getCut()
							+ "/Split/"
							+ judging.getSplit()
							+ "/Judge/"
							+ judgeNo;
		
		CallBackHandler handler = new CallBackHandler(){
			@Override
			public void handleCallBack(Object response) {
				if(response == null){
					callBackHandler.handleCallBack(null);
				}else{
					RankedResults list = new RankedResults();
					//we expect response to be a string json that needs to be converted to RankedResults
					String jsonStr = (String)response;
					Log.d("ClassGoCutSplit-handle call back", jsonStr);
					try{
						list = RankedResults.fromJson(jsonStr);
						Log.d(TAG, "json return value= "+ list.toString());
					}catch(Exception e){
						Log.e(TAG, e.getLocalizedMessage(), e);
						list = null;
					}
					callBackHandler.handleCallBack(list);
				}
			}};
			
		WebServiceTask wst = new WebServiceTask(WebServiceTask.GET_TASK,
				activity,
				"Getting data...",
				handler);
		
		wst.execute(new String[] { getListURL });
		
	}
	
	
	/**
	 * Wraps the single result in a RankedResults so it goes through the same /Results/post path as
	 * a list.
	 */
	public void saveResultAsync(Activity activityContext, ClassGoCutSplit judging,
			long judgeNo, JudgedResult result, CallBackHandler processListHandler) throws RuntimeException {
		RankedResults results = new RankedResults();
		results.add(result);
		saveResultsListAsync(activityContext, judging, judgeNo, results, processListHandler);
	}

	
	public void saveNewStatusAsync(Activity activityContext, ClassGoCutSplit judging,
			long judgeNo, JudgedResult result, final CallBackHandler processListHandler) {
		
		// Stamps the judging key and judge onto the caller's result before posting; the cast to
		// int truncates judge numbers outside the int range.
		result.setJudgeNo((int)judgeNo);
		result.setClassCd(judging.getClassCd());
		result.setGoId(judging.getGoId());
		result.setSplit(judging.getSplit());
		result.setCut(judging.getCut());
		
		//Save the result
		Log.d("saving status=", result.toString());
		String url = JudgePrefUtils.getServiceName(activityContext) 
				+ "/Results/status";
		
		
		CallBackHandler handler = new CallBackHandler(){
				@Override
				public void handleCallBack(Object response) {
					Log.d("ClassGoCutSplitDao", "-handle call back for saveStatus");
					if(response == null){
						Log.d("ClassGoCutSplitDao", "-NULL in handle call back for saveStatus");
						processListHandler.handleCallBack(null);
					}else{
						// Any non-null response counts as success; its content is not inspected.
						processListHandler.handleCallBack("OK");
					}
				}};
		
		
		WebServiceTask wst = new WebServiceTask(WebServiceTask.POST_TASK,
				activityContext,
				"Getting data...",
				handler);

		wst.setPostObject(result);
		wst.execute(new String[] { url });
		
	}
	
	public void saveResultsListAsync(Activity activityContext, ClassGoCutSplit judging,
			long judgeNo, RankedResults results, final CallBackHandler processListHandler) {
	
		// Every result is changed in place with the judge and class/go/cut/split, so the posted
		// body identifies where each result belongs.
		for(JudgedResult result : results){
			result.setJudgeNo((int)judgeNo);
			result.setClassCd(judging.getClassCd());
			result.setGoId(judging.getGoId());
			result.setSplit(judging.getSplit());
			result.setCut(judging.getCut());
		}
		
		//Save the result
		Log.d("saving result list=", results.toString());
		String url = JudgePrefUtils.getServiceName(activityContext) 
				+ "/Results/post";
		
		CallBackHandler handler = new CallBackHandler(){
				@Override
				public void handleCallBack(Object response) {
					if(response == null){
						processListHandler.handleCallBack(null);
					}else{
						Log.d("ClassGoCutSplitDao", "-handle call back for saveResults");
						processListHandler.handleCallBack("OK");
					}
				}};
		
		WebServiceTask wst = new WebServiceTask(WebServiceTask.POST_TASK,
				activityContext,
				"Getting data...",
				handler);

		// The whole RankedResults is sent as one POST body rather than as one request per result.
		wst.setPostObject(results);
		wst.execute(new String[] { url });
	}
	
	
}
