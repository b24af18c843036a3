/*
 * Ranked judging screen with no keypad, where back numbers still to be placed appear as a grid.
 * Tapping a grid entry gives that horse the next placing, which is one more than the count already
 * scored. The entry is then taken off the grid and the results list is rebuilt. The disqualify and
 * lame buttons act on the row checked in the results list and clear its highlight afterwards.
 * initList fills the grid from the raw results after the parent's own list setup.
 */
package com.weltaren.equusshowjudge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.weltaren.equusshowjudge.model.JudgedResult;

import utils.AndroidUtils;
import utils.UnspecifiedBackNoAdapter;

public class RankedJudgingNoKybrd extends RankedJudging {
	/**
	 * Back number of the results row tapped last, set in handleResultItemClicked.
	 */
	private int resultBackNoClicked;

	private GridView backNoGV;

	/**
	 * Back number of the grid entry tapped most recently. It is kept after that entry has been
	 * scored.
	 */
	protected int selectedUnspecifiedBackNo;

	Button leftBtn;

	Button rightBtn;
	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Log.d("RankedJundgingNoKybrd", "************hey I in RankedJudgying Noee Keebrd **********");
		super.onCreate(savedInstanceState);
		
		JudgedResult.enableRankedtoString();
		
		setupActionBar();
		
		backNoGV = (GridView) findViewById(R.id.backNoGV);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		
		
		dqBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Null means no row is checked. The user has already been alerted, so the click
				// does nothing more.
				Integer resultBackNo = getSelectedResultBackNo();
				if (resultBackNo!=null) {
						scoreAndSetStatus(resultBackNo, 'D', JudgedResult.DQ_SCORE);
						// An index of -1 removes the highlight from the row just scored before the
						// list redraws.
						mResultsAdapter.setSelectedIndex(-1);
						mResultsAdapter.notifyDataSetChanged();
				}
			}
		});
		
		lameBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Integer resultBackNo = getSelectedResultBackNo();
				if (resultBackNo!=null) {

						// Lame follows the same steps as disqualify, with status 'L' and the lame
						// score.
						scoreAndSetStatus(resultBackNo, 'L', JudgedResult.LAME_SCORE);
						mResultsAdapter.setSelectedIndex(-1);
						mResultsAdapter.notifyDataSetChanged();
				}
			}
		});
		
		backNoGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JudgedResult selectedItem = (JudgedResult) backNoGV.getItemAtPosition(position);
				selectedUnspecifiedBackNo = selectedItem.getBackNo();
				// The placing is one past the number already scored: with three horses placed, the
				// tapped one gets 4.0.
				scoreAndSetStatus(selectedUnspecifiedBackNo, 'A', (double)mScored.size()+1);
				// The entry is dropped from the grid's list before the merge, so the grid no
				// longer offers it.
				mUnpecifiedList.remove(selectedItem);
				clearAndMergeResults();
				// Both adapters are notified, because the grid lost an entry and the results list
				// was rebuilt.
				mUnspecifiedBackNoAdapter.notifyDataSetChanged();
				mResultsAdapter.notifyDataSetChanged();
			}
		});
		
		// A null edit field is passed because this screen has no typed entry box.
		leftBtn.setOnClickListener(new DeleteListener(null));
		
	}
	
	@Override
	protected void initList() {
		super.initList();
		
		// The grid's source is the raw results filtered against the current judging, then put in
		// back-number order.
		mUnpecifiedList = mClassGoCutSplitDao.filterForUnspecified(mRawResults, mJudging);
		mUnpecifiedList.sortByBackNo();

		// The adapter wraps mUnpecifiedList itself, so removing an item from that list and
		// notifying updates the grid.
		mUnspecifiedBackNoAdapter = new UnspecifiedBackNoAdapter(this, android.R.layout.simple_list_item_2, mUnpecifiedList);
		backNoGV.setAdapter(mUnspecifiedBackNoAdapter);
		mUnspecifiedBackNoAdapter.notifyDataSetChanged();	
	}
		
	@Override
	protected void handleResultItemClicked(int position) {
		resultBackNoClicked= mResults.get(position).getBackNo();
		mResultsAdapter.setSelectedIndex(position);
	}
	
	@Override
	protected void assignContentView() {
		setContentView(R.layout.activity_ranked_judging_no_kybrd);
	}

	@Override
	protected void restartThisActivity() {
		Intent intent = new Intent(RankedJudgingNoKybrd.this, RankedJudgingNoKybrd.class);
		startActivity(intent);
	}
	
	private Integer getSelectedResultBackNo() {
		Integer backNo;
		if (!isResultItemSelected()) {
			AndroidUtils.alertUserLong(RankedJudgingNoKybrd.this, "Please select a back number first."); 
			backNo = null;
		} else {
			// This uses the list view's checked position as an index into mResults, so the list
			// rows and mResults must be in the same order.
			int pos = getListView().getCheckedItemPosition();
			backNo = mResults.get(pos).getBackNo();
		}
		return backNo;
	}
	
	
	
}
