/*
 * Shows the judged locations fetched from the REST DAO and moves on to AskJudgingWhat once one is
 * tapped. The fetch starts in onCreate, and its callback builds the adapter; a null response is
 * ignored, which leaves the list empty with no message. A tap saves the location's name through
 * JudgePrefUtils before the next screen opens. The options menu starts either the preferences
 * screen or the server settings screen with startActivityForResult.
 */
package com.weltaren.equusshowjudge;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.weltaren.equusshowjudge.model.JudgedLocation;
import com.weltaren.equusshowjudge.model.JudgedLocationsAndroidRestDao;

import java.util.ArrayList;

import utils.CallBackHandler;
import utils.JudgedLocationsAdapter;

public class SelectJudgedLocation extends ListActivity 
{
	public static final String SELECTED_LOCATION = "com.weltaren.equusshowjudge.SELECTED_LOCATION";
	
	/**
	 * Request codes passed to startActivityForResult; both have the value 1.
	 */
	private static final int SHOW_PREFERENCES = 1;
	private static final int SHOW_SERVER_SETTINGS = 1;
	/**
	 * Menu.FIRST is 1, so these item ids are 2 and 3; onOptionsItemSelected matches on them to
	 * pick the screen.
	 */
	private static final int MENU_PREFERENCES = Menu.FIRST + 1;
	private static final int MENU_SERVER_SETTINGS = Menu.FIRST + 2;
	
	
	private JudgedLocationsAdapter mArrayAdapter;
	/**
	 * Set only by the fetch callback; row positions index into it since the adapter wraps this
	 * same list.
	 */
	ArrayList<JudgedLocation> mLocations; 
	JudgedLocationsAndroidRestDao mLocationsDao =
			                        new JudgedLocationsAndroidRestDao();

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.d("SelectedJudgeLocation", "************hey I in left Judge Create **********");
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.navigate_list);
		
		getActionBar().setTitle(R.string.title_activity_select_judged_location);
		
		mLocationsDao.getListAsync(this, 
				"Getting Judged Locations...",
				new CallBackHandler() 
		{
			
			@Override
			public void handleCallBack(Object response) 
			{
				// On a null response nothing is set, so the list stays without an adapter and no
				// rows can be tapped.
				if( response != null)
				{
					mLocations = (ArrayList<JudgedLocation>)response;
					mArrayAdapter =
					 new JudgedLocationsAdapter(SelectJudgedLocation.this,
							                       android.R.layout.simple_list_item_1,
							                       mLocations);
					Log.d("SelectedJudgeLocation", "************hey I in Select Judge Create **********");
					
					setListAdapter(mArrayAdapter);
				}
				
			}
		});
	}
	
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) 
	{
		Log.d("SelectedJudgeLocation", "************hey I in OnPost Create **********");
		super.onPostCreate(savedInstanceState);
	}
	
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);
			
		Intent intent = new Intent(this, AskJudgingWhat.class);
		
		Log.d("SelectedJudgedLocation", "hey I in onListItemClick **********=" + position);
		
		// Get the name of the location that was selected and save it in prefs
		JudgePrefUtils.setLocationName(this, mLocations.get(position).getName() );
			
		// The location name is already in prefs when AskJudgingWhat starts.
		this.startActivity(intent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		menu.add(Menu.NONE, MENU_PREFERENCES, Menu.NONE, "Preferences");
		menu.add(Menu.NONE, MENU_SERVER_SETTINGS, Menu.NONE, "Server Settings");
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		
		// Stays false for any item this activity did not add, so such items are reported as not
		// handled here.
		boolean result = false;
		
		switch(item.getItemId())
		{
		case MENU_PREFERENCES:
		{
				// Launch Preference activity
				Intent i = new Intent(this, PrefsActivity.class);
				startActivityForResult(i, SHOW_PREFERENCES );
				result = true;
				break;
			}
			
		// This is the last case in the switch, so control leaves the switch without a break.
		case MENU_SERVER_SETTINGS :
		 {	
		
			Intent i = new Intent(this, GetServerSettings.class);
			startActivityForResult(i, SHOW_SERVER_SETTINGS );
		    result = true;
			 
		 }
			 
		}// end switch
		
	
		return result;
	}

}
