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
}
