/*
 * Shows the Class/Go/Cut/Split entries enabled at the location saved in shared preferences, and
 * loads them asynchronously through a REST-backed DAO on create, on every resume and on the
 * refresh button. When the callback gets a non-null list, that list replaces mList and the list
 * adapter; a null response leaves the earlier list on screen. Tapping a row writes that entry's
 * result type and JSON to the shared preferences file, then opens SelectJudge. The back button
 * opens SelectJudgedLocation.
 */
package com.weltaren.equusshowjudge;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.weltaren.equusshowjudge.model.ClassGoCutSplit;
import com.weltaren.equusshowjudge.model.ClassGoCutSplitAndroidDao;
import com.weltaren.equusshowjudge.model.ClassGoCutSplitAndroidRestDao;

import java.util.ArrayList;

import utils.CallBackHandler;
import utils.ClassGoCutSplitAdapter;

public class AskJudgingWhat extends ListActivity {
	
	
	
	final public static String CLASS_GO_CUT_SPLIT_ID = "com.weltaren.equusshowjudge.JUDGING_WHAT";
	
	Button backToBtn;
	Button refreshBtn;
	/**
	 * Holds the list from the latest non-null callback; row positions from onListItemClick index
	 * into it, so it must be the same list the adapter shows.
	 */
	ArrayList<ClassGoCutSplit> mList;
	
	ClassGoCutSplitAndroidDao mClassGoCutSplitDao = new ClassGoCutSplitAndroidRestDao();
	private String mLoc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_judging_what);
		// Read only here, so a location chosen later takes effect only when this activity is
		// created again.
		mLoc = JudgePrefUtils.getLocationName(AskJudgingWhat.this);
		Log.d("AskScoring", "intent recieved=" + mLoc);
		
		// onResume also calls getListAsync, so the list is requested twice when the activity
		// starts.
		getListAsync();
		setupActionBar();
		
		refreshBtn = (Button) findViewById(R.id.refreshBtn);
		refreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				getListAsync();
				
				
			}
		});
		
		backToBtn = (Button) findViewById(R.id.backToBtn);
		backToBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Starts a new SelectJudgedLocation without finishing this activity.
				Intent intent = new Intent(AskJudgingWhat.this,
						SelectJudgedLocation.class);
				startActivity(intent);
			}
		});
		
	}
	@Override
	protected void onResume() {
	  super.onResume();
	  Log.d("AskJudgingWhat", "onResume");
	  getListAsync();
	  
	}
	
	protected void getListAsync() {
		mClassGoCutSplitDao.getListAsync(mLoc, this,
		"Getting enabled Class/Go/Cut/Split", new CallBackHandler() {
			public void handleCallBack(Object response) {
				if (response != null) {	
					// Unchecked cast that relies on the DAO delivering an ArrayList of
					// ClassGoCutSplit.
					mList = (ArrayList<ClassGoCutSplit>) response;
					ArrayAdapter<ClassGoCutSplit> aa = new ClassGoCutSplitAdapter(
					AskJudgingWhat.this,
					android.R.layout.simple_list_item_1, mList);
					Log.d("SelectedJudgeLocation", "************hey I in classGoCutSplitDao Create **********");
					setListAdapter(aa);
				}
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent intent = new Intent(this, SelectJudge.class);
		Log.d("SelectedJudgedLocation", "hey I in onListItemClick **********=" + position);
		// Runs before startActivity; apply updates the in-memory preferences at once, so the next
		// activity sees the values even before they reach disk.
		saveSharedPrefs(position);
		startActivity(intent);
	}


	
	protected void saveSharedPrefs (int position) {
		// When a user clicks on an item, we put the class go cut split and its result type
		// into shared prefs for the next activity
		Log.d("AskJudgingWhat", "save shared prefs : resultType=" + mList.get(position).getResultType());
		SharedPreferences prefs = getSharedPreferences("com.weltaren.equusshowjudge.MY_PREFS", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// position must be a valid index into mList, or get throws IndexOutOfBoundsException.
		editor.putString("com.weltaren.equusshowjudge.RESULT_TYPE", mList.get(position).getResultType());
		// Despite the _ID key name, the whole entry is stored as JSON, which
		// JudgePrefUtils.getClassGoCutSplit decodes with fromJson.
		editor.putString("com.weltaren.equusshowjudge.CURRENT_CLASS_GO_CUT_SPLIT_ID", mList.get(position).toJson());
		editor.apply();	
	}
	

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	

}
