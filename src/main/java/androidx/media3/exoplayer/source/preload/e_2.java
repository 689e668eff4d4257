/*
 * Supplier that passes one stored object to one of four DefaultPreloadManager.Builder helpers and
 * returns that helper's result. Indexes 0, 1 and 2 expect a LoadControl, a RenderersFactory and a
 * BandwidthMeter respectively, and any other index expects a MediaSource.Factory.
 */
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import functions.Supplier;

public final class e_2 implements Supplier {
    public final int a;
    public final Object b;

    public e_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object get() {
        switch (this.a) {
            case 0:
                return DefaultPreloadManager.Builder.f((LoadControl) this.b);
            case 1:
                return DefaultPreloadManager.Builder.g((RenderersFactory) this.b);
            case 2:
                return DefaultPreloadManager.Builder.a((BandwidthMeter) this.b);
            // A mismatch between index and stored object type throws ClassCastException only when
            // get is called, not at construction.
            default:
                return DefaultPreloadManager.Builder.c((MediaSource.Factory) this.b);
        }
    }
}
