// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.core.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The reflected framework members used to recreate an activity on old platforms (any of them is
 * null when the platform does not have it) and the main-thread handler {@code g}.
 */
public final class c_2 {
    /** android.app.ActivityThread, or null. */
    public static final Class<?> a;
    /** Activity.mMainThread. */
    public static final Field b;
    /** Activity.mToken. */
    public static final Field c;
    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method d;
    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method e;
    /** ActivityThread.requestRelaunchActivity(...), looked up on API 26 and 27 only. */
    public static final Method f;
    public static final Handler g = new Handler(Looper.getMainLooper());

    static {
        Class<?> thread = null;
        try {
            thread = Class.forName("android.app.ActivityThread");
        } catch (Throwable ignored) {
        }
        a = thread;
        b = field("mMainThread");
        c = field("mToken");
        d = method(thread, "performStopActivity", IBinder.class, boolean.class);
        e = method(thread, "performStopActivity", IBinder.class, boolean.class, String.class);
        f = (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27)
                ? method(thread, "requestRelaunchActivity", IBinder.class, List.class, List.class, int.class,
                        boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class)
                : null;
    }

    private c_2() {
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method method(Class<?> owner, String name, Class<?>... parameters) {
        if (owner == null) {
            return null;
        }
        try {
            Method method = owner.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
