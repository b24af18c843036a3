/*
 * Ranked judging screen driven by a typed back number. The enter, disqualify and lame buttons each
 * read the keypad field and ignore it when it is empty. They clear it when the number fails
 * isValidBackNo. Otherwise they record a status and score for that horse, clear the field and
 * scroll to its row. Tapping a results row copies its back number into the field, so the buttons
 * then act on that horse.
 */
package com.weltaren.equusshowjudge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.weltaren.equusshowjudge.model.JudgedResult;

public class RankedJudgingWithKybrd extends RankedJudging{



	@Override
	protected void onCreate(Bundle savedInstanceState) {


		Log.d("RankedJundging", "************hey I in RankedJudgying **********");
		super.onCreate(savedInstanceState);
		
		JudgedResult.enableRankedtoString();
		
		setupActionBar();
		// The keypad listeners are wired first; the enter and delete buttons are looked up next
		// and get their own handlers below.
		setKybrdOnClickListners();
		enterBtn = (Button) findViewById(R.id.enterBtn);
		deleteBtn = (Button) findViewById(R.id.deleteBtn);
		
		dqBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String bs = kyBrdEdit.getText().toString();
				if (bs.length()>0) {
					Integer backNo =  Integer.valueOf(bs);
					if (!isValidBackNo(backNo)) { 
						// An invalid number just clears the field, so the next digits start fresh.
						kyBrdEdit.setText("");
					} else {
						scoreAndSetStatus(backNo, 'D', JudgedResult.DQ_SCORE);
						// Unlike enter, disqualify does not call clearAndMergeResults, so the
						// results list is not rebuilt here before it redraws.
						mResultsAdapter.notifyDataSetChanged();
						kyBrdEdit.setText("");
						scrollToBackNo(backNo);
					}
				}
			}
		});
		
		lameBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String bs = kyBrdEdit.getText().toString();
				if (bs.length()>0) {
					Integer backNo =  Integer.valueOf(bs);
					if (!isValidBackNo(backNo)) { 
						kyBrdEdit.setText("");
					} else {
						// Lame uses the same path as disqualify, with status 'L' and the lame
						// score.
						scoreAndSetStatus(backNo, 'L', JudgedResult.LAME_SCORE);
						
						mResultsAdapter.notifyDataSetChanged();
						kyBrdEdit.setText("");
						scrollToBackNo(backNo);
					}
				}
			}
		});
		
		enterBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String bs = kyBrdEdit.getText().toString();
				if (bs.length()>0) {
					Integer backNo =  Integer.valueOf(bs);   
					if (!isValidBackNo(backNo)) { 
						kyBrdEdit.setText("");
					} else {
						// The placing is one past the count already scored: with two horses
						// placed, this one gets 3.0.
						scoreAndSetStatus(backNo, 'A', (double)mScored.size()+1);
						// The list is rebuilt before the adapter is notified and before scrolling,
						// so the redraw shows the merged order and scrollToBackNo works on it.
						clearAndMergeResults();
						mResultsAdapter.notifyDataSetChanged();
						kyBrdEdit.setText("");
						scrollToBackNo(backNo);
					}
				}
				
			}
		});
		
		// Delete is given the keypad field, while the no-keyboard screen passes null.
		deleteBtn.setOnClickListener(new DeleteListener(kyBrdEdit));

	}
	
	@Override
	protected void handleResultItemClicked(int position) {
		// Putting the tapped row's back number in the field lets enter, disqualify or lame act on
		// that horse next.
		kyBrdEdit.setText(String.valueOf(mResults.get(position).getBackNo()));
		mResultsAdapter.setSelectedIndex(position);
	}
	
	@Override
	protected void assignContentView() {
		setContentView(R.layout.activity_ranked_judging);
	}
	
	@Override
	protected void restartThisActivity() {
		Intent intent = new Intent(RankedJudgingWithKybrd.this, RankedJudgingWithKybrd.class);
		startActivity(intent);
	}
}
