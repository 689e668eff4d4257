/*
 * Contract for a layout bridge: register a callback for an activity with an executor, and
 * unregister it by listener token.
 */
package androidx.window.layout;

import android.app.Activity;

public interface w_2 {
    void a(Activity context, androidx.media3.exoplayer.dash.offline.a_2 executor, A_2 callback);

    void b(R0.a_2 listenerToken);
}
