/*
 * Runs one HTTP GET or POST off the UI thread with Android's AsyncTask and passes the response
 * body as a String to a callback on the UI thread. doInBackground escapes spaces in the URL,
 * doResponse picks GET or POST from the task type and sends postObject as JSON when posting, and
 * inputStreamToString joins the body lines. Any connection or read failure leaves the result null;
 * onPostExecute still passes that null to the handler, then shows an alert whose OK button ends
 * the process. Call setPostObject before execute, since doResponse reads it on the background
 * thread.
 */
package com.weltaren.equusshowjudge.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import utils.CallBackHandler;
import utils.JsonUtils;

public class WebServiceTask extends AsyncTask<String, Integer, String> {
    private static final String TAG = "WebServiceTask";

    public static final int POST_TASK = 1;
    public static final int GET_TASK = 2;


    /**
     * Both timeouts are in milliseconds, 10 seconds each, applied in getHttpParams.
     */
    private static final int CONN_TIMEOUT = 10000;
    private static final int SOCKET_TIMEOUT = 10000;


    private int taskType = GET_TASK;
    private Activity mActivity = null;
    private String processMessage = "Processing...";
    private Map<String, Object> objParams = new HashMap<>();
    private Object postObject = null;
    private ProgressDialog pDlg = null;
    private CallBackHandler mResponseHandler;
    private String mUrl;

    public WebServiceTask(int taskType, Activity activity,
                          String processMessage,
                          CallBackHandler processResponseStringHandler) {
        super();
        this.taskType = taskType;

        mActivity = activity;
        this.processMessage = processMessage;
        mResponseHandler = processResponseStringHandler;
    }

    public void addParam(String name, Object obj) {
        objParams.put(name, obj);
    }

    public void setPostObject(Object obj) {
        postObject = obj;
    }

    private void showProgressDialog() {

        pDlg = new ProgressDialog(mActivity);
        pDlg.setMessage(processMessage);
        pDlg.setProgressDrawable(mActivity.getWallpaper());
        pDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDlg.setCancelable(false);
        pDlg.show();

    }

    @Override
    protected void onPreExecute() {
        hideKeyboard();
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only the first URL is used, and only spaces are escaped, e.g. "a b" becomes "a%20b".
        String url = urls[0].replace(" ", "%20");
        String result = null;
        HttpResponse response =  doResponse(url);
        if (response != null) {
            try {
                // The body is read whatever the HTTP status, so an error page also arrives as a
                // non-null result.
                result = inputStreamToString(
                        response.getEntity().getContent());
            } catch (IllegalStateException e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            } catch (IOException e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(String response) {
        // The handler runs before the null check, so callers receive null first and the failure
        // alert appears after.
        mResponseHandler.handleCallBack(response);
        if (response==null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage("Hit back arrow or restart application.  If" +
                               " the error" + " " +
                                       "persists, contact network support.")
                    .setTitle("Network or Server Connection Failure");
            builder.setPositiveButton(android.R.string.ok,
                                      new DialogInterface
                                              .OnClickListener() {
                                          @Override
                                          public void onClick
                                                  (DialogInterface dialog,
                                                   int id) {
                                              // OK in the failure alert ends the whole process.
                                              System.exit(-10);
                                          }
                                      });
            AlertDialog dialog = builder.create();
            dialog.show();
            Log.d("onPostExecute", "Response was null!!!  Bad connection");
        }
    }
    private HttpParams getHttpParams() {

        HttpParams httpParams = new BasicHttpParams();

        HttpConnectionParams.setConnectionTimeout(httpParams, CONN_TIMEOUT);
        HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);

        return httpParams;
    }

    private HttpResponse doResponse(String url) {
        mUrl=url;

        HttpClient httpclient = new DefaultHttpClient(getHttpParams());
        HttpResponse response = null;
        // Serialized for every task type; the JSON is sent only by POST but is also logged if a
        // request fails.
        String json =  JsonUtils.toJSON(postObject);

        try {
            switch (this.taskType)   {
                case WebServiceTask.POST_TASK:
                {
                    Log.d(TAG,"attempting to post to URL=" + url);
                    HttpPost httppost = new HttpPost(url);
                    StringEntity se = new StringEntity(json);
                    // The charset is carried in the content type header.
                    httppost.setHeader("Content-Type","text/plain;charset=utf-8");
                    httppost.setEntity(se);
                    response = httpclient.execute(httppost);
                    break;
                }
                case (WebServiceTask.GET_TASK):
                {
                    Log.d(TAG,"attempting to get from URL=" + url);
                    HttpGet httpget = new HttpGet(url);
                    response = httpclient.execute(httpget);
                    break;
                }
                // An unknown task type sends nothing, leaving response null, which ends in the
                // failure alert.
                default:
                    break;
            }
        } catch (Exception e) {
            // Failures are only logged here; response stays null and doInBackground returns null.
            if (postObject!=null) {
                Log.e(TAG,e.getLocalizedMessage() + "\nAttempted post:"+json, e);
            } else {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }

        return response;
    }

    /**
     * readLine drops line terminators, so a multi-line body comes back joined with no newlines; if
     * reading fails partway, the text read so far is returned.
     */
    private String inputStreamToString(InputStream is) {

        String line = "";
        StringBuilder total = new StringBuilder();

        // Wrap a BufferedReader around the InputStream
        BufferedReader rd = new BufferedReader(new InputStreamReader(is));

        // Read response until the end
        try {
            while ((line = rd.readLine()) != null) {
                total.append(line);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getLocalizedMessage(), e);
        }

        // Return full string
        return total.toString();
    }

    void hideKeyboard() {
    }

}
