/*
 * Static helpers that each wrap a single Android platform call, so callers reach them through one
 * class. They cover MediaParser parameter switches, reads and length queries on a MediaParser
 * input reader, an SDK extension version lookup, historical process exit reasons and opening a
 * CloseGuard.
 */
package androidx.media3.exoplayer.source.chunk;

import android.app.ActivityManager;
import android.media.MediaParser;
import android.os.ext.SdkExtensions;
import android.util.CloseGuard;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 {
    /**
     * Every parameter setter here passes Boolean.TRUE, so it can only turn the named option on and
     * never off.
     */
    public static void B(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.exposeDummySeekMap", Boolean.TRUE);
    }

    public static void C(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", Boolean.TRUE);
    }

    public static void D(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", Boolean.TRUE);
    }

    public static int a() {
        return SdkExtensions.getExtensionVersion(30);
    }

    /**
     * Reads up to i2 bytes into bArr starting at offset i and returns the count the reader
     * reports; an IOException from the reader propagates to the caller unchanged.
     */
    public static int d(MediaParser.InputReader inputReader, byte[] bArr, int i, int i2) throws java.io.IOException {
        return inputReader.read(bArr, i, i2);
    }

    public static long f(MediaParser.InputReader inputReader) {
        return inputReader.getLength();
    }

    /**
     * This is a plain cast, so an argument that is not an InputReader throws ClassCastException.
     */
    public static MediaParser.InputReader n(Object obj) {
        return (MediaParser.InputReader) obj;
    }

    public static List u(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void w(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", Boolean.TRUE);
    }

    /**
     * Passes the caller's list as the value of the caption-formats parameter.
     */
    public static void x(MediaParser mediaParser, ArrayList arrayList) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", arrayList);
    }

    /**
     * Marks the guard as open and records the given close call text, which CloseGuard reports if
     * the guarded object is never closed.
     */
    public static void y(CloseGuard closeGuard) {
        closeGuard.open("response.body().close()");
    }
}
