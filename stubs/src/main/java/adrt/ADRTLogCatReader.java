// Stand-in for the log reader that an on-phone IDE puts into its debug builds to send the log to
// that IDE. The IDE is a host program that is not here, so this does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

    public static void onContext(Context context, String idePackage) {
    }
}
