package F2;

import android.util.Log;

/** Error logging for code without a tag of its own. */
public final class c_2 {
    private static final String TAG = "g2";

    private c_2() {}

    public static void c(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
