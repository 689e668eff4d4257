/*
 * Orders pairs of values by one of several rules chosen by the integer kind fixed at construction.
 * Each branch casts both arguments to the type its rule expects and returns a negative, zero or
 * positive result. Some branches compare fields directly, while others delegate to static helpers
 * on media library classes. Values of the wrong type for the chosen kind throw ClassCastException.
 */
package media.cache.sort

import Q7.F_2
import Q7.r0
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl
import u.G_2
import java.io.File

/**
 * Set of comparators, selected by [kind].
 */
internal class CacheSortComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                val a = a as File
                val b = b as File
                // The arguments are swapped so newer files come first: a file modified at 200
                // sorts before one modified at 100.
                return b.lastModified().compareTo(a.lastModified())
            }

            1 -> {
                val a = a as r0
                val b = b as r0
                return (a as F_2).a.compareTo((b as F_2).a)
            }

            2 -> {
                val aData = a as ByteArray
                val bData = b as ByteArray

                // Shorter arrays always sort first whatever their content; only arrays of equal
                // length are compared byte by byte.
                if (aData.size != bData.size) {
                    return aData.size - bData.size
                }

                for (i in aData.indices) {
                    if (aData[i] != bData[i]) {
                        // Bytes are signed, so 0x80 (-128) sorts before 0x01. Byte minus Byte
                        // yields an Int, so the difference cannot overflow.
                        return aData[i] - bData[i]
                    }
                }
                return 0
            }

            3 -> {
                val a = a as File
                val b = b as File
                // The name order is reversed, so "b.mp4" sorts before "a.mp4".
                return b.name.compareTo(a.name)
            }

            4 -> {
                val a = a as File
                val b = b as File
                val len = T7.a_2.f
                // substring throws if a name is shorter than len. Only the first len characters
                // decide the order, so names sharing that prefix compare equal.
                val aName = a.name.substring(0, len)
                val bName = b.name.substring(0, len)

                return aName.compareTo(bName)
            }

            5 -> {
                val a = a as Z.r_2
                val b = b as Z.r_2
                val aPriority = a.u_3.q.u_3
                val bPriority = b.u_3.q.u_3
                if (aPriority == bPriority) {
                    // A tie on u_3 is broken by the result of o().
                    return a.o().compareTo(b.o())
                } else {
                    return aPriority.compareTo(bPriority)
                }
            }

            6 -> {
                val a = a as f0.j_2
                val b = b as f0.j_2
                // A missing or null entry counts as 0f, so it ties with a stored zero. A
                // non-numeric entry throws ClassCastException.
                val ao = (a.d.a[f0.m_2.n] as Number?)?.toFloat() ?: 0f
                val bo = (b.d.a[f0.m_2.n] as Number?)?.toFloat() ?: 0f
                return ao.compareTo(bo)
            }

            7 -> {
                val a = a as CacheSpan
                val b = b as CacheSpan
                return LeastRecentlyUsedCacheEvictor.a(a, b)
            }

            8 -> {
                val a = a as HlsMediaPlaylist.ClientDefinedAttribute
                val b = b as HlsMediaPlaylist.ClientDefinedAttribute
                return HlsMediaPlaylist.Interstitial.a(a, b)
            }

            9 -> {
                val a = a as SlowMotionData.Segment
                val b = b as SlowMotionData.Segment
                return SlowMotionData.Segment.a(a, b)
            }

            10 -> {
                val a = a as com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment
                val b = b as com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment
                return com.google.android.exoplayer2.metadata.mp4.SlowMotionData.Segment.a(a, b)
            }

            11 -> {
                val a = a as BaseUrl
                val b = b as BaseUrl
                return BaseUrlExclusionList.a(a, b)
            }

            12 -> {
                val a = a as com.google.android.exoplayer2.upstream.cache.CacheSpan
                val b = b as com.google.android.exoplayer2.upstream.cache.CacheSpan
                return com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor.a(
                    a,
                    b
                )
            }

            else -> {
                // Every kind not matched above, including negative values, comes here.
                val a = a as G_2
                val b = b as G_2
                return a.b.compareTo(b.b)
            }
        }
    }
}
