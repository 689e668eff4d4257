/*
 * Captures the context, activity manager and display metrics, and sets scaleFactor from the
 * platform version and RAM class.
 */
package app.system;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizes {
    public static final int BASE_MULTIPLIER = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final Context context;
    public final ActivityManager activityManager;
    public final F0.a_2 screenMetrics;
    public float scaleFactor;
    
    public MemorySizes(Context context) {
        this.scaleFactor = BASE_MULTIPLIER;
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.screenMetrics = new F0.a_2(12, context.getResources().getDisplayMetrics());
        // As a result, scaleFactor ends as 4 below API 26, as 1 on API 26 or later, and as 0 on a
        // low-RAM device at API 26 or later.
        if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice()) {
            this.scaleFactor = 0.0F;
        }
    }
}
