package utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.weltaren.equusshowjudge.model.JudgedLocation;

import java.util.List;

/**
 * Shows each judged location of the list by name
 */

public class JudgedLocationsAdapter extends ArrayAdapter<JudgedLocation> {

	public JudgedLocationsAdapter(Context context, int itemResource, List<JudgedLocation> locations) {
		super(context, itemResource, locations);
	}
}
