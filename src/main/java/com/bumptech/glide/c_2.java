package com.bumptech.glide;

import android.content.Context;
import java.io.File;

/** Static helpers the app calls under this renamed name. */
public final class c_2 {
    private c_2() {
    }

    /** The file of the data store named {@code fileName}: files/datastore/ under the application's files. */
    public static File i(Context context, String fileName) {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + fileName);
    }

    /** A task already complete with {@code result} (Tasks.forResult). */
    public static com.google.android.gms.tasks.Task<Object> k(Object result) {
        return com.google.android.gms.tasks.Tasks.forResult(result);
    }

    /** A task that completes when all of {@code tasks} have (Tasks.whenAll). */
    public static com.google.android.gms.tasks.Task<Void> v(java.util.Collection<? extends com.google.android.gms.tasks.Task<?>> tasks) {
        return com.google.android.gms.tasks.Tasks.whenAll(tasks);
    }
}
