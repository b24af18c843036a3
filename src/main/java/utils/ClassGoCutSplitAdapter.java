/*
 * Builds list rows for class/go/cut/split items, labelling each row with its result type, a dash,
 * and then the item's own text.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.weltaren.equusshowjudge.model.ClassGoCutSplit;

import java.util.List;

/**
 * Shows each class/go/cut/split with whether it is ranked or scored
 */

public class ClassGoCutSplitAdapter extends ArrayAdapter<ClassGoCutSplit> {

	public ClassGoCutSplitAdapter(Context context, int itemResource, List<ClassGoCutSplit> list) {
		super(context, itemResource, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter inflates or reuses the row from itemResource, so that layout's root must be
		// a TextView for this cast; its default text is then replaced.
		TextView tv = (TextView) super.getView(position, convertView, parent);
		ClassGoCutSplit item = getItem(position);
		tv.setText(item.resultTypeAsString() + " - " + item.toString());
		return tv;
	}
}
