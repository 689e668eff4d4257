/*
 * Pairs an activity with the listener given for it, plus a mutable slot c that holds a C_2
 * layout-info value.
 */
package androidx.window.layout;

import android.app.Activity;

public final class u_2 {
    public final Activity a;
    public final A_2 b;
    public C_2 c;

    public u_2(Activity activity, androidx.media3.exoplayer.dash.offline.a_2 executor, A_2 windowLayoutListener) {
        this.a = activity;
        this.b = windowLayoutListener;
    }
}
