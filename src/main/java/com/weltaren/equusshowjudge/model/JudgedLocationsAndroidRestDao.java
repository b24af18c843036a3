/*
 * Fetches the judged-location list from a web service without blocking: the URL is built from the
 * configured service name, a GET WebServiceTask is run, and its callback parses the JSON reply
 * into JudgedLocation objects before passing the list to the caller's handler. A null reply and a
 * parse exception both reach the caller's handler as null. The synchronous getList always returns
 * null.
 */
package com.weltaren.equusshowjudge.model;

import android.app.Activity;
import android.util.Log;

import com.weltaren.equusshowjudge.JudgeGlobals;
import com.weltaren.equusshowjudge.JudgePrefUtils;

import java.util.ArrayList;

import utils.CallBackHandler;

public class JudgedLocationsAndroidRestDao extends JudgedLocatonsAbstractDao implements JudgedLocationsAndroidDao {

    protected static final String TAG =
        JudgedLocationsAndroidRestDao.class.getName();
    private JudgeGlobals globals;
    protected CallBackHandler mProcessListHandler;

    @Override
    public void getListAsync(Activity activity, String waitingMsg,CallBackHandler
                             processListHandler) {
        // Kept in a field because the anonymous handler reads it only when the task finishes, so a
        // second call before then replaces the handler both replies go to.
        mProcessListHandler=processListHandler;

        String getListURL=JudgePrefUtils.getServiceName(activity)+"/JudgedLocation/list";
        CallBackHandler handler=new CallBackHandler(){

            @Override
            public void handleCallBack(Object resultsAsObject) {
                if (resultsAsObject==null) {
                    mProcessListHandler.handleCallBack(null);
                } else {
                    ArrayList<JudgedLocation> ll = new ArrayList<JudgedLocation>();
                    String jsonStr = (String)resultsAsObject;
                    Log.d("JudgedLocation-handle call back", jsonStr);
                    try {
                        ll = JudgedLocatonsAbstractDao.fromJson(jsonStr);
                        Log.d(TAG, "json return value= " + ll.toString());
                    } catch(Exception e) {
                        Log.e(TAG, e.getLocalizedMessage(), e);
                        // A parse failure is reported to the caller the same way as a missing
                        // reply, as null.
                        ll = null;
                    }
                    mProcessListHandler.handleCallBack(ll);
                }

            }
        };
        new WebServiceTask(WebServiceTask.GET_TASK, activity, "Getting data...",handler).execute(getListURL);



    }

    @Override
    public ArrayList<JudgedLocation> getList() {
        return null;
    }

}
