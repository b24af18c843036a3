/*
 * Loads the list of Judge for a class and go from the REST service, asynchronously. getListAsync
 * builds the URL and runs a GET WebServiceTask. Its inner handler parses the JSON response and
 * passes the list to the caller's handler, or null on a null response or a parse failure. The
 * synchronous getList returns null.
 */
package com.weltaren.equusshowjudge.model;

import android.app.Activity;
import android.util.Log;

import com.weltaren.equusshowjudge.JudgeGlobals;
import com.weltaren.equusshowjudge.JudgePrefUtils;

import java.util.ArrayList;

import utils.CallBackHandler;

public class JudgeAndroidRestDao extends JudgeAbstractDao  implements JudgeAndroidDao{

	protected static final String TAG = JudgeAndroidRestDao.class.getName();
	private JudgeGlobals globals;
	
	@Override
	public ArrayList<Judge> getList(ClassGoCutSplit judging) {
		return null;
	}

	@Override
	public void getListAsync(ClassGoCutSplit judging, Activity activity,
			final String waitingMsg, final CallBackHandler processListHandler) {
		
		// Only class and go select the judges, and cut and split are not in the URL; for example,
		// class 12 and go 1 give ".../GoJudge/list/Class/12/Go/1".
		String getListURL = JudgePrefUtils.getServiceName(activity) 
				+ "/GoJudge/list/Class/" 
				+ judging.getClassCd()
				+ "/Go/"
				+ judging.getGoId();
		
		CallBackHandler handler = new CallBackHandler(){
			@Override
			public void handleCallBack(Object response) {
				if(response == null){
					processListHandler.handleCallBack(null);
				}else{
					//we expect response to be a string json that needs to be converted to an ArrayList<Judge>
					ArrayList<Judge> list = new ArrayList<Judge>();
					String jsonStr = (String)response;
					Log.d("Judge-handle call back", jsonStr);
					try{
						list = JudgeAbstractDao.fromJson(jsonStr);
						Log.d(TAG, "json return value= "+ list.toString());
					}catch(Exception e){
						Log.e(TAG, e.getLocalizedMessage(), e);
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

}
