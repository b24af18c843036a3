/*
 * Lets the user pick a judge for the current class and then opens the matching judging screen. On
 * create it reads the class from prefs via JudgePrefUtils and asks the REST DAO for the judges,
 * and the DAO's callback fills the list. The refresh button repeats that fetch, and the back
 * button opens the location list. A tap stores the chosen judge's number and name in the shared
 * prefs file, then chooses ranked or scored judging from the stored result type.
 */
package com.weltaren.equusshowjudge;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.weltaren.equusshowjudge.model.ClassGoCutSplit;
import com.weltaren.equusshowjudge.model.Judge;
import com.weltaren.equusshowjudge.model.JudgeAndroidDao;
import com.weltaren.equusshowjudge.model.JudgeAndroidRestDao;

import java.util.ArrayList;

import utils.AndroidUtils;
import utils.CallBackHandler;
import utils.JudgesAdapter;

public class SelectJudge extends ListActivity {
	
	private JudgeAndroidDao mJudgeDao = new 
			                                        JudgeAndroidRestDao();
	/**
	 * Holds the judges from the last successful fetch; row positions index straight into it
	 * because the adapter is built from this same list.
	 */
	private ArrayList<Judge> mList;
	private ClassGoCutSplit mJudging;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("SelectedJudgeLocation", "************hey I in select Judge Create **********");
		setContentView(R.layout.activity_select_judge);
		
		// Get the judge information that was passed to us
		mJudging = JudgePrefUtils.getClassGoCutSplit(this);

		// Get the current list of judges for this judging now..
		getListAsync();
		
		setupActionBar();
		
		Button refreshBtn = (Button) findViewById(R.id.refreshBtn);
		refreshBtn.setOnClickListener(new View.OnClickListener() {
			
		@Override
			public void onClick(View v) {
			// Runs the same fetch as onCreate, so the list is rebuilt from whatever the server
			// returns now.
			getListAsync();	
				
			}
		});
		
		Button backToBtn = (Button) findViewById(R.id.backToBtn);
		backToBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
						public void onClick(View v) {
				Intent intent = new Intent(SelectJudge.this, SelectJudgedLocation.class );
				startActivity(intent);
				
			}
		});
	}
	
	protected void getListAsync()
	{
		mJudgeDao.getListAsync(
				mJudging, 
				this, 
			    "Getting enabled Judges",
			    new CallBackHandler(){

			    @Override
				public void handleCallBack(Object response) {
					Log.d("SelectedJudg", "************hey I in get List async handler **********");
					// A null response means the fetch failed; the user is alerted and the previous
					// list and adapter stay as they were.
					if (response == null)
					{
						AndroidUtils.alertUserLong(SelectJudge.this, "Error retrieving " +
								"judges. Please contact the system administrator.");
					}
					else
					{
						// Replaced on each successful fetch, so a refresh builds a new adapter
						// over the new list rather than updating the old one.
						mList = (ArrayList<Judge>) response;
					
				
						ArrayAdapter<Judge> aa = 
							new JudgesAdapter(
									SelectJudge.this, 
									android.R.layout.simple_list_item_1, 
									mList);
				
						setListAdapter(aa);
					}
				}});
	     
	}
	
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
    Intent intent;
 
    Log.d("SelecteJudge", "hey I in onListItemClick **********=" + position);
    super.onListItemClick(l, v, position, id);
 
    // is this a move to ranked or scored judging?
    
    if( getResultType().equals("R"))
    {
    	// Ranked judging has two screens, and the keyboard pref chooses between them; any result
    	// type other than "R" goes to scored judging.
    	if( JudgePrefUtils.getIsRankingKbrdOn(this) )
    	{
    		intent = new Intent(this, RankedJudgingWithKybrd.class );
    	}
    	else
    	{
    		intent = new Intent(this, RankedJudgingNoKybrd.class );
    	}
        
    }
    else
    {
    	// Must be scored
    	intent = new Intent(this, ScoredJudging.class );
    }
 
    // The judge is saved before the next screen starts so that screen can read the chosen judge
    // from prefs.
    saveJudgeId(position);
    startActivity(intent);
	}

	
	private String getResultType()
	{
		SharedPreferences prefs = 
			    this.getSharedPreferences(
			      "com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
		
		// Falls back to "X" when no type has been stored, which onListItemClick treats as scored
		// judging.
		String result_type = prefs.getString("com.weltaren.equusshowjudge.RESULT_TYPE", "X");
		
		return(result_type);
	}
	
  protected void saveJudgeId(int position) {

    SharedPreferences prefs = 
      this.getSharedPreferences(
        "com.weltaren.equusshowjudge.MY_PREFS", Context.MODE_PRIVATE);
 
    // save the judge no and the judge name selected
    SharedPreferences.Editor editor = prefs.edit();
    // Both values come from the Judge at the tapped row; the number is stored as a long and the
    // name as a string.
    editor.putLong("com.weltaren.equusshowjudge.SELECTED_JUDGE_NO", 
      mList.get(position).getNo());
    editor.putString("com.weltaren.equusshowjudge.CURRENT_ENTRY_COUNT", 
      mList.get(position).getName());
    
    editor.apply();
  }
    /**
	 * Set up the {@link android.app.ActionBar}.
	 */
	private void setupActionBar() {

		getActionBar().setDisplayHomeAsUpEnabled(true);

	}

}
