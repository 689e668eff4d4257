// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Feature-usage reporting of the cast SDK: k = the process-wide instance, j = the SDK version its
 * stored data belongs to; b = its preferences, c = the app package, d = the report task posted to
 * e, f = features detected, g = features reported, h = the last report time.
 */
public class A0_2 {
    public static A0_2 k;
    public static String j = "21.2.0";

    public final SharedPreferences b;
    public final String c;
    public final Runnable d;
    public final Handler e = new Handler(Looper.getMainLooper());
    public final Set<a0_2> f = new HashSet<>();
    public final Set<a0_2> g = new HashSet<>();
    public long h;
    public final K_2 i;

    public A0_2(SharedPreferences prefs, K_2 logger, String packageName) {
        this.b = prefs;
        this.i = logger;
        this.c = packageName;
        this.d = new Runnable() {
            @Override
            public void run() {
                h = System.currentTimeMillis();
                b.edit().putLong("feature_usage_last_report_time", h).apply();
            }
        };
    }

    /** Removes [keys] from the preferences. */
    public void c(Set<String> keys) {
        SharedPreferences.Editor editor = b.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /** Records that [feature] was used now. */
    public static void a(a0_2 feature) {
        A0_2 instance = k;
        if (instance == null) {
            return;
        }
        instance.f.add(feature);
        instance.b.edit().putLong("feature_usage_timestamp_detected_feature_" + feature.name(), System.currentTimeMillis()).apply();
    }

    /** The feature stored under [name], or null for an unknown one. */
    public static a0_2 b(String name) {
        try {
            return a0_2.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
