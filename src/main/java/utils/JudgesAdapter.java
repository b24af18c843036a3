package utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.weltaren.equusshowjudge.model.Judge;

import java.util.List;

/**
 * Shows each judge of the list by name
 */

public class JudgesAdapter extends ArrayAdapter<Judge> {

	public JudgesAdapter(Context context, int itemResource, List<Judge> judges) {
		super(context, itemResource, judges);
	}
}
