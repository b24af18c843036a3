package com.weltaren.equusshowjudge;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weltaren.equusshowjudge.model.ClassGoCutSplit;
import com.weltaren.equusshowjudge.model.JudgedResult;

import java.text.DecimalFormat;

import utils.AndroidUtils;
import utils.CallBackHandler;
import utils.JudgedResultsHLAdapter;

public class ScoredJudging extends JudgingActivity implements SeekBar.OnSeekBarChangeListener
{
	
	private static final int MIN_SCORE = 60;
	private TextView keyBrdLableTxt;
	private int mSelectedPosition;
	private View mSelectedView;
	private Button penaltyBtn;
	private Button reviewBtn;

	protected JudgedResult mSelectedResult = null;
	
	private DecimalFormat df = new DecimalFormat("#########0.00");
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		JudgedResult.enableScoredtoString();
		Log.d("ScoredJudging", "ScoredJudging OnCreate");
		
		setupActionBar();
		
		setKybrdOnClickListners();
		keyBrdLableTxt = (TextView)findViewById(R.id.KyBrdLableText);
		
		// Retrieve references to the other UI components
		enterBtn = (Button) findViewById(R.id.enterBtn);
		
		dqBtn = (Button)findViewById(R.id.dqBtn);
		
		lameBtn = (Button)findViewById(R.id.lameBtn);
		
		reviewBtn = (Button)findViewById(R.id.reviewBtn);
		
		Button zeroScoreBtn = (Button) findViewById(R.id.zeroScoreBtn);
		
		penaltyBtn = (Button) findViewById(R.id.penaltyBtn);
		
		doneBtn = (Button)findViewById(R.id.doneBtn);
		
		
		// Set up the onclick listeners for the buttons.
		
		enterBtn.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {

				setupSelectedInfo();
				
				char status = 'A';  // Set the OK flag
				
				// Get the score the user keyed in.
				String score = kyBrdEdit.getText().toString();
				
				if( score.isEmpty() || score.equals("") )
				{
					// No score so yell at the user
					AndroidUtils.alertUserLong(ScoredJudging.this, 
							                      "You must enter a score for this back number");
				}
				else if( validateValue(score) )
				{
					scoreAndSave(score, status);  // All is OK. So save this result.
				}
			}
		});
		
		
		  dqBtn.setOnClickListener(new View.OnClickListener() {

		  
		  @Override public void onClick(View v) {
		  
			  setupSelectedInfo();
			  
				// The fixed DQ score replaces any typed score, so a typed score must be cleared
				// first and is never silently dropped.
				if( !isScoreTextClear() )
				{
					// There is something keyed in the keyboard text window
					AndroidUtils.alertUserLong(ScoredJudging.this, 
	                                               "Clear score before you hit DQ" );
				}
				else
				{
					char status = 'D';  // Set the disqualified flag
					
					String score = String.valueOf(JudgedResult.DQ_SCORE);
					
					scoreAndSave(score, status);
				}
		  }});
		  
		  
		  lameBtn.setOnClickListener(new View.OnClickListener() {
			  
			  @Override 
			  public void onClick(View v) {
			  
				  setupSelectedInfo();
				  if( !isScoreTextClear() )
				  {
					  AndroidUtils.alertUserLong(ScoredJudging.this, 
				                                 "Clear score before you hit LAME" );
				      
				  }
				  else
				  {
					  char status = 'L';  // Set the lame flag
					 
					  String score = String.valueOf(JudgedResult.LAME_SCORE);
					  
					
					  scoreAndSave(score, status);
				  }
			  }});
		
		  
		  zeroScoreBtn.setOnClickListener(new View.OnClickListener() {
			  
			  @Override 
			  public void onClick(View v) {
			  
				  setupSelectedInfo();
				  if( !isScoreTextClear() )
				  {
					  AndroidUtils.alertUserLong(ScoredJudging.this, 
				                                 "Clear score before you hit ZERO SCORE" );
				      
				  }
				  else
				  {
					  // Set the zero score flag
					  char status = 'Z';
					  
					  
					  String score = String.valueOf(JudgedResult.ZERO_SCORE_SCORE);
					  
					  scoreAndSave(score, status);
				  }
				  
			  }});
		  
		  doneBtn.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View v) {
					AndroidUtils.alertUserLong(ScoredJudging.this, "Judging completed");
		 	        
					try { Thread.sleep(2000); }catch(InterruptedException e) { e.printStackTrace();}
		 	        
		 	        Intent intent = new Intent(ScoredJudging.this, AskJudgingWhat.class);
		 	        
				    ScoredJudging.this.startActivity(intent);
				}
			  });
		  
		  reviewBtn.setOnClickListener(new View.OnClickListener() {
			  
			  @Override 
			  public void onClick(View v) {
			  
				  setupSelectedInfo();
				  
					char status = 'R';  // Set the review flag
					
					// Get the score the user keyed in.
					String score = kyBrdEdit.getText().toString();
					
					if( score.isEmpty() || score.equals("") )
					{
						// No score so yell at the user
						AndroidUtils.alertUserLong(ScoredJudging.this, "You must enter a score "
								+ "before setting this back number for review");
					}
					else if( validateValue(score) )
					{
						scoreAndSave(score, status);  // All is OK. So save this result.
					}
				}
			});
		  
		  penaltyBtn.setOnClickListener(new View.OnClickListener() {
			  
			  @Override 
			  public void onClick(View v) {
			  
				  setupSelectedInfo();
				  
					char status = '5';  // Set the penalty flag
					
					// Get the score the user keyed in.
					String score = kyBrdEdit.getText().toString();
					
					if( score.isEmpty() || score.equals("") )
					{
						// No score so yell at the user
						AndroidUtils.alertUserLong(ScoredJudging.this, "You must enter a score "
								+ "before penalizing this back number");
					}
					else if( validateValue(score) )
					{
						scoreAndSave(score, status);  // All is OK. So save this result.
					}
				}
			});
		  
	}
	
	@Override
	protected void initList()
	{
		// Make the master list of results a map for ease of finding results
		mMasterResults  = mRawResults.asBackNoMap();
		// The displayed list is a filtered subset in draw order, while mMasterResults keeps every
		// result keyed by back number.
		mResults = mClassGoCutSplitDao.filterForScoredDisplay(mRawResults, getClassGoCutSplit());
		
		mResults.sortByDrawSequence();

		mResultsAdapter = new JudgedResultsHLAdapter(this, android.R.layout.simple_list_item_single_choice, mResults);
		setListAdapter(mResultsAdapter);
		mResultsAdapter.notifyDataSetChanged();
		
		// selectRow indexes into mResults, so an empty list must skip it.
		if(mResults.size() > 0)
		{
			// There are some so let's select the row to start with and
			// put it's information into the judging interface.
			
			int selectedRow = determineSelectedRow();
			selectRow(selectedRow);
			
			displayDrawAndBack();
		}
		
		mResultsAdapter.notifyDataSetChanged();
	}
	
	protected int determineSelectedRow()
	{
		// By default select the first one
		int selectedRow = 0;
		int lastBackNo;
		
		String lastJudgingWhatString = JudgePrefUtils.getLastJudgingWhat(this);
		
		if( lastJudgingWhatString == null )
		{
			// No preference of what was being judge just use
			// 0
			selectedRow = 0;
		}
		else 
		{
			// convert the json back to an object
			ClassGoCutSplit lastJudgingWhat = ClassGoCutSplit.fromJson(lastJudgingWhatString);
			
			ClassGoCutSplit curJudgingWhat = getClassGoCutSplit();
			
			// IS the class/go/cut the same as the one we are selecting now?
			if( lastJudgingWhat.getClassCd().equalsIgnoreCase(curJudgingWhat.getClassCd())
			   && lastJudgingWhat.getGoId().equalsIgnoreCase(curJudgingWhat.getGoId())
			   && lastJudgingWhat.getCut() == curJudgingWhat.getCut())
			{
				// They match...this is useful. Now look for the last back number in the
				// reduced list
				
				for( int i=0; i<mResults.size(); i++ )
				{
					lastBackNo = JudgePrefUtils.getLastBackNumber(this);
					
					JudgedResult foundResult = mResults.get(i);
					// If the saved back number is not in the filtered list, row 0 stays selected.
					if( foundResult.getBackNo() == lastBackNo )
					{
						selectedRow = i;
				
						// Don't need to look any further!
						break;
					}
				}
			}
					
		}
		
		return selectedRow;
		
	}
	
	/*   setupSelectedInfo
	 *   Read the checked row of the ListView into the
	 *   selected position, result and view.
	 */
	public void setupSelectedInfo()
	{
		// If nothing is checked, the position becomes INVALID_POSITION and mSelectedResult keeps
		// its previous value.
		mSelectedPosition = getListView().getCheckedItemPosition();
		if( mSelectedPosition == ListView.INVALID_POSITION )
		{
			// Nothing in the list to judge
			return;
		}
		mSelectedResult = 
				 (JudgedResult)getListAdapter().getItem(mSelectedPosition);
		mSelectedView = getListView().getSelectedView();
	}
	
	protected void selectRow(int pos)
	{
		getListView().setItemChecked(pos,true);
		getListView().setSelection(pos);
		getListView().smoothScrollToPosition(pos);
		mResultsAdapter.notifyDataSetChanged();
		mSelectedResult = mResults.get(pos);
		// The adapter's selected index drives the row highlight, separately from the ListView
		// check state.
		mResultsAdapter.setSelectedIndex(pos);
	}
	
	@Override
	protected void assignContentView() 
	{
		setContentView(R.layout.activity_scored_judging);
	}
	
	@Override
	protected void handleResultItemClicked( int position)
	{				
		
		selectRow(position);
		
		// selectRow already sets mSelectedResult, but it does not set mSelectedPosition, so both
		// are set here.
		mSelectedResult = mResults.get(position);
		mSelectedPosition = position;
		
		displayDrawAndBack();
		
		setScoreDisplays(mSelectedResult);
	}
	
	protected void setScoreDisplays(JudgedResult judgedResult)
	{
		// Only load the score into the edit field if there is something
		// in it. Do NOT put a zero in the edit field but leave it empty
		if( judgedResult.getScore() == 0 && 
				judgedResult.getStatusFlag() == 'A' )
		{
			kyBrdEdit.setText("");
		}
		else
		{
			String score = df.format(judgedResult.getScore());
			
			kyBrdEdit.setText(score);
		}
	}
	
	
	protected void displayDrawAndBack()
	{
		
		keyBrdLableTxt.setText(
				"Draw #" + mSelectedResult.getDrawSeqAsString() +
				" / Back #" + mSelectedResult.getBackNo() );
	}
	
	protected void scoreAndSave(String score, char status)
	{
		if( mSelectedResult == null )
		{
			// No back number to save it for
			return;
		}
		// Score text comes either from validateValue or from a JudgedResult constant, so it must
		// parse as a double.
		mSelectedResult.setScore(Double.valueOf(score));
		mSelectedResult.setStatusFlag(status);
		
			
		ClassGoCutSplit judging = getClassGoCutSplit();

		long judgeNo =  getJudgeNo();
		
		// Status flags D, L and R go to the status save; A, Z and 5 go to the full score save.
		if( status == 'D' || 
			 status == 'L' || 
			 status == 'R' )
		{
			// Only the status has changed so go to the correct server index for it
			mClassGoCutSplitDao.saveNewStatusAsync(this, judging, judgeNo, mSelectedResult, 
					new CallBackHandler() 
			{

				@Override
				public void handleCallBack(Object response) 
				{
					
					Log.d("ScoredJudging", "Statused");
				}
			});
			
		}
		else
		{
			// The score and status have beed updated. Go to the correct server index for
			// a score update
			mClassGoCutSplitDao.saveResultAsync(this, judging, judgeNo, mSelectedResult, 
					new CallBackHandler() 
			{


				@Override
				public void handleCallBack(Object response) 
				{

						Log.d("ScoredJudging", "Scored");
				}

			});
		}
		
		
		// Set the UI for the next horse
		if( mSelectedPosition+1 >= mResults.size())
		{
			// At the end of the list.
			AndroidUtils.alertUserShort(this, "Judging complete");
		}
		else
		{
			selectRow(mSelectedPosition+1);
			// selectRow does not update mSelectedPosition; this re-reads the checked row so the
			// position moves forward with the selection.
			setupSelectedInfo();
			setScoreDisplays(mSelectedResult);

		}
		
		displayDrawAndBack();
		mResultsAdapter.notifyDataSetChanged();
		getListView().smoothScrollToPosition(mSelectedPosition);
	}
	
	
	
	@Override
	protected void restartThisActivity()
	{
		Intent intent = new Intent(this, ScoredJudging.class );
        startActivity(intent);
	}
	
	
	public boolean validateValue(String stringScore)
	{
		boolean valid = true;
		
		// Empty text counts as valid; the enter, review and penalty handlers check for empty input
		// themselves before calling this.
		if( stringScore.isEmpty() || stringScore.equalsIgnoreCase("") )
		{
			// No score has been entered yet. That is OK at this point.
		}
		else
		{
			double value = 0;
		
			
			try 
			{
				value = Double.parseDouble(stringScore);
			}
			catch( NumberFormatException e )
			{
				AndroidUtils.alertUserLong(this, "Illegal score formating of:" + stringScore);
				valid = false;
			}
			
			// Zero is allowed as the one value below 10; 10 and 100 are both in range. When
			// parsing fails, value stays 0, so only the format alert is shown.
			if( ( value > 100 || value < 10) && value != 0 )
			{
				AndroidUtils.alertUserLong(this, "Score out of range:" + stringScore);
				valid = false;
				// Clear the bad score so the next key press starts fresh.
				kyBrdEdit.setText("");
			}
		}
		
		
		return valid;
		
	}
	
	private int resultToProgress(Double score)
	{
		// WARNING intValue() drops the fractional part. That
		// is important since the slider only has integral values. 
		int progress = (score.intValue() - MIN_SCORE)*4;
		
		return progress;
		
	}

	
	// Code to support slider
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		
		// Inverse of resultToProgress: progress 9 gives top 62 and bottom 25, shown as "62.25";
		// progress 8 shows "62.0" with a single zero.
		int top= progress/4 + MIN_SCORE;
		int bottom = (progress%4) * 25;
		
		kyBrdEdit.setText(String.valueOf(top) + "." + String.valueOf(bottom));
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		
	}
	
	protected boolean isScoreTextClear()
	{
 		Editable scoreText = kyBrdEdit.getText();
				
 		// Text made only of whitespace counts as clear.
 		return (scoreText == null || scoreText.toString().trim().length() == 0);
	}
	
	
	@Override
	protected void saveState()
	{
		// Remember what was being judged and the last selected back number
		JudgePrefUtils.setLastJudgingWhat(this, mJudging.toJson() );
		// The back number is stored only when a row was selected. determineSelectedRow reads it
		// back on the next start.
		if( mSelectedResult != null )
		{
			JudgePrefUtils.setLastBackNumber(this, mSelectedResult.getBackNo());
		}

	}

}
