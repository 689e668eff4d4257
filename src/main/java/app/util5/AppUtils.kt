/*
 * Collects small helpers with separate jobs: an instance tied to a side sheet and an edge value
 * turns offsets and margins into edge-aware values, and the companion holds standalone routines
 * for ASCII text, layout bounds, overflow-aware long arithmetic, streams, drawables, executors,
 * moving the work database and mapping media records to display items. Only the instance members
 * read the constructor values, and every one of them treats any edge other than EDGE_START as the
 * opposite side. The helpers share no state, so they can be called in any order, except that
 * readAllBytes relies on copyStream and getBoundingBox relies on findRoot.
 */
package app.util5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentManager
import app.ad.VideoAdDialogFragment
import app.data.model.ImageDomain
import app.data.model.MediaData
import app.data.model.Video
import app.entity.VideoItem
import app.geometry.FloatRect
import app.geometry.OffsetUnpacker
import app.image.AccountPresenter
import app.image.ClassicRespSuccessSerializer
import app.imageloader.CachePolicy
import app.imageloader.ImageLoadTarget
import app.imageloader.ImageLoaderBuilder
import app.imageloader.ImageLoaderConfig
import app.layout.Coordinates
import app.math.MathChecks
import app.node.LayoutNode
import app.offset.OffsetPacker
import app.startup.BundleBuilder
import app.sync.Tag
import app.work.WorkLogger
import app.workdb.WorkDbConstants
import com.g2.app.data.entity.VideoAdEntity
import com.g2.app.ui.reader.StreamReaderActivity
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.gms.internal.measurement.u2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.common.util.concurrent.ListeningExecutorService
import com.google.common.util.concurrent.MoreExecutors
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.math.RoundingMode
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import kotlin.math.abs
import kotlin.math.max

/**
 * Wraps a side sheet behavior and an edge value; every result below branches on whether edge
 * equals EDGE_START.
 */
class AppUtils(val sheet: SideSheetBehavior<*>, val edge: Int) {

    /**
     * Clamped at zero, so a negative sum or difference from the sheet's fields yields 0 rather
     * than a negative inset.
     */
    fun getInnerEdgeInset(): Int = when (edge) {
        EDGE_START -> max(0, sheet.n + sheet.o)
        else -> max(0, sheet.m - sheet.l - sheet.o)
    }

    fun getHiddenOffset(): Int = when (edge) {
        EDGE_START -> -sheet.l - sheet.o
        else -> sheet.m
    }

    /**
     * On the start edge the offset is measured from the view's right side plus o, otherwise from
     * its left side minus o.
     */
    fun getViewEdgeOffset(view: View): Int = when (edge) {
        EDGE_START -> view.right + sheet.o
        else -> view.left - sheet.o
    }

    /**
     * Despite the parameter name, the value goes to rightMargin whenever edge is not EDGE_START.
     */
    fun setEdgeMargin(params: ViewGroup.MarginLayoutParams, leftMargin: Int) {
        when (edge) {
            EDGE_START -> params.leftMargin = leftMargin
            else -> params.rightMargin = leftMargin
        }
    }

    /**
     * Reports 1 only for EDGE_START and 0 for every other edge value.
     */
    val direction: Int
        get() = when (edge) {
            EDGE_START -> 1
            else -> 0
        }

    companion object {
        const val EDGE_START = 0

        @JvmStatic
        fun toUpperAscii(s: String): String {
            // Scans for the first lowercase letter so that an all-uppercase or non-letter string
            // is returned as the same instance with no copy.
            s.forEachIndexed { index, c ->
                if (c in 'a'..'z') {
                    // Copies only once a lowercase letter is found, and converts from that index
                    // onward because earlier characters are already known to hold none.
                    return s.toCharArray().also { chars ->
                        for (i in index..<s.length) {
                            val ch = chars[i]
                            if (ch in 'a'..'z') {
                                // Clearing bit 0x20 maps ASCII lowercase to uppercase, e.g. 'a'
                                // (0x61) becomes 'A' (0x41); the range check keeps other
                                // characters unchanged.
                                chars[i] = (ch.code xor 0x20).toChar()
                            }
                        }
                    }.let { String(it) }
                }
            }
            return s
        }

        @JvmStatic
        fun appendEscapedKey(key: String, builder: StringBuilder) {
            // Quotes the key and percent-encodes carriage return, line feed and double quote, so
            // a"b becomes "a%22b" and the result stays on one line.
            builder.apply {
                append('"')
                for (char in key) when (char) {
                    '\r' -> append("%0D")
                    '\n' -> append("%0A")
                    '"' -> append("%22")
                    else -> append(char)
                }
                append('"')
            }
        }

        /**
         * With a parent, the bounds come from the parent's boundsIn; without one, the rectangle
         * starts at the origin and size is unpacked as width in the high 32 bits and height in the
         * low 32, e.g. (100 shl 32) or 50 gives 100 by 50.
         */
        @JvmStatic
        fun getBoundsInRoot(coordinates: Coordinates): FloatRect = coordinates.parent?.run { boundsIn(coordinates, true) }
            ?: FloatRect(
                0f,
                0f,
                (coordinates.size shr 32).toInt().toFloat(),
                (coordinates.size and 0xffffffffL).toInt().toFloat()
            )

        @JvmStatic
        fun getBoundingBox(node: LayoutNode): FloatRect {
            // The root's packed size sets the clipping limits for the node's bounds.
            val root = node.findRoot()
            val width = (root.size shr 32).toInt().toFloat()
            val height = (root.size and 0xffffffffL).toInt().toFloat()

            val rootBounds = node.findRoot().boundsIn(node, true)

            // Each edge is clamped into the root's area before mapping, so parts outside the root
            // are dropped.
            val left = rootBounds.left.coerceIn(0f, width)
            val top = rootBounds.top.coerceIn(0f, height)
            val right = rootBounds.right.coerceIn(0f, width)
            val bottom = rootBounds.bottom.coerceIn(0f, height)

            // A rectangle clipped to zero width or height is returned as FloatRect.ZERO rather
            // than mapped.
            if (left == right || top == bottom) {
                return FloatRect.ZERO
            }

            // Map the clipped corners through the root and take their bounding box.
            val topLeft = root.mapPoint(OffsetPacker.pack(left, top))
            // All four corners are mapped because the root's mapping need not keep the rectangle
            // axis-aligned; the min and max below give the enclosing box.
            val topRight = root.mapPoint(OffsetPacker.pack(right, top))
            val bottomRight = root.mapPoint(OffsetPacker.pack(right, bottom))
            val bottomLeft = root.mapPoint(OffsetPacker.pack(left, bottom))

            return FloatRect(
                left = minOf(
                    OffsetUnpacker.unpackX(topLeft),
                    OffsetUnpacker.unpackX(topRight),
                    OffsetUnpacker.unpackX(bottomLeft),
                    OffsetUnpacker.unpackX(bottomRight)
                ),
                top = minOf(
                    OffsetUnpacker.unpackY(topLeft),
                    OffsetUnpacker.unpackY(topRight),
                    OffsetUnpacker.unpackY(bottomLeft),
                    OffsetUnpacker.unpackY(bottomRight)
                ),
                right = maxOf(
                    OffsetUnpacker.unpackX(topLeft),
                    OffsetUnpacker.unpackX(topRight),
                    OffsetUnpacker.unpackX(bottomLeft),
                    OffsetUnpacker.unpackX(bottomRight)
                ),
                bottom = maxOf(
                    OffsetUnpacker.unpackY(topLeft),
                    OffsetUnpacker.unpackY(topRight),
                    OffsetUnpacker.unpackY(bottomLeft),
                    OffsetUnpacker.unpackY(bottomRight)
                )
            )
        }

        /**
         * Walks the parent chain to its top, then, if that top is a LayoutNode, continues through
         * parentNode links until none remain.
         */
        @JvmStatic
        fun Coordinates.findRoot(): Coordinates {
            var root: Coordinates = this
            var parent = root.parent
            while (parent != null) {
                root = parent
                parent = root.parent
            }
            // A layout node root continues up through its enclosing nodes.
            var node = root as? LayoutNode ?: return root
            var next = node.parentNode
            while (next != null) {
                node = next
                next = node.parentNode
            }
            return node
        }

        @JvmStatic
        fun createImageLoader(
            activity: StreamReaderActivity,
        ): ImageLoadTarget {
            // Uses the application context rather than the activity, so the loader does not hold
            // the activity itself.
            val config = ImageLoaderBuilder(activity.applicationContext).apply {
                cachePolicy = CachePolicy.ALWAYS
                // RGB_565 stores 16 bits per pixel with no alpha channel, halving memory compared
                // with ARGB_8888.
                bitmapConfig = Bitmap.Config.RGB_565
            }
            return ImageLoadTarget(ImageLoaderConfig(config))
        }

        /**
         * Throws instead of wrapping when the sum leaves the Long range.
         */
        @JvmStatic
        fun checkedAdd(l: Long, r: Long): Long {
            val result = l + r
            // Overflow can only happen when both operands share a sign and the result's sign
            // differs; e.g. Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both checks fail and it
            // throws.
            if ((l xor r) < 0 || (l xor result) >= 0) {
                return result
            }
            throw ArithmeticException("overflow: checkedAdd($l, $r)")
        }

        @JvmStatic
        fun copyDrawableState(
            targetDrawable: Drawable?,
            sourceDrawable: Drawable?,
        ) {
            // Skips null drawables and self-copies, so the target is only changed when it is a
            // different object.
            if (sourceDrawable != null && targetDrawable != null && targetDrawable != sourceDrawable) {
                targetDrawable.bounds = sourceDrawable.bounds
                targetDrawable.changingConfigurations = sourceDrawable.changingConfigurations
                targetDrawable.setLevel(sourceDrawable.level)
                // Passing false for restart updates visibility without restarting any animation on
                // the target.
                targetDrawable.setVisible(
                    sourceDrawable.isVisible,
                    false
                )
                targetDrawable.setState(sourceDrawable.state)
            }
        }

        /**
         * Neither stream is closed here; callers keep ownership of both.
         */
        @JvmStatic
        fun copyStream(
            inputStream: InputStream,
            outputStream: ByteArrayOutputStream,
        ) {
            val bufLen = 8192
            val buf = ByteArray(bufLen)
            var readLen: Int
            // Stops only when read returns a negative count at end of stream; a read of zero bytes
            // just loops again.
            while (inputStream.read(buf).also { readLen = it } >= 0) {
                outputStream.write(buf, 0, readLen)
            }
        }

        /**
         * Divides with the remainder resolved by the given rounding mode, e.g. 7/2 with HALF_EVEN
         * gives div 3 and rem 1, which sits exactly at half, and since 3 is odd the result becomes
         * 4.
         */
        @JvmStatic
        fun divideRounded(p: Long, q: Long, rm: RoundingMode): Long {
            val div = p / q // throws if q == 0
            val rem = p - q * div // equals p % q
            if (rem == 0L) {
                return div
            }
            // 1 when p and q have the same sign, -1 otherwise.
            val signum = 1 or ((p xor q) shr (Long.SIZE_BITS - 1)).toInt()
            // With p = -7, q = 2, div is -3 and signum is -1, so FLOOR increments and moves the
            // result to -4 while CEILING keeps -3.
            val increment: Boolean =
                when (rm) {
                    RoundingMode.UNNECESSARY ->
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    RoundingMode.DOWN -> false

                    // round toward positive infinity:
                    RoundingMode.CEILING -> signum > 0

                    //round toward negative infinity:
                    RoundingMode.FLOOR -> signum < 0
                    RoundingMode.UP -> true
                    RoundingMode.HALF_EVEN,
                    RoundingMode.HALF_DOWN,
                    RoundingMode.HALF_UP -> {
                        val absRem = abs(rem)
                        // The sign of absRem - (|q| - absRem) tells whether the remainder is
                        // below, at or above half of q, without computing 2 * absRem.
                        val cmpRemToHalfDivisor = absRem - (abs(q) - absRem) // subtract to avoid overflow
                        if (cmpRemToHalfDivisor == 0L) {
                            // exactly on the half mark
                            (rm == RoundingMode.HALF_UP ||
                                    (rm == RoundingMode.HALF_EVEN && (div and 1L) != 0L))
                        } else {
                            cmpRemToHalfDivisor > 0L // more than half of the divisor
                        }
                    }
                }
            // Adding signum moves the quotient away from zero, matching the sign of the true
            // quotient.
            return if (increment) div + signum else div
        }

        /**
         * Both inputs must be non-negative; a zero input returns the other one, so gcd(0, 0) is 0.
         */
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            MathChecks.checkNonNegative(a, "a")
            MathChecks.checkNonNegative(b, "b")
            if (a == 0L) {
                return b
            } else if (b == 0L) {
                return a
            }
            // Binary GCD.
            val aTwos = a.countTrailingZeroBits()
            // Trailing zero bits are stripped so both working values are odd before the loop
            // starts.
            var rA = a shr aTwos // guaranteed nonzero
            val bTwos = b.countTrailingZeroBits()
            var rB = b shr bTwos // guaranteed nonzero
            while (rA != rB) { // loop invariant: rA and rB are both odd
                val delta = rA - rB
                // Equals delta when delta is negative and 0 otherwise, via an arithmetic shift of
                // the sign bit, so the next two lines form the absolute difference and the minimum
                // without branching.
                val minDeltaOrZero = delta and (delta shr (Long.SIZE_BITS - 1))
                // Trace gcd(12, 18): rA 3 and rB 9 give delta -6, so rA becomes 6 and rB 3, and
                // stripping zeros leaves rA 3; the loop ends and 3 shl 1 returns 6.
                rA = delta - minDeltaOrZero - minDeltaOrZero // |rA - rB|
                rB += minDeltaOrZero // min(rA, rB)
                rA = rA shr rA.countTrailingZeroBits()
            }
            // restore common factors of 2
            return rA shl minOf(aTwos, bTwos)
        }

        /**
         * UTF-8 continuation bytes are 0x80 to 0xBF, which as signed bytes are -128 to -65, so any
         * value above -65 is not one.
         */
        @JvmStatic
        fun Byte.isNotUtf8ContinuationByte(): Boolean = this > -0x41

        /**
         * An executor that already listens is returned as is, and a scheduled one keeps its
         * scheduling methods through the scheduled decorator.
         */
        @JvmStatic
        fun ExecutorService.toListeningExecutorService(): ListeningExecutorService = when (this) {
            is ListeningExecutorService -> this
            is ScheduledExecutorService -> MoreExecutors.ScheduledListeningDecorator(this)
            else -> MoreExecutors.ListeningDecorator(this)
        }

        /**
         * Does nothing unless the old database file exists in the default database directory.
         */
        @JvmStatic
        fun Context.migrateWorkDatabase() {
            val oldDbPath = getDatabasePath("androidx.work.workdb")
            if (oldDbPath.exists()) {
                WorkLogger.get().debug(WorkDbConstants.TAG, "Migrating WorkDatabase to the no-backup directory")
                // Each suffixed database file moves along with the database itself.
                val migrationPaths = buildMap(WorkDbConstants.SUFFIXES.size + 1) {
                    // Each suffixed file maps to the same suffix on the database name inside
                    // noBackupFilesDir.
                    for (suffix in WorkDbConstants.SUFFIXES) {
                        val oldFile = File(oldDbPath.path + suffix)
                        val newFile = File(File(noBackupFilesDir, "androidx.work.workdb").path + suffix)
                        put(oldFile, newFile)
                    }
                    // The main database entry is added after the suffixed files, and buildMap
                    // keeps insertion order, so it is moved last.
                    val old = File(oldDbPath.path)
                    val new = File(File(noBackupFilesDir, "androidx.work.workdb").path)
                    put(old, new)
                }

                // Each file is checked separately, so missing suffixed files are skipped without
                // stopping the rest.
                for ((oldDbFile, newDbFile) in migrationPaths) {
                    if (oldDbFile.exists()) {
                        if (newDbFile.exists()) {
                            WorkLogger.get().warning(
                                WorkDbConstants.TAG,
                                "Over-writing contents of $newDbFile"
                            )
                        }
                        // A failed rename is only logged at debug level; the old file stays where
                        // it was and no exception is raised.
                        val renamed = oldDbFile.renameTo(newDbFile)
                        if (renamed) {
                            WorkLogger.get().debug(WorkDbConstants.TAG, "Migrated $oldDbFile to $newDbFile")
                        } else {
                            WorkLogger.get().debug(
                                WorkDbConstants.TAG,
                                "Renaming $oldDbFile to $newDbFile failed"
                            )
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun Int.multiplyAlpha(alpha: Int): Int {
            // Full alpha keeps the color unchanged, and zero alpha clears only the alpha byte.
            if (alpha == 0xFF) {
                return this
            }
            if (alpha == 0) {
                return this and 0x00FFFFFF
            }

            // Adding alpha shr 7 stretches 0..255 to 0..256 so that shr 8 approximates division by
            // 255; e.g. 0x80FF0000 with alpha 128 gives 128 * 129 shr 8 = 64, so 0x40FF0000.
            return ((this ushr 24) * (alpha + (alpha shr 7)) shr 8 shl 24) or (this and 0x00FFFFFF)
        }

        /**
         * Sizes the buffer from available() with at least 8192 bytes; only the output buffer is
         * closed by use, and the input stream stays open.
         */
        @JvmStatic
        fun InputStream.readAllBytes(): ByteArray = ByteArrayOutputStream(maxOf(8192, available())).use { stream ->
            copyStream(this, stream)
            return stream.toByteArray()
        }

        @JvmStatic
        fun Float.roundToInt(): Int = when {
            // NaN is rejected; other values follow Math.round, so 2.5f gives 3, -2.5f gives -2 and
            // infinities clamp to the Int bounds.
            isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            else -> Math.round(this)
        }

        @JvmStatic
        fun Double.roundToLong(): Long = when {
            isNaN() -> throw IllegalArgumentException("Cannot round NaN value.")
            else -> Math.round(this)
        }

        /**
         * Saturates rather than throwing: an overflowing product returns Long.MAX_VALUE, or
         * Long.MIN_VALUE when the signs differ.
         */
        @JvmStatic
        fun checkedMultiply(l: Long, r: Long): Long {
            // Counting leading zeros of each value and its complement estimates the bits the
            // product needs; e.g. 3 and 5 give 62 + 0 + 61 + 0 = 123, so the product fits.
            var leadingZeros = l.countLeadingZeroBits()
            leadingZeros += l.inv().countLeadingZeroBits()
            leadingZeros += r.countLeadingZeroBits()
            leadingZeros += r.inv().countLeadingZeroBits()
            if (leadingZeros > Long.SIZE_BITS + 1) {
                return l * r
            }
            // the return value if we will overflow (which we calculate by overflowing a long :) )
            val limit = Long.MAX_VALUE + ((l xor r) ushr (Long.SIZE_BITS - 1))
            // Fewer than 64 total leading bits means overflow is certain, and a negative l times
            // Long.MIN_VALUE overflows too, although the count alone misses that case.
            if (leadingZeros < Long.SIZE_BITS || (l < 0 && r == Long.MIN_VALUE)) {
                return limit
            }
            val result: Long = l * r
            // In the boundary range the product is checked by dividing it back; l == 0 is tested
            // first to avoid division by zero.
            if (l == 0L || result / l == r) {
                return result
            }
            return limit
        }

        @JvmStatic
        fun setDrawableCallback(
            drawable: Drawable?,
            callback: Drawable.Callback?,
            presenter: AccountPresenter,
        ) {
            // A null callback is still assigned, which detaches the drawable's existing callback.
            if (drawable != null) {
                drawable.callback = callback
                // Only drawables of this type receive the presenter; others get just the callback.
                if (drawable is ClassicRespSuccessSerializer) {
                    drawable.setAccountPresenter(presenter)
                }
            }
        }

        @JvmStatic
        fun showAdFragment(fm: FragmentManager, ad: VideoAdEntity) {
            BackStackRecord(fm).apply {
                // When nothing is registered under the dialog tag the lookup yields null and only
                // c() runs on the record.
                fm.E(VideoAdDialogFragment.TAG)?.let {
                    j(it)
                    f()
                }
                c()
            }
            // The new dialog carries the ad in its argument bundle under "extra_key_ad_content"
            // and uses the same tag as the lookup above.
            VideoAdDialogFragment().apply {
                R(BundleBuilder.of("extra_key_ad_content" to ad))
            }.W(fm, VideoAdDialogFragment.TAG)
        }

        /**
         * Cover, thumbnail and series cover are each combined with the domain's url; null latest
         * or favoriteStamp gives false, and updateTime keeps only the text before the first space,
         * e.g. "abc def" becomes "abc".
         */
        @JvmStatic
        fun MediaData.convertToRecord(domain: ImageDomain): Video = Video(
            id = this.id,
            seriesHashKey = this.seriesHashKey,
            avKey = this.avKey,
            seriesName = this.seriesName,
            name = this.name,
            seriesCover = u2.k(domain.url, this.seriesCover),
            cover = u2.k(domain.url, this.cover),
            thumbnail = u2.k(domain.url, this.thumbnail),
            media = this.media,
            tag = this.tag,
            actor = this.actor,
            duration = this.duration,
            type = this.type,
            ep = this.ep,
            maxEp = this.maxEp,
            views = this.viewCount,
            isNew = this.latest?.let { r1_2.R(it) } ?: false,
            isFavorite = this.favoriteStamp?.let { r1_2.R(it) } ?: false,
            updateTime = this.updatedAt.split(" ").first()
        )

        /**
         * Actors are joined with " / ", e.g. ["A", "B"] gives "A / B", and a null list gives an
         * empty subtitle; the New marker appears only when isNew is exactly true.
         */
        @JvmStatic
        fun Video.toDisplayItem() = VideoItem(
            id = this.id,
            imageUrl = this.cover,
            title = this.name,
            subTitle = this.actor?.joinToString(" / ").orEmpty(),
            views = this.views,
            marker = if (this.isNew == true) Tag.New else null,
            isFavorite = this.isFavorite,
            video = this,
        )
    }
}
