// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the lifecycle of an activity being recreated on old platforms: when the old instance is
 * paused after it was destroyed without having been stopped, its stop is run by hand
 * (performStopActivity on the main thread, c_2.d or c_2.e) so its state is saved.
 */
public final class b_2 implements Application.ActivityLifecycleCallbacks {
    /** The token of the activity being recreated; set on the main thread before the recreate. */
    public Object currentlyRecreatingToken;
    private Activity activity;
    private final int recreatingHashCode;
    private boolean started = false;
    private boolean destroyed = false;
    private boolean stopQueued = false;

    public b_2(Activity activity) {
        this.activity = activity;
        this.recreatingHashCode = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (destroyed && !stopQueued && !started && queueOnStop(currentlyRecreatingToken, recreatingHashCode, activity)) {
            stopQueued = true;
            currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }

    private static boolean queueOnStop(Object token, int hashCode, Activity activity) {
        try {
            Object storedToken = c_2.c.get(activity);
            if (storedToken != token || activity.hashCode() != hashCode) {
                return false;
            }
            Object activityThread = c_2.b.get(activity);
            c_2.g.postAtFrontOfQueue(() -> {
                try {
                    if (c_2.d != null) {
                        c_2.d.invoke(activityThread, token, false);
                    } else if (c_2.e != null) {
                        c_2.e.invoke(activityThread, token, false, "AppCompat recreation");
                    }
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable ignored) {
                }
            });
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
