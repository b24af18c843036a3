/*
 * Runs a judge's ranking screen over three lists of results: ranked (mScored), status 'D' (mDQed)
 * and status 'L' (mLamed). clearAndMergeResults copies them in that order into mResults, which
 * backs the list adapter, so a ranked entry's list position equals its index in mScored. The up
 * and down buttons swap adjacent ranks by rewriting scores and re-sorting, and scoreAndSetStatus
 * moves an entry between lists and renumbers the ranks. 'D' and 'L' changes are posted one at a
 * time; the whole merged list is sent on Done and on back.
 */
package com.weltaren.equusshowjudge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.weltaren.equusshowjudge.model.ClassGoCutSplit;
import com.weltaren.equusshowjudge.model.ClassGoCutSplitAndroidDao;
import com.weltaren.equusshowjudge.model.ClassGoCutSplitAndroidRestDao;
import com.weltaren.equusshowjudge.model.JudgedResult;
import com.weltaren.equusshowjudge.model.RankedResults;

import utils.AndroidUtils;
import utils.CallBackHandler;
import utils.JudgedResultsHLAdapter;
import utils.UnspecifiedBackNoAdapter;

/**
 * Subclasses must supply handleResultItemClicked; the rest of the list handling is shared here.
 */
public abstract class RankedJudging extends JudgingActivity {
	protected UnspecifiedBackNoAdapter mUnspecifiedBackNoAdapter;
	/**
	 * Receives entries taken off the ranked list by a DeleteListener built with no text field.
	 */
	protected RankedResults mUnpecifiedList;
	/**
	 * Used only by saveResults; loading and status posts go through mClassGoCutSplitDao.
	 */
	public ClassGoCutSplitAndroidDao mDao = new ClassGoCutSplitAndroidRestDao();

	@Override
    public void onBackPressed() {
		// Sends the current results before the screen closes.
		saveResults();
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("RankedJundging", "************hey I in RankedJudgying **********");
		super.onCreate(savedInstanceState);
		
		setupActionBar();
		
		dqBtn = (Button) findViewById(R.id.dqBtn);
		lameBtn = (Button) findViewById(R.id.lameBtn);
		upBtn = (Button) findViewById(R.id.upBtn);
		downBtn = (Button) findViewById(R.id.downBtn);
		doneBtn = (Button) findViewById(R.id.doneBtn);
		
		upBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isResultItemSelected()) {
					AndroidUtils.alertUserLong(RankedJudging.this, "Please select a back number first before moving it up in the ranked list"); 
				} else {
					int pos = getListView().getCheckedItemPosition();
					JudgedResult rslt = (JudgedResult) getListView().getItemAtPosition(pos);
					if (!rslt.isRankedState(mJudging)) {
						AndroidUtils.alertUserLong(RankedJudging.this, "You can only move ranked back numbers");
					} else {
						// Row 0 already holds rank 1, so there is nothing above it to swap with.
						if (pos==0) {
							//Do nothing - can't move first position up
						} else {
							// Swaps the two ranks by score: with pos 2 (rank 3), this entry gets 2
							// and the one at index 1 gets 3, and the sort puts them in their new
							// order.
							rslt.setScore(pos);
							mScored.get(pos-1).setScore(pos+1);
							mScored.sortByScore();
							clearAndMergeResults();
							// Moves the check mark to the row the entry now occupies.
							getListView().setItemChecked(pos-1, true);
							getListView().setSelection(pos-1);
							mResultsAdapter.setSelectedIndex(pos-1);
							getListView().smoothScrollToPosition(pos-1);
						}
					}
				}
			}
		});
		
		downBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isResultItemSelected()) {
					AndroidUtils.alertUserLong(RankedJudging.this, "Please select a back number first before moving it up in the ranked list"); 
				} else {
					int pos = getListView().getCheckedItemPosition();
					JudgedResult rslt = (JudgedResult) getListView().getItemAtPosition(pos);
					if (!rslt.isRankedState(mJudging)) {
						AndroidUtils.alertUserLong(RankedJudging.this, "You can only move ranked back numbers");
					} else {
						// The last ranked index; the 'D' and 'L' rows below it cannot be swapped
						// into.
						if (pos==mScored.size()-1) {
							//Do nothing - can't move last position down
						} else {
							// With pos 1 (rank 2), the next entry gets 2 and this one gets 3, then
							// the sort swaps their rows.
							mScored.get(pos+1).setScore(pos+1);
							rslt.setScore(pos+2);
							mScored.sortByScore();
							clearAndMergeResults();
							getListView().setItemChecked(pos+1, true);
							mResultsAdapter.setSelectedIndex(pos+1);
							getListView().smoothScrollToPosition(pos+1);
						}
					}
				}
			}
		});
		
		doneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveResults();
			}
		});
	}

	protected void initListFromServer() {
		ClassGoCutSplit judging = getClassGoCutSplit();
		Log.d("RankedJundging", "id recieved="+ judging);
		// The request is asynchronous; initList runs right after it is issued, on whatever
		// mRawResults holds at that moment.
		mClassGoCutSplitDao.getRawResultsAsync(judging, JudgePrefUtils.getJudgeNo(RankedJudging.this), RankedJudging.this, "Getting existing results...", new GetRawResultsCallBackHandler());
		initList();
	}	
	@Override
	protected void initList() {
		mMasterResults = mRawResults.asBackNoMap();
		// The three lists are cleared and then replaced below by the filtered lists from the DAO.
		mScored.clear();
		mDQed.clear();
		mLamed.clear();

		mScored = mClassGoCutSplitDao.filterForRanked(mRawResults, mJudging);
		mScored.sortByRank();
		mDQed = mClassGoCutSplitDao.filterForDQed(mRawResults);
		mDQed.sortByBackNo();
		mLamed = mClassGoCutSplitDao.filterForLamed(mRawResults);
		mLamed.sortByBackNo();
		
		// Ranked first, then 'D', then 'L'; clearAndMergeResults keeps the same order so row
		// indexes stay consistent.
		mResults.addAll(mScored);
		mResults.addAll(mDQed);
		mResults.addAll(mLamed);
	
		mResultsAdapter = new JudgedResultsHLAdapter(this, android.R.layout.simple_list_item_single_choice,
				mResults);
		setListAdapter(mResultsAdapter);
	}
	
	
	@Override
	protected boolean isResultItemSelected() {
		return (getListView().getCheckedItemCount() > 0);
	}
	

	@Override
	protected void removeFromAll(JudgedResult judgedResult) {
		// An entry is meant to be in at most one of the three lists, so each one is checked.
		if (mScored.contains(judgedResult)) {
			mScored.remove(judgedResult);
		}
		if (mDQed.contains(judgedResult)) {
			mDQed.remove(judgedResult);
		}
		if (mLamed.contains(judgedResult)) {
			mLamed.remove(judgedResult);
		}
	}

	@Override
	protected void clearAndMergeResults() {
		mResults.clear();
		mResults.addAll(mScored);
		mResults.addAll(mDQed);
		mResults.addAll(mLamed);
	}
	
	@Override
	protected void assignContentView() {
		setContentView(R.layout.activity_ranked_judging);
	}

	@Override
	protected void restartThisActivity() {
		Intent intent = new Intent(RankedJudging.this, RankedJudging.class);
		startActivity(intent);
	}

	@Override
	protected abstract void handleResultItemClicked(int position);
	
	/**
	 * Looks the entry up by back number, moves it into the list for its new status, then renumbers
	 * the ranked list and rebuilds the merged list.
	 */
	protected void scoreAndSetStatus(Integer backNo, char newStatus, Double score) {
		JudgedResult rslt = mMasterResults.get(backNo);
		switch (newStatus) {
		// A second rank for the same entry is refused; the early return skips renumbering and the
		// rebuild.
		case 'A': if (rslt.isRankedState(mJudging)) {
													AndroidUtils.alertUserLong(RankedJudging.this, String.valueOf(rslt.getBackNo()) + " is already ranked.  Did you want to move it Up, Down or Remove it?");
													return;
												} else {
													removeFromAll(rslt);
													rslt.setStatusFlag(newStatus);	
													rslt.setScore(score);	
													// Appended at the end, so the renumbering below
													// gives it the lowest rank.
													mScored.add(rslt);
												}
											break;
		case 'D': 	rslt.setScore(score);
											removeFromAll(rslt);
											rslt.setStatusFlag(newStatus);
											mDQed.add(rslt);
											mDQed.sortByBackNo();
											// 'D' and 'L' changes are posted to the server at
											// once, unlike ranks.
											postResult(rslt);	
											break;
		case 'L': rslt.setScore(score);
											removeFromAll(rslt);
											rslt.setStatusFlag(newStatus);		
											mLamed.add(rslt);
											mLamed.sortByBackNo();
											postResult(rslt);
											break;
		default: throw new RuntimeException("bad scoring status");
		}
		// renumber the ranked results in their current order
		int rank = 1;
		// Rewrites scores as 1..n in the current order; with three ranked entries they get 1, 2
		// and 3 and rank ends at 4.
		for(JudgedResult each : mScored) {
			each.setScore(rank++);
		}
		// rank-2 is the index of the last ranked row (4-2 = 2 for three entries), so the check
		// mark lands on the newest rank; with none ranked nothing is checked.
		if (rank>1) {
			getListView().setItemChecked(rank-2, true);
			mResultsAdapter.setSelectedIndex(rank-2);
		}
		mScored.sortByScore();
		clearAndMergeResults();
	}
	
	private void postResult(JudgedResult rslt) {
		mClassGoCutSplitDao.saveNewStatusAsync(RankedJudging.this, getClassGoCutSplit(), getJudgeNo(), rslt, new CallBackHandler() {
			@Override
			public void handleCallBack(Object response) {
				Log.d("ScoredJudging", "Statused");
			}
		});
	}

	protected final class DeleteListener implements View.OnClickListener {
		EditText editTxtToClear;

		protected void DeleteListener() {
			new DeleteListener(null);
		}
		
		/**
		 * A null text field makes deletion return the entry to the unspecified list; a field
		 * instead gets its text cleared.
		 */
		protected DeleteListener(EditText editTxtToClear) {
			this.editTxtToClear=editTxtToClear;
		}

		@Override
		public void onClick(View v) {
			deleteFromRanked();
		}

		protected void deleteFromRanked() {
			if (!isResultItemSelected()) {
				AndroidUtils.alertUserLong(RankedJudging.this, "Please select a back number first before moving it."); 
			} else {
				int pos = getListView().getCheckedItemPosition();
				JudgedResult rslt = (JudgedResult) getListView().getItemAtPosition(pos);
				// Only the null case touches mUnpecifiedList and its adapter.
				if (editTxtToClear==null) {
					rslt.changeToUnspecifiedRankState();
					mUnpecifiedList.add(rslt);
					mUnpecifiedList.sortByBackNo();
					mUnspecifiedBackNoAdapter.notifyDataSetChanged();					
				} else {
					editTxtToClear.setText("");
				}
				removeFromAll(rslt);
				// Resets the entry to active but unranked, whichever list it came from.
				rslt.setScore(JudgedResult.ACTIVE_UNRANKED_SCORE);
				rslt.setStatusFlag('A');
				// Closes the gap left in the ranks before sorting by score.
				mScored.reRankByOrder();
				mScored.sortByScore();
				mLamed.sortByBackNo();
				mDQed.sortByBackNo();
				clearAndMergeResults();
				// Clears the selection, because the removed row's index no longer points at it.
				getListView().clearChoices();
				mResultsAdapter.setSelectedIndex(-1);
				mResultsAdapter.notifyDataSetChanged();
			}
		}
	}	


	@Override
	protected void saveResults() {
		ClassGoCutSplit judging = getClassGoCutSplit();
		long judgeNo = getJudgeNo();
		// Sends the whole merged list, including the 'D' and 'L' entries already posted one by
		// one.
		mDao.saveResultsListAsync(this, judging, judgeNo, mResults, new DoneSavedResultsCallBackHandler());
	}	
	
	protected final class DoneSavedResultsCallBackHandler implements CallBackHandler{
		@Override
		public void handleCallBack(Object response) {
			// Shown whenever the save callback runs, whatever the response holds.
			AndroidUtils.alertUserLong(RankedJudging.this, "Results Saved");
		}
	}
	
}
