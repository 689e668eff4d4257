// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.cast;

import android.content.Context;

/**
 * The cast client's analytics logger: built from the cast context's parts; h = upload mode (1
 * unmetered only, 2 any network), g = the event transport, e = the logging bucket size. j tells
 * whether client analytics is switched on for this process (off until set).
 */
public class K_2 {
    public static boolean j;

    public final Context a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object f;
    public int h;
    public Object g;
    public long e;

    public K_2(Context context, Object castApi, Object castOptions, Object routeHelper, Object sessionHelper) {
        this.a = context;
        this.b = castApi;
        this.c = castOptions;
        this.d = routeHelper;
        this.f = sessionHelper;
    }
}
