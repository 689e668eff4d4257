/*
 * Builds "screen_view" analytics events from the abstract screen getters and hands one to each
 * tracker in AnalyticsRegistry. The companion object holds one lazily created SharedPreferences
 * shared by all callers. It also holds standalone static helpers: exact and saturating integer
 * conversion, digit parsing, C-style byte escaping, big-endian byte packing, file directory and
 * rename handling that throws typed exceptions, and assembly of view-model factories from an
 * activity's or fragment's injected component. None of the helpers read the shared preferences or
 * depend on call order, apart from getPreferences creating the cached instance on first use.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.core.PreferencesSupplier as CollectAdapter
import app.analytics.AnalyticsRegistry
import app.callback.ResultCallback
import app.di.ActivityComponent
import app.di.ViewTag
import com.facebook.common.file.FileUtils.FileDeleteException
import app.geometry.PointValue
import app.geometry.RadiusValue
import app.geometry.RoundedRect
import cache.ViewModelClassMap as KeySet
import app.layout.PropertyHolder
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import app.math.PointPacking
import app.primitives.CharDigits
import app.primitives.IntArrayList
import app.screen.ScreenListener
import com.facebook.common.file.FileUtils.CreateDirectoryException
import com.facebook.common.file.FileUtils.RenameException
import com.facebook.common.file.FileUtils.ParentDirNotFoundException
import app.util3.CompatUtils
import app.viewmodel.ActivityFactoryEntryPoint
import app.viewmodel.DelegatingViewModelFactory
import app.viewmodel.FragmentFactoryEntryPoint
import com.facebook.imagepipeline.nativecode.b_2
import com.google.android.gms.internal.cast.U1_2
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.gms.internal.measurement.z1_2
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import kotlin.math.abs

/**
 * Base class for screens that report screen views to the registered analytics trackers.
 */
abstract class ScreenTracker : ScreenListener {
    abstract fun getScreenClass(): String
    abstract fun getScreenName(): String

    open fun getScreenLabel(): String? = null
    abstract fun getScreenData(): Any?

    /**
     * Sends a "screen_view" event to every registered tracker.
     */
    open fun sendScreenView() {
        // Without both a class and a name no event is built, so getScreenLabel is never consulted
        // in that case.
        if (getScreenClass().isEmpty() || getScreenName().isEmpty()) return
        for (listener in AnalyticsRegistry.trackers) {
            // The getters are read again for each tracker and each tracker gets its own Bundle, so
            // no Bundle instance is shared between trackers.
            val screenClass = getScreenClass()
            val screenName = getScreenName()
            val screenLabel = getScreenLabel()
            val bundle = Bundle()
            bundle.putString("screen_class", screenClass)
            bundle.putString("screen_name", screenName)
            // The label key is left out entirely when there is no label, rather than being stored
            // as null.
            if (screenLabel != null) {
                bundle.putString("screen_label", screenLabel)
            }
            val client = listener.analytics.a
            client.b(c0_2(client, null, "screen_view", bundle, false))
        }
    }

    override fun onStart() {}
    override fun onStop() {}

    abstract fun withScreenName(
        screenName: String,
        transform: ResultCallback?,
    ) : ScreenTracker

    companion object {
        /**
         * Stays null until getPreferences first runs. Because it is a public mutable field,
         * resetting it to null makes the next getPreferences call create a new instance.
         */
        @JvmField
        var preferences: SharedPreferences? = null

        const val DEFAULT_VALUE = 0

        @JvmStatic
        @Throws(Exception::class)
        fun getPreferences(context: Context?): SharedPreferences {
            // Locking on the SharedPreferences class object lets only one caller run the null
            // check and creation at a time, so concurrent first calls produce a single instance.
            // If obtain returns something that is not a SharedPreferences, the cast throws.
            synchronized(SharedPreferences::class.java) {
                if (preferences == null) {
                    preferences = CompatUtils.obtain(CollectAdapter(0, context)) as SharedPreferences
                }
                return preferences!!
            }
        }

        @JvmStatic
        fun parseIntOrNull(s1: String): Int? {
            val result: Long? = run parse@{
                // Returns null for empty input, for a lone "-", for any non-digit character and
                // for values outside the Int range.
                if (s1.isEmpty()) return@parse null
                val negative = s1[0] == '-'
                var position = if (negative) 1 else 0
                if (position == s1.length) return@parse null
                // Only ASCII characters are looked up in the digit table
                val first = s1[position++]
                val firstDigit = if (first.code < 128) CharDigits.digits[first.code].toInt() else -1
                if (firstDigit < 0 || firstDigit >= 10) return@parse null
                // Accumulates negatively so that Long.MIN_VALUE can be reached
                var accum = -firstDigit.toLong()
                // Any accumulator below this cap would overflow when multiplied by 10, so the loop
                // stops there before multiplying.
                val cap = Long.MIN_VALUE / 10
                while (position < s1.length) {
                    val c = s1[position++]
                    val digit = if (c.code < 128) CharDigits.digits[c.code].toInt() else -1
                    if (digit < 0 || digit >= 10 || accum < cap) return@parse null
                    accum *= 10
                    // Rejects the case where subtracting the digit would wrap past Long.MIN_VALUE.
                    // For "12", assuming the table maps these characters to their decimal values,
                    // accum goes -1, then -10, then -12, and the final negation gives 12.
                    if (accum < digit + Long.MIN_VALUE) return@parse null
                    accum -= digit
                }
                // A positive input whose magnitude is exactly that of Long.MIN_VALUE cannot be
                // negated, so it fails here.
                if (negative) accum else if (accum == Long.MIN_VALUE) null else -accum
            }
            // Narrowing keeps only values that survive a round trip. "3000000000" parses as a
            // Long, but its toInt() differs, so the method returns null.
            return if (result != null && result == result.toInt().toLong()) result.toInt() else null
        }

        /**
         * Escapes the bytes like a C string literal, writing non-printable ones as octal.
         */
        @JvmStatic
        fun escapeBytes(u: U1_2): String {
            val builder = StringBuilder(u.j())
            for (i in 0..<u.j()) {
                val b: Byte = u.g(i)
                when (b.toInt()) {
                    '\\'.code -> builder.append("\\\\")
                    '\''.code -> builder.append("\\'")
                    '"'.code -> builder.append("\\\"")
                    0x07 -> builder.append("\\a")
                    '\b'.code -> builder.append("\\b")
                    '\u000c'.code -> builder.append("\\f")
                    '\n'.code -> builder.append("\\n")
                    '\r'.code -> builder.append("\\r")
                    0x09 -> builder.append("\\t")
                    0x0b -> builder.append("\\v")
                    else -> if (b >= ' '.code.toByte() && b <= '~'.code.toByte()) {
                        builder.append(b.toChar())
                    } else {
                        builder.append('\\')
                        // The byte is sign-extended, so the leading octal digit is masked to two
                        // bits. Byte -1 gives 3, 7, 7, which is written as \377, and 0x7F is
                        // written as \177.
                        builder.append('0' + ((b.toInt() ushr 6) and 3))
                        builder.append('0' + ((b.toInt() ushr 3) and 7))
                        builder.append('0' + (b.toInt() and 7))
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendWithTransform(
            builder: StringBuilder,
            o: Any?,
            transform: ResultCallback?,
        ) {
            // A transform takes precedence over the other branches, and its result must be a
            // CharSequence or null, otherwise the cast throws. A null value with no transform is
            // appended as the text "null".
            if (transform != null) builder.append(transform.invoke(o) as CharSequence?)
            else if (o == null || o is CharSequence) builder.append(o as CharSequence?)
            else if (o is Char) builder.append(o)
            else builder.append(o.toString())
        }

        @JvmStatic
        fun asIntList(vararg values: Int): List<Int> {
            // With no arguments this returns the shared empty list; otherwise IntArrayList
            // receives 0, the array length and the array itself.
            return if (values.isEmpty()) Collections.emptyList() else IntArrayList(0, values.size, values)
        }

        /**
         * Sums the absolute gaps between neighbouring items and checks that
         * the vertical total is smaller than the horizontal one.
         */
        @JvmStatic
        fun isClusterCompact(list: ArrayList<PropertyHolder>): Boolean {
            // Lists with fewer than two items are always judged compact.
            if (list.size >= 2) {
                val output = list.zipWithNext { last, n ->
                    PointValue(
                        PointPacking.pack(
                            abs(PointValue.getX(last.layoutInfo().position()) - PointValue.getX(n.layoutInfo().position())),
                            abs(PointValue.getY(last.layoutInfo().position()) - PointValue.getY(n.layoutInfo().position()))
                        )
                    )
                }
                // Gaps from neighbouring pairs are added per axis. Positions (0,0), (10,2) and
                // (15,5) give gaps (10,2) and (5,3), totalling (15,5), and because 5 < 15 the
                // result is true.
                val total = output.reduce { sum, gap -> PointValue(PointValue.plus(sum.packed, gap.packed)) }.packed
                if (!(PointValue.getY(total) < PointValue.getX(total))) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun intValueExact(l: Long): Int {
            val result = l.toInt()
            // The condition is false whenever narrowing changed the value. For example,
            // 4294967297L narrows to 1.
            r1_2.g(l, result.toLong() == l, "Out of range: %s")
            return result
        }

        @JvmStatic
        fun clampToMaxCapacity(i: Int, minCapacity: Int): Int {
            require(minCapacity <= 1073741823) {
                z1_2.l(
                    "min (%s) must be less than or equal to max (%s)",
                    minCapacity,
                    1073741823
                )
            }
            // The result always lies between minCapacity and 1073741823, which is 2^30 - 1. With i
            // = 5 and minCapacity = 16 the result is 16, and with i = Int.MAX_VALUE it is
            // 1073741823.
            return minOf(maxOf(i, minCapacity), 1073741823)
        }

        @JvmStatic
        fun formatValueMessage(prefix: String, value: Any): String {
            // For example, ("Width", 3) gives "Width value: 3".
            return """$prefix value: $value"""
        }

        @JvmStatic
        fun joinToString(separator: String, tokens: List<Any?>): String {
            // Null tokens are written as "null", and the separator appears only between tokens.
            return tokens.joinToString(separator = separator)
        }

        // Big-endian: the first byte is the most significant
        @JvmStatic
        fun bytesToInt(b1: Byte, b2: Byte, b3: Byte, b4: Byte): Int {
            // b1 needs no mask because its sign-extension bits fall off when shifted by 24. The
            // other bytes are masked with 0xFF so that sign extension cannot set high bits. (0x12,
            // 0x34, 0x56, 0x78) gives 0x12345678, and (-1, 0, 0, 1) gives -16777215.
            return b1.toInt() shl 24 or
                    (b2.toInt() and 0xFF shl 16) or
                    (b3.toInt() and 0xFF shl 8) or
                    (b4.toInt() and 0xFF)
        }

        @JvmStatic
        fun createForActivity(activity: ComponentActivity, factory: ViewModelFactory): DelegatingViewModelFactory {
            // The activity's component supplies the view-model keys and a component builder, which
            // are combined with the caller's factory. If those parts have other types, the casts
            // throw.
            val injector = (b_2.k(ActivityFactoryEntryPoint::class.java, activity) as ActivityComponent).viewModelFactoryParts()

            return DelegatingViewModelFactory(
                injector.keys as KeySet,
                Objects.requireNonNull(factory),
                injector.componentBuilder as Pair<Any?, Any?>
            )
        }

        @JvmStatic
        fun createForFragment(activity: Fragment, factory: ViewModelFactory): DelegatingViewModelFactory {
            // Unlike the activity variant, this one takes the factory parts from the parent
            // component of the fragment's component.
            val injector = (b_2.k(FragmentFactoryEntryPoint::class.java, activity) as ViewTag).parent.viewModelFactoryParts()
            return DelegatingViewModelFactory(
                injector.keys as KeySet,
                Objects.requireNonNull(factory),
                injector.componentBuilder as Pair<Any?, Any?>,
            )
        }

        @JvmStatic
        fun indexOfInRange(values: IntArray, value: Int, startInclusive: Int, endExclusive: Int): Int {
            // Returns the first matching index in [startInclusive, endExclusive), or -1 when
            // nothing matches or the range is empty. Indices outside the array throw.
            for (i in startInclusive..<endExclusive) {
                if (values!![i] == value) return i
            }
            return -1
        }

        @JvmStatic
        fun isEndToEndHeader(headerName: String): Boolean {
            // Non end-to-end headers:
            // Connection
            // Keep-Alive
            // Proxy-Authenticate
            // Proxy-Authorization
            // TE
            // Trailers
            // Transfer-Encoding
            // Upgrade
            //
            return !"Connection".equals(headerName, ignoreCase = true)
                    && !"Keep-Alive".equals(headerName, ignoreCase = true)
                    && !"Proxy-Authenticate".equals(
                headerName,
                ignoreCase = true
            )
                    && !"Proxy-Authorization".equals(
                headerName,
                ignoreCase = true
            )
                    && !"TE".equals(headerName, ignoreCase = true)
                    && !"Trailers".equals(headerName, ignoreCase = true)
                    && !"Transfer-Encoding".equals(
                headerName,
                ignoreCase = true
            )
                    && !"Upgrade".equals(headerName, ignoreCase = true)
        }

        /**
         * True when all four corner radii have one and the same value on both axes.
         */
        @JvmStatic
        fun hasAllEqualCoordinates(nodes: RoundedRect): Boolean {
            val first = nodes.topLeftRadius
            // Each component is compared with the top-left x value. Eight radii all equal to 4
            // give true; if the top-left corner is (4,4) and any other component is 5, the result
            // is false.
            return (RadiusValue.getX(first) == RadiusValue.getY(first))
                    && (RadiusValue.getX(first) == RadiusValue.getX(nodes.topRightRadius))
                    && (RadiusValue.getX(first) == RadiusValue.getY(nodes.topRightRadius))
                    && (RadiusValue.getX(first) == RadiusValue.getX(nodes.bottomRightRadius))
                    && (RadiusValue.getX(first) == RadiusValue.getY(nodes.bottomRightRadius))
                    && (RadiusValue.getX(first) == RadiusValue.getX(nodes.bottomLeftRadius))
                    && (RadiusValue.getX(first) == RadiusValue.getY(nodes.bottomLeftRadius))
        }
        @JvmStatic
        fun ensureDirectory(file: File) {
            if (file.exists()) {
                // An existing directory is accepted as it is, with nothing created or deleted.
                if (file.isDirectory) {
                    return
                }
                // A plain file is in the way; it has to be removed first.
                if (!file.delete()) {
                    // The deletion failure is attached as the cause so that callers can tell it
                    // apart from a failed mkdirs.
                    val e = CreateDirectoryException(file.absolutePath)
                    e.initCause(FileDeleteException(file.absolutePath))
                    throw e
                }
            }

            // If mkdirs() fails, check whether the directory exists anyway.
            if (!file.mkdirs() && !file.isDirectory) {
                // mkdirs also creates missing parents. The exception thrown here carries only the
                // path and no cause.
                throw CreateDirectoryException(file.absolutePath)
            }
        }
        @JvmStatic
        fun renameOrThrow(file: File, file1: File) {
            // The target is removed first so that the rename does not collide with an existing
            // file; the result of this delete is ignored.
            file1.delete()
            if (!file.renameTo(file1)) {
                val e: Throwable = RenameException(
                    "Unknown error renaming ${file.absolutePath} to ${file1.absolutePath}"
                )
                // The cause is picked in a fixed order: the target still exists, then the source's
                // parent is missing, then the source is missing. A source with no parent skips the
                // second check, and when no case applies the cause stays null.
                val cause: IOException? = if (file1.exists())
                    FileDeleteException(file1.absolutePath)
                else if (file.parentFile?.exists() == false)
                    ParentDirNotFoundException(file.absolutePath)
                else if (!file.exists())
                    FileNotFoundException(file.absolutePath)
                else null
                e.initCause(cause)
                throw e
            }
        }

        @JvmStatic
        fun saturatedToInt(value: Long): Int {
            return when {
                // Values outside the Int range saturate instead of wrapping: 3000000000L gives
                // Int.MAX_VALUE and -3000000000L gives Int.MIN_VALUE.
                value > Int.Companion.MAX_VALUE -> Int.Companion.MAX_VALUE
                value < Int.Companion.MIN_VALUE -> Int.Companion.MIN_VALUE
                else -> value.toInt()
            }
        }
        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            if (collection is IntArrayList) {
                // Only the elements from start to end of the backing array are copied.
                return Arrays.copyOfRange(collection.array, collection.start, collection.end)
            }
            // Every element must be a Number, otherwise the cast throws. Fractional values are
            // truncated toward zero, so 2.9 becomes 2.
            return collection.map({ t -> (t as Number).toInt() }).toIntArray()
        }
    }
}
