/*
 * Predicate over DefaultPreloadManager.PreloadStatus values: index 0 applies
 * SourcePreloadControl.b, and any other index applies c. The cast runs before the switch, so a
 * non-status argument fails whatever the index.
 */
package androidx.media3.exoplayer.source.preload;

import functions.Predicate;

public final class g_2 implements Predicate {
    public final int a;

    public g_2(int i) {
        this.a = i;
    }

    @Override
    public final boolean apply(Object obj) {
        int i = this.a;
        DefaultPreloadManager.PreloadStatus preloadStatus = (DefaultPreloadManager.PreloadStatus) obj;
        switch (i) {
            case 0:
                return DefaultPreloadManager.SourcePreloadControl.b(preloadStatus);
            default:
                return DefaultPreloadManager.SourcePreloadControl.c(preloadStatus);
        }
    }
}
