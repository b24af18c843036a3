/*
 * Builds one list row per judged result showing only its back number, wrapping the inflated item
 * layout inside a LinearLayout and reusing recycled rows.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltaren.equusshowjudge.model.JudgedResult;

import java.util.List;

/**
 * Purpose:  Unspecified back numbers neededd to be specially rendered unlike normal back numbers
 */

public class UnspecifiedBackNoAdapter extends ArrayAdapter<JudgedResult> {

    int mItemResource;
    Context mContext;

    public UnspecifiedBackNoAdapter(Context context, int itemResource, List<JudgedResult> objects) {
        super(context, itemResource, objects);
        mItemResource = itemResource;
        mContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JudgedResult item = getItem(position);
        String backNo = String.valueOf(item.getBackNo());
        LinearLayout itemView;
        // Without a recycled row, a new LinearLayout is created and the item layout is attached to
        // it. A recycled row is cast back on the assumption it was built this way.
        if (convertView == null) {
            itemView = new LinearLayout(getContext());
            LayoutInflater li;
            li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            li.inflate(mItemResource, itemView, true);
        } else {
            itemView = (LinearLayout)convertView;
        }
        // The item layout must contain a TextView with the platform id text1, which shows the back
        // number.
        TextView backNoText = (TextView) itemView.findViewById(android.R.id.text1);
        backNoText.setText(backNo);
        return itemView;
    }
}
