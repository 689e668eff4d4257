/*
 * Runnable that defers one of two ad-source callbacks. It holds three untyped arguments and, when
 * run, casts them to the types its chosen target needs. Index 0 reports a preparation IOException
 * for a media period, and any other index passes an ad state map and a timeline to the server-side
 * ad insertion source.
 */
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import java.io.IOException;

import collect.AdStateMap;

public final class d_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    public d_2(Object obj, Object obj2, Object obj3, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                AdsMediaSource.AdPrepareListener.a((AdsMediaSource.AdPrepareListener) this.b, (MediaSource.MediaPeriodId) this.c, (IOException) this.d);
                return;
            default:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) this.b, (AdStateMap) this.c, (Timeline) this.d);
                return;
        }
    }
}
