/*
 * Puts many small callbacks into one class, so a single object configured by an int at
 * construction can act as any of several roles. These are a media3 or exoplayer2 extractors
 * factory, a chunk or HLS extractor factory, a bundle creator, an ID3 frame predicate, a
 * constructor supplier, a listener iteration event or a tab configurator. Each method that
 * switches on the index sends the call to one static factory or check in another class. Every
 * switch has a default branch, so no index goes unhandled. Several methods ignore the index, and
 * the setter-style methods return this same instance.
 */
package androidx.media3.extractor.ts;

import android.net.Uri;
import android.os.Bundle;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.c_2;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.wav.WavExtractor;

import com.g2.app.ui.MainActivity;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

import tabs.TabConfigurator;

// One class serving many callback roles; the index chosen at construction selects the behaviour.
public final class a_2 implements ExtractorsFactory, TabConfigurator, ListenerSet.IterationFinishedEvent, Bundleable.Creator, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, com.google.android.exoplayer2.extractor.ExtractorsFactory, Id3Decoder.FramePredicate, ChunkExtractor.Factory, HlsExtractorFactory {
    /**
     * Fixed at construction and read by the switches below; methods that do not switch on it
     * behave the same for every index.
     */
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    private final void a(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
    }

    /**
     * Forwards every argument to MediaParserHlsMediaChunkExtractor.a, whatever the index.
     */
    @Override 
    public final HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) throws IOException {
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    /**
     * Index 0 returns TsExtractor's media3 extractor array and every other index returns
     * WavExtractor's, so an instance built for an unrelated role, such as index 5, still gets the
     * WAV set here.
     */
    @Override
    public final Extractor[] createExtractors_2() {
        switch (this.a) {
            case 0:
                return TsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    /**
     * Only index 27 uses the bundled chunk extractor; any other index falls to the
     * MediaParser-based one, and the same six arguments are passed through in both cases.
     */
    @Override 
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        switch (this.a) {
            case 27:
                return BundledChunkExtractor.a(i, format, z, list, trackOutput, playerId);
            default:
                return MediaParserChunkExtractor.a(i, format, z, list, trackOutput, playerId);
        }
    }

    @Override
    public final void configureTab(com.google.android.material.tabs.TabLayout.Tab tab, int i) {
        switch (this.a) {
            case 2:
                int tabIndex = MainActivity.tabIndex;
                break;
            default:
                return;
        }
    }

    /**
     * For the frame predicate, index 14 applies Mp3Extractor's check to the five ints and every
     * other index applies Id3Decoder's, and the boolean comes straight from that check.
     */
    @Override
    public final boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        switch (this.a) {
            case 14:
                return Mp3Extractor.b(i, i2, i3, i4, i5);
            default:
                return Id3Decoder.a(i, i2, i3, i4, i5);
        }
    }

    /**
     * c_2.b ignores the count and returns this instance, so chained calls continue on the same
     * object.
     */
    @Override
    public final ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(int i) {
        int kind = this.a;
        return c_2.b(this, i);
    }

    /**
     * c_2.c drops the flag and returns this instance unchanged.
     */
    @Override
    public final ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        int kind = this.a;
        return c_2.c(this, z);
    }

    /**
     * Restores a Bundleable from the bundle: index 5 builds AudioAttributes, index 25 builds an
     * AdPlaybackState, and any other index builds an AdPlaybackState.AdGroup. For example, an
     * instance built with 0 restores an ad group.
     */
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.a) {
            case 5:
                return AudioAttributes.a(bundle);
            case 25:
                return AdPlaybackState.a(bundle);
            default:
                return AdPlaybackState.AdGroup.a(bundle);
        }
    }

    /**
     * Index 6 takes the constructor from DefaultExtractorsFactory.a and any other index takes it
     * from b; the declared reflective lookup exceptions propagate to the caller.
     */
    @Override // com.google.android.exoplayer2.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.a) {
            case 6:
                return DefaultExtractorsFactory.a();
            default:
                return DefaultExtractorsFactory.b();
        }
    }

    /**
     * Whatever the index, each listener is cast to AnalyticsListener and passed with the event
     * flags to DefaultAnalyticsCollector.g, so a listener of another type throws
     * ClassCastException.
     */
    @Override 
    public final void invoke(Object obj, FlagSet flagSet) {
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.g(analyticsListener, flagSet);
    }

    /**
     * c_2.d drops the parser factory and returns this instance unchanged.
     */
    @Override
    public final ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        int kind = this.a;
        return c_2.d(this, factory);
    }

    /**
     * c_2.a ignores the uri and the map and returns this factory's no-argument extractor array, so
     * neither argument can change the result.
     */
    @Override 
    public final Extractor[] createExtractors_3(Uri uri, Map map) {
        int kind = this.a;
        return c_2.a(this, uri, map);
    }

    /**
     * Maps the index to an extractor array for the exoplayer2 interface. Index 8 goes to b_2.b,
     * each listed index from 9 to 22 goes to one container extractor's array, and any index not
     * listed falls to the WAV array. For example, index 12 returns MatroskaExtractor's array and
     * index 0 returns the WAV array.
     */
    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final com.google.android.exoplayer2.extractor.Extractor[] createExtractors() {
        switch (this.a) {
            case 8:
                return com.google.android.exoplayer2.extractor.b_2.b();
            case 9:
                return AmrExtractor.a();
            case 10:
                return FlacExtractor.a();
            case 11:
                return FlvExtractor.a();
            case 12:
                return MatroskaExtractor.a();
            case 13:
                return Mp3Extractor.a();
            case 15:
                return FragmentedMp4Extractor.a();
            case 16:
                return Mp4Extractor.b();
            case 17:
                return OggExtractor.a();
            case 18:
                return com.google.android.exoplayer2.extractor.ts.Ac3Extractor.a();
            case 19:
                return com.google.android.exoplayer2.extractor.ts.Ac4Extractor.a();
            case 20:
                return com.google.android.exoplayer2.extractor.ts.AdtsExtractor.a();
            case 21:
                return com.google.android.exoplayer2.extractor.ts.PsExtractor.a();
            case 22:
                return com.google.android.exoplayer2.extractor.ts.TsExtractor.a();
            default:
                return com.google.android.exoplayer2.extractor.wav.WavExtractor.a();
        }
    }

    /**
     * Forwards this factory, the uri and the map to exoplayer2's b_2.a, whatever the index.
     */
    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final com.google.android.exoplayer2.extractor.Extractor[] createExtractors(Uri uri, Map map) {
        int kind = this.a;
        return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
    }
}
