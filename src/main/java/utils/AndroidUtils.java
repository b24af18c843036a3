/*
 * Pops up a toast message in the given context, for either a short or a long time.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

public class AndroidUtils {

    public static void alertUserShort(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
    public static void alertUserLong(Context context, String msg) {
        // Same as the short variant, but uses the longer display duration.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

}
