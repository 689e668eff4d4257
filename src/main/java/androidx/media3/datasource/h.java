/*
 * Static one-line wrappers around Android platform calls, each taking the object to act on and
 * applying one setting. The settings are a job scheduler namespace, a named surface sync group, an
 * audio track context, a surface view lifecycle, handwriting flags on an edit text and a search
 * bar, and an activity transition override.
 */
package androidx.media3.datasource;

import android.app.job.JobScheduler;
import android.content.Context;
import android.media.AudioTrack;
import android.view.SurfaceView;
import android.widget.EditText;
import android.window.SurfaceSyncGroup;

import com.google.android.material.search.SearchBar;

public abstract class h {
    public static JobScheduler c(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static SurfaceSyncGroup g() {
        // Each call creates a new group, and every group gets the same fixed name.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static void h(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static void l(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void m(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    public static void o(android.app.Activity activity, int i, int i2) {
        activity.overrideActivityTransition(0, i, i2);
    }

    public static void p(SearchBar searchBar, float f, float f2) {
        // The top and bottom offsets are fixed at zero, so only the left and right offsets come
        // from the caller.
        searchBar.setHandwritingBoundsOffsets(f, 0.0f, f2, 0.0f);
    }
}
