/*
 * Static helpers that run a SubtitleParser over byte input. One parses a whole array with the
 * caller's options into the caller's consumer, and another gathers all cues from a slice into a
 * CuesWithTimingSubtitle.
 */
package androidx.media3.extractor.text;

import dispatch.IndexedConsumer;

import androidx.media3.common.util.Consumer;

import collect.ListBuilder;
import collect.ListFactory;

public abstract class b_2 {
    public static void a(SubtitleParser subtitleParser, byte[] bArr, SubtitleParser.OutputOptions outputOptions, Consumer consumer) {
        // Uses offset 0 and the full array length, so a null array throws before any parsing
        // starts.
        subtitleParser.parse(bArr, 0, bArr.length, outputOptions, consumer);
    }

    public static Subtitle b(SubtitleParser subtitleParser, byte[] bArr, int i, int i2) {
        ListBuilder builder = ListFactory.builder();
        // Collects every parsed cue group into the builder.
        subtitleParser.parse(bArr, i, i2, SubtitleParser.OutputOptions.allCues(), new IndexedConsumer(24, builder));
        return new CuesWithTimingSubtitle(builder.build());
    }

    public static void c(SubtitleParser subtitleParser) {
    }
}
