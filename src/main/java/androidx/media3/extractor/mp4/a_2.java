/*
 * Function that calls modifyTrack on a stored fragmented MP4 extractor and returns its result.
 * Index 0 treats the extractor and the input as media3 types, and any other index treats them as
 * the exoplayer2 equivalents.
 */
package androidx.media3.extractor.mp4;

import functions.Function;

public final class a_2 implements Function {
    public final int a;
    public final Object b;

    public a_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return ((FragmentedMp4Extractor) this.b).modifyTrack((Track) obj);
            default:
                return ((com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor) this.b).modifyTrack((com.google.android.exoplayer2.extractor.mp4.Track) obj);
        }
    }
}
