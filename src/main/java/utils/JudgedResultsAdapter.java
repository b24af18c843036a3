/*
 * Renders each judged result through the standard array adapter row, then restyles that row with
 * larger text and horizontal padding.
 */
package utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.weltaren.equusshowjudge.model.JudgedResult;

import java.util.List;

/**
 * This class customises the view for each item in the list of judged results
 */


public class JudgedResultsAdapter extends ArrayAdapter<JudgedResult> {

    int mItemResource;
    Context mContext;

    public JudgedResultsAdapter(Context context, int itemResource, List<JudgedResult> results) {
        super(context,itemResource,results );
        mItemResource = itemResource;
        mContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item layout's root must be a CheckedTextView, or this cast throws a
        // ClassCastException.
        CheckedTextView tv = (CheckedTextView)super.getView(position, convertView, parent);
        tv.setTextSize(20);
        // Text size 20 is in scaled pixels; the padding is raw pixels, with 45 on the left and 55
        // on the right.
        tv.setPadding(45, 0, 55, 0);
        return tv;
    }
}
