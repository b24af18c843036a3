/*
 * Base screen for judging one ClassGoCutSplit, which it reads as JSON from shared preferences and
 * shows in the header. During creation it asks the REST DAO for results already recorded under
 * this judge's number. When the DAO calls GetRawResultsCallBackHandler, the response is stored in
 * mRawResults and the subclass's initList builds the list. Entries are kept in three buckets
 * (scored, DQed, lamed), which clearAndMergeResults joins into mResults, the list the adapter
 * shows. Subclasses supply the layout, list building, item-click handling and restart, and may use
 * the shared number keypad that types back numbers into one edit field.
 */
package com.weltaren.equusshowjudge;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weltaren.equusshowjudge.model.ClassGoCutSplit;
import com.weltaren.equusshowjudge.model.ClassGoCutSplitAndroidDao;
import com.weltaren.equusshowjudge.model.ClassGoCutSplitAndroidRestDao;
import com.weltaren.equusshowjudge.model.JudgedResult;
import com.weltaren.equusshowjudge.model.RankedResults;

import java.util.HashMap;

import utils.AndroidUtils;
import utils.CallBackHandler;
import utils.JudgedResultsHLAdapter;

public abstract class JudgingActivity extends ListActivity {
	/**
	 * Merged, displayed order of every bucket; rebuilt from the buckets by clearAndMergeResults,
	 * so it should not be edited on its own.
	 */
	protected RankedResults mResults = new RankedResults();
	protected ClassGoCutSplitAndroidDao mClassGoCutSplitDao= new ClassGoCutSplitAndroidRestDao();
	Button doneBtn;
	RankedResults mScored = new RankedResults();
	protected RankedResults mRawResults = new RankedResults();
	RankedResults mDQed = new RankedResults();
	RankedResults mLamed = new RankedResults();
	ListView rankedList;
	protected ClassGoCutSplit mJudging;
	/**
	 * Keyed by back number and read by isValidBackNo; it is never assigned in this class, so a
	 * subclass must fill it before back numbers are checked.
	 */
	protected HashMap<Integer, JudgedResult> mMasterResults;
	static String backNoValue;

	EditText kyBrdEdit;
	Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0;
	Button enterBtn, backSpaceBtn, decimalBtn, clearBtn;
	TextView judgingTxt;
	Button judgeNameBtn, dqBtn,lameBtn,backToBtn;
	Button deleteBtn,upBtn,downBtn;
	TextView judgeNameText;
	protected JudgedResultsHLAdapter mResultsAdapter;

	protected abstract void assignContentView();

	protected abstract void initList();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before assignContentView so a subclass can read the current selection while it
		// builds its view.
		mJudging = getClassGoCutSplit();
		// Must come before every findViewById below, because those views exist only once the
		// layout is set.
		assignContentView();
		final ClassGoCutSplit judging = getClassGoCutSplit();
		Log.d("RankedJundging", "id recieved=" + judging);
		// The reply comes back through GetRawResultsCallBackHandler rather than as a return value,
		// so initList may run after onCreate has finished.
		mClassGoCutSplitDao.getRawResultsAsync(judging, JudgePrefUtils.getJudgeNo(this), this,
				"Getting existing results...", new GetRawResultsCallBackHandler());
		doneBtn = (Button) findViewById(R.id.doneBtn);
		judgeNameBtn = (Button) findViewById(R.id.judgeNameBtn);
		String jn=getJudgeName();
		// Names longer than 19 characters are cut: a 25-character name shows only its first 19
		// characters.
		judgeNameBtn.setText(jn.length() > 19 ? jn.substring(0, 19)
				: jn);
		judgingTxt = (TextView) findViewById(R.id.judgingTxt);
		judgingTxt.setText(judging.toString());
		backToBtn = (Button) findViewById(R.id.backToBtn);
		dqBtn = (Button) findViewById(R.id.dqBtn);
		lameBtn = (Button) findViewById(R.id.lameBtn);

		// OnClickListeners
		backToBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each navigation action calls saveState before leaving, so a subclass that
				// overrides it keeps its entries across these exits.
				saveState();
				Intent i = new Intent(
						JudgingActivity.this, SelectJudgedLocation.class);
				startActivity(i);

			}
		});
		judgeNameBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveState();
				Intent i = new Intent(
						JudgingActivity.this, SelectJudge.class);
				startActivity(i);

			}
		});
		Button refreshBtn = (Button) findViewById(R.id.refreshBtn);
		refreshBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveState();
				// Refresh is done by restarting through the subclass, which fetches the raw
				// results again in onCreate.
				restartThisActivity();

			}
		});

	}

	protected abstract void restartThisActivity();

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		saveState();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)  {
	       super.onListItemClick(l, v, position, id);
	       Log.d("JudgingActivity", "hey I in onListItemClick **********="+position);
	       
			// The subclass changes the result data first, then the adapter is told to redraw;
			// mResultsAdapter must be set before the first click.
			handleResultItemClicked(position);
			mResultsAdapter.notifyDataSetChanged();

	    }
	protected abstract void handleResultItemClicked(int position);

	protected boolean isResultItemSelected() {
		// Counts checked rows, so it depends on the list's choice mode allowing checks.
		return ((getListView().getCheckedItemCount() > 0));
	}

	protected boolean ifItemSelected() {
		return ((getListView().getCount() > 0));
	}

	/**
	 * Taking the entry out of every bucket lets a caller move it to a new bucket without it also
	 * staying in its old one.
	 */
	protected void removeFromAll(JudgedResult judgedResult) {
		if (mScored.contains(judgedResult))
			mScored.remove(judgedResult);
		if (mDQed.contains(judgedResult))
			mDQed.remove(judgedResult);
		if (mLamed.contains(judgedResult))
			mLamed.remove(judgedResult);
	}

	protected void clearAndMergeResults() {
		// Buckets are appended in the order scored, DQed, lamed; with 3 scored and 1 DQed entry,
		// the DQed entry lands at position 3.
		mResults.clear();
		mResults.addAll(mScored);
		mResults.addAll(mDQed);
		mResults.addAll(mLamed);
	}

	/**
	 * Checks that the back number belongs to an entry of this class; alerts the user otherwise.
	 */
	protected boolean isValidBackNo(Integer backNo) {
		boolean isValidBackNo = false;
		if (mMasterResults.containsKey(backNo)) {
			isValidBackNo = true;
		} else {
			AndroidUtils.alertUserShort(this, "Invalid Back Number=" + backNo);
		}
		return isValidBackNo;
	}

	/**
	 * Requires the content view to be set already; every key except the decimal key is used
	 * without a null check, so any layout using this must contain them all.
	 */
	protected void setKybrdOnClickListners() {
		kyBrdEdit = (EditText) findViewById(R.id.backNoEdit);
		kyBrdEdit.setText("");

		clearBtn = (Button) findViewById(R.id.clearBtn);
		backSpaceBtn = (Button) findViewById(R.id.backSpaceBtn);
		btn1 = (Button) findViewById(R.id.btn1);
		btn2 = (Button) findViewById(R.id.btn2);
		btn3 = (Button) findViewById(R.id.btn3);
		btn4 = (Button) findViewById(R.id.btn4);
		btn5 = (Button) findViewById(R.id.btn5);
		btn6 = (Button) findViewById(R.id.btn6);
		btn7 = (Button) findViewById(R.id.btn7);
		btn8 = (Button) findViewById(R.id.btn8);
		btn9 = (Button) findViewById(R.id.btn9);
		btn0 = (Button) findViewById(R.id.btn0);
		
        decimalBtn = (Button) findViewById(R.id.decimalBtn);
        // Only the decimal key may be absent from a layout; without it, no listener is added.
        if (decimalBtn != null) {
	        decimalBtn.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {
	            	appendNum(".");
	            }
	        });
        }

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appendNum("1");
			}
		});
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appendNum("2");
			}
		});
		btn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appendNum("3");
			}
		});
		btn4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appendNum("4");
			}
		});
		btn5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appendNum("5");
			}
		});
		btn6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appendNum("6");
			}
		});
		btn7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appendNum("7");
			}
		});
		btn8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appendNum("8");
			}
		});
		btn9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appendNum("9");
			}
		});
		btn0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				appendNum("0");
			}
		});
		clearBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the whole entry, unlike backspace, which removes one character.
				kyBrdEdit.setText("");
			}
		});
		backSpaceBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int len = kyBrdEdit.getText().toString().length();
				// Guards the empty field: with length 0 there is nothing to delete, and delete(-1,
				// 0) would be out of range.
				if (len > 0) {
					kyBrdEdit.getText().delete(len - 1, len);
				}			}

		});

	}

	protected void appendNum(String s) {
		// Always appends at the end of the text, wherever the cursor is.
		kyBrdEdit.getText().append(s);
	}
	protected long getJudgeNo() {
		SharedPreferences sp = getSharedPreferences(
				"com.weltaren.equusshowjudge.MY_PREFS", MODE_PRIVATE);
		long judgeNo = sp.getLong("com.weltaren.equusshowjudge.SELECTED_JUDGE_NO",
				321L);
		return judgeNo;
	}

	protected String getJudgeName() {
		SharedPreferences sp = getSharedPreferences(
				"com.weltaren.equusshowjudge.MY_PREFS", MODE_PRIVATE);
		// the judge name is stored under the CURRENT_ENTRY_COUNT key
		return sp.getString("com.weltaren.equusshowjudge.CURRENT_ENTRY_COUNT",
				"This is a really wrong/long Judge Name");
	}

	protected ClassGoCutSplit getClassGoCutSplit() {
		SharedPreferences sp = getSharedPreferences(
				"com.weltaren.equusshowjudge.MY_PREFS", MODE_PRIVATE);
		// The selection is stored as JSON; the value given as the default is what fromJson
		// receives when nothing has been saved.
		ClassGoCutSplit judging = ClassGoCutSplit
				.fromJson(sp.getString(
						"com.weltaren.equusshowjudge.CURRENT_CLASS_GO_CUT_SPLIT_ID",
						"ClassGoCutSplit json not saved"));
		return judging;

	}
	/**
	 * Callback for getRawResultsAsync; a null response leaves the earlier raw results and the list
	 * as they were.
	 */
	final class GetRawResultsCallBackHandler implements CallBackHandler {

		@Override
		public void handleCallBack(Object response) {
			Log.d(getClass().getName(), 
					"************hey I in GetRawResultsHandler **********");
			if (response != null) {
				mRawResults.clear();
				// The field now refers to the response object itself, and initList then rebuilds
				// the list from it.
				mRawResults = (RankedResults) response;
				initList();
			}
			
		}
	}
	protected void setupActionBar() {
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	protected void saveResults() {
		
	}

	protected void saveState() {
		
	}

	protected void scrollToBackNo(Integer backNo) {
		// The position comes from mResults, so it matches the screen only while the adapter shows
		// mResults in merged order.
		int i = mResults.getPositionByBackNo(backNo);
		getListView().smoothScrollToPosition(i);
	}

}
