/*
 * Function that maps a CuesWithTiming through CuesWithTimingSubtitle.a for index 0, and for any
 * other index turns a Cue into its serializable bundle.
 */
package androidx.media3.extractor.text;

import androidx.media3.common.text.Cue;

import functions.Function;

public final class a_2 implements Function {
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return CuesWithTimingSubtitle.a((CuesWithTiming) obj);
            default:
                return ((Cue) obj).toSerializableBundle();
        }
    }
}
