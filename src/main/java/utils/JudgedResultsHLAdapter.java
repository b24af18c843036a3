/*
 * Draws the judged results list with one highlighted row, chosen through setSelectedIndex, while
 * every other row gets no background.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weltaren.equusshowjudge.R;
import com.weltaren.equusshowjudge.model.JudgedResult;

import java.util.List;

/**
 * The judged results list with the selected row highlighted
 */

public class JudgedResultsHLAdapter extends JudgedResultsAdapter {

	/**
	 * -1 matches no position, since positions start at 0, so no row is highlighted until an index
	 * is set.
	 */
	int mSelectedIndex = -1;

	public JudgedResultsHLAdapter(Context context, int itemResource, List<JudgedResult> results) {
		super(context, itemResource, results);
	}

	public void setSelectedIndex(int index) {
		mSelectedIndex = index;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		if (position == mSelectedIndex) {
			v.setBackgroundResource(R.drawable.selected_item);
		} else {
			// Reused row views may still carry an earlier highlight, so each unselected row clears
			// it.
			v.setBackground(null);
		}
		return v;
	}
}
