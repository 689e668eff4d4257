/*
 * Default-style helpers for ExtractorsFactory. The three setters ignore their setting and return
 * the same factory, so chained calls keep working. The uri-aware variant drops the uri and the map
 * and calls the factory's no-argument createExtractors.
 */
package androidx.media3.extractor;

import android.net.Uri;

import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public abstract class c_2 {
    public static Extractor[] a(ExtractorsFactory extractorsFactory, Uri uri, Map map) {
        return extractorsFactory.createExtractors();
    }

    public static ExtractorsFactory b(ExtractorsFactory extractorsFactory, int i) {
        return extractorsFactory;
    }

    public static ExtractorsFactory c(ExtractorsFactory extractorsFactory, boolean z) {
        return extractorsFactory;
    }

    public static ExtractorsFactory d(ExtractorsFactory extractorsFactory, SubtitleParser.Factory factory) {
        return extractorsFactory;
    }

    /**
     * Returns a new empty array rather than null.
     */
    public static Extractor[] e() {
        return new Extractor[0];
    }
}
