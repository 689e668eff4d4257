/*
 * Supplier that holds a Context and passes it to one of three DefaultPreloadManager.Builder
 * helpers on each get: index 0 calls d, index 1 calls b, and any other index calls e.
 */
package androidx.media3.exoplayer.source.preload;

import android.content.Context;

import functions.Supplier;

public final class f_2 implements Supplier {
    public final int a;
    public final Context b;

    public f_2(Context context, int i) {
        this.a = i;
        this.b = context;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                return DefaultPreloadManager.Builder.d(this.b);
            case 1:
                return DefaultPreloadManager.Builder.b(this.b);
            default:
                return DefaultPreloadManager.Builder.e(this.b);
        }
    }
}
