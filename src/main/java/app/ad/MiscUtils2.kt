/*
 * Collects helpers for futures, work-schedule value conversion, stored trigger decoding, themed
 * drawable lookup and string parsing and formatting. The future helpers either register listeners
 * on a future or read a finished result, and awaitFuture bridges a future into a suspending call.
 * The integer converters throw on unknown input instead of defaulting, and stateToInt and
 * toWorkState use the same numbering, so a state written by one reads back through the other. The
 * only shared state is vectorDrawableEnabled, which getDrawableCompat reads and clears for every
 * caller.
 */
package app.ad

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.util4.TaggedWrapper
import androidx.datastore.preferences.protobuf.h
import com.google.android.gms.internal.cast.N_2
import com.google.common.util.concurrent.A_2
import com.google.common.util.concurrent.E_2
import com.google.common.util.concurrent.x_2
import com.google.common.util.concurrent.y_2
import com.google.common.util.concurrent.z_2
import http.MediaType
import androidx.work.Constraints.ContentUriTrigger
import androidx.work.WorkInfo.State as WorkState
import collect.HomeRepository
import com.google.common.collect.ImmutableList
import collect.ImmutableListBuilder
import trigger.TriggerFactory
import network.TriggerSet
import theme.ThemedContext
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.common.util.concurrent.Futures
import listener.ResumeListener
import concurrent.DirectExecutor
import app.work.functions.SwitchedFunction

object MiscUtils2 {

    /** Cleared once the themed drawable lookup fails with NoClassDefFoundError, so later calls skip it. */
    @Volatile
    var vectorDrawableEnabled = true

    /**
     * A null value yields the static A_2.b instead of a new A_2 wrapping null.
     */
    fun immediateFuture(value: Any?): A_2 =
        if (value == null) A_2.b else A_2(value)

    /**
     * The y_2 listener is built from the future and the callback, and is registered through the
     * future's addListener to run on the given executor.
     */
    fun addCallback(future: E_2, callback: x_2, executor: Executor) {
        future.addListener(y_2(future, callback, 0), executor)
    }

    /**
     * Returns a new z_2 that already holds the given exception.
     */
    fun immediateFailedFuture(throwable: RuntimeException): z_2 =
        z_2().apply { setException(throwable) }

    suspend fun awaitFuture(future: E_2): Any? {
        try {
            // A finished future is read at once through Guava's Futures.getDone, so no suspension
            // happens.
            if (future.isDone) {
                return Futures.getDone(future)
            }
        } catch (e: ExecutionException) {
            // The cause is rethrown instead of the ExecutionException wrapper, so callers see the
            // original failure.
            throw e.cause!!
        }
        // Otherwise the coroutine suspends until ResumeListener, run on the direct executor,
        // resumes it; cancelling the coroutine hands the future to SwitchedFunction(25, future).
        return suspendCancellableCoroutine { continuation ->
            future.addListener(
                ResumeListener(future, continuation, 1),
                DirectExecutor.INSTANCE,
            )
            continuation.invokeOnCancellation(SwitchedFunction(25, future)::invoke)
        }
    }

    fun isMediaStoreUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    fun toUnsignedShort(value: Int): Int {
        // The modulus is 32767 - (-32768) + 1 = 65536, and a negative remainder is shifted up
        // once. So -1 gives 65535, 70000 gives 4464 and 65536 gives 0, and every result falls in
        // 0..65535.
        val remainder = value % (Short.MAX_VALUE - Short.MIN_VALUE + 1)
        if (remainder >= 0) {
            return remainder
        }
        return remainder + (Short.MAX_VALUE - Short.MIN_VALUE + 1)
    }

    /**
     * Reads an int count, then that many UTF string and boolean pairs, and turns each pair into a
     * ContentUriTrigger. The LinkedHashSet keeps read order and drops duplicates, and empty input
     * returns an empty set without opening a stream.
     */
    fun deserializeContentUris(bytes: ByteArray): LinkedHashSet<ContentUriTrigger> {
        val returnValue = LinkedHashSet<ContentUriTrigger>()
        if (bytes.isEmpty()) return returnValue
        ByteArrayInputStream(bytes).use { byteStream ->
            try {
                ObjectInputStream(byteStream).use { objectStream ->
                    for (i in 0 until objectStream.readInt()) {
                        returnValue.add(
                            ContentUriTrigger(Uri.parse(objectStream.readUTF()), objectStream.readBoolean())
                        )
                    }
                }
            } catch (e: IOException) {
                // The IOException is only printed, so truncated data returns the triggers read
                // before the failure.
                e.printStackTrace()
            }
        }
        return returnValue
    }

    /**
     * The when covers every WorkState, so no else branch is needed; FAILED, for example, is 3 here
     * and in toWorkState.
     */
    fun stateToInt(state: WorkState): Int {
        return when (state) {
            WorkState.ENQUEUED -> 0
            WorkState.RUNNING -> 1
            WorkState.SUCCEEDED -> 2
            WorkState.FAILED -> 3
            WorkState.BLOCKED -> 4
            WorkState.CANCELLED -> 5
        }
    }

    /**
     * Stored values 0 to 4 shift up by one, so 2 gives 3. The value 5 maps to 6 only on API 30 or
     * higher and throws below it, and any other value also throws.
     */
    fun toNetworkType(value: Int): Int {
        return when (value) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> {
                if (Build.VERSION.SDK_INT >= 30) {
                    6
                } else {
                    throw IllegalArgumentException("Could not convert $value to NetworkType")
                }
            }
            else -> throw IllegalArgumentException("Could not convert $value to NetworkType")
        }
    }

    /**
     * Only 0 and 1 are accepted, each shifted up by one; anything else throws.
     */
    fun toBackoffPolicy(value: Int): Int {
        return when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
        }
    }

    /**
     * Uses the same shift-by-one scheme as toBackoffPolicy, for 0 and 1 only.
     */
    fun toOutOfQuotaPolicy(value: Int): Int {
        return when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
        }
    }

    /**
     * An unknown number throws instead of mapping to a default state, so a corrupt stored value
     * surfaces here.
     */
    fun toWorkState(value: Int): WorkState {
        return when (value) {
            0 -> WorkState.ENQUEUED
            1 -> WorkState.RUNNING
            2 -> WorkState.SUCCEEDED
            3 -> WorkState.FAILED
            4 -> WorkState.BLOCKED
            5 -> WorkState.CANCELLED
            else -> throw IllegalArgumentException("Could not convert $value to State")
        }
    }

    /**
     * Below API 28, or on empty input, the bytes are ignored and TriggerSet(null) is returned.
     * Otherwise the layout is a length-prefixed int array of ids followed by a length-prefixed int
     * array of values, and IOExceptions are not caught, so they reach the caller.
     */
    fun deserializeTriggers(bytes: ByteArray): TriggerSet {
        if (Build.VERSION.SDK_INT < 28 || bytes.isEmpty()) {
            return TriggerSet(null)
        }
        ByteArrayInputStream(bytes).use { byteStream ->
            ObjectInputStream(byteStream).use { objectStream ->
                val triggerIds = IntArray(objectStream.readInt())
                for (i in triggerIds.indices) {
                    triggerIds[i] = objectStream.readInt()
                }
                val triggerValues = IntArray(objectStream.readInt())
                for (i in triggerValues.indices) {
                    triggerValues[i] = objectStream.readInt()
                }
                // Values are passed before ids, the reverse of the order they were read.
                return TriggerFactory.create(triggerValues, triggerIds)
            }
        }
    }

    /**
     * Adds in Long and rejects any result that changes when narrowed. Int.MAX_VALUE + 1 is
     * 2147483648L, which narrows to -2147483648, so it throws ArithmeticException.
     */
    fun checkedAdd2(a: Int, b: Int): Int {
        val result = a.toLong() + b
        if (result != result.toInt().toLong()) {
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        return result.toInt()
    }

    /**
     * Tries the themed lookup while vectorDrawableEnabled is set. A NoClassDefFoundError turns
     * that path off. An IllegalStateException falls back to resources.getDrawable when the two
     * contexts have different package names and is rethrown when they match, and NotFoundException
     * falls through. The final lookup uses the supplied theme or, if it is null, the theme of the
     * resources context.
     */
    fun getDrawableCompat(context: Context, resources: Context, resId: Int, theme: Resources.Theme?): Drawable? {
        try {
            if (vectorDrawableEnabled) {
                return getDrawableWithTheme(resources, resId, theme)
            }
        } catch (e: NoClassDefFoundError) {
            vectorDrawableEnabled = false
        } catch (e: IllegalStateException) {
            if (context.packageName != resources.packageName) {
                return resources.getDrawable(resId)
            }
            throw e
        } catch (e: Resources.NotFoundException) {
            // fall through to the plain resources lookup below
        }
        val usedTheme = theme ?: resources.theme
        return resources.resources.getDrawable(resId, usedTheme)
    }

    /**
     * A null theme skips the wrapper and loads straight from the given context. Otherwise a
     * ThemedContext over the context takes the theme and that theme's resource configuration
     * before SupportUtils loads the drawable through it.
     */
    fun getDrawableWithTheme(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
        if (theme == null) {
            return SupportUtils.getDrawable(context, resId)
        }
        val contextThemeWrapper = ThemedContext(context)
        contextThemeWrapper.overrideTheme = theme
        contextThemeWrapper.applyOverrideConfiguration(theme.resources.configuration)
        return SupportUtils.getDrawable(contextThemeWrapper, resId)
    }

    fun checkNotNull(message: String, value: Any?) {
        if (value == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Requires a finished future and fails with IllegalStateException otherwise. get is retried
     * after each InterruptedException, and the finally block sets the thread's interrupt flag
     * again so callers still see the interruption. An ExecutionException from get propagates
     * unchanged.
     */
    @Throws(ExecutionException::class)
    fun getUninterruptibly(future: Future<*>): Any? {
        var interrupted = false
        try {
            check(future.isDone) { "Future was expected to be done: $future" }
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Collections are copied in a single call, while other iterables are walked once. Zero
     * elements give HomeRepository.e, one gives ImmutableList.of, and more go through
     * ImmutableListBuilder(4). Each result is returned as TaggedWrapper(29, result).
     */
    fun toImmutableList(iterable: Iterable<*>): TaggedWrapper {
        val result = if (iterable is Collection<*>) {
            ImmutableList.copyOf(iterable)
        } else {
            val it = iterable.iterator()
            if (!it.hasNext()) {
                HomeRepository.e
            } else {
                val first = it.next()
                if (!it.hasNext()) {
                    ImmutableList.of(first)
                } else {
                    val builder = ImmutableListBuilder(4)
                    builder.add(first)
                    while (it.hasNext()) {
                        builder.add(it.next())
                    }
                    builder.build()
                }
            }
        }
        return TaggedWrapper(29, result)
    }

    /**
     * Non-empty input puts each element on its own line, trims trailing whitespace and appends
     * "},". For example, listOf(1, 2) joins to "\n1,\n2\n", trims to "\n1,\n2" and returns
     * "\n1,\n2},". Empty input returns " }" with no comma.
     */
    fun formatCollection(collection: Collection<*>): String {
        return if (collection.isNotEmpty()) {
            val formatted = collection.joinToString(
                separator = ",\n",
                prefix = "\n",
                postfix = "\n",
            )
            "${formatted.trimEnd()}},"
        } else {
            " }"
        }
    }

    fun toMediaType(value: String): MediaType {
        // MediaType.e.b(0, value) must return a match or the value is rejected. Its groups 1 and 2
        // become the type and subtype, lowercased with Locale.ROOT, while the unchanged input
        // string is what gets passed to MediaType.
        val typeSubtype = MediaType.e.b(0, value)
            ?: throw IllegalArgumentException("No subtype found for: \"$value\"")
        val type = typeSubtype.groupValues[1].lowercase(Locale.ROOT)
        val subtype = typeSubtype.groupValues[2].lowercase(Locale.ROOT)
        val parameterNamesAndValues = ArrayList<String>()
        // Each later parameter match starts just past the previous match. The loop ends when that
        // start reaches the end of the string, and names and values are stored alternately, as in
        // [name0, value0, name1, value1].
        var lastIndex = typeSubtype.range.last
        while (true) {
            val start = lastIndex + 1
            if (start >= value.length) {
                return MediaType(value, type, subtype, parameterNamesAndValues.toTypedArray())
            }
            val parameter = MediaType.f.b(start, value)
                ?: throw IllegalArgumentException(
                    "Parameter is not formatted correctly: \"${value.substring(start)}\" for: \"$value\""
                )
            val name = parameter.groups[1]?.value
            // A match with no name group only moves the position forward and adds nothing.
            if (name == null) {
                lastIndex = parameter.range.last
                continue
            }
            var parameterValue = parameter.groups[2]?.value
            if (parameterValue == null) {
                // unquoted form lives in the third group
                parameterValue = parameter.groups[3]!!.value
            } else if (parameterValue.startsWith('\'') && parameterValue.endsWith('\'') && parameterValue.length > 2) {
                // Strips the surrounding single quotes, so 'abc' becomes abc, while a value of
                // exactly two quote characters is left as is because of the length check.
                parameterValue = parameterValue.substring(1, parameterValue.length - 1)
            }
            parameterNamesAndValues.add(name)
            parameterNamesAndValues.add(parameterValue)
            lastIndex = parameter.range.last
        }
    }

    /**
     * Start goes in the upper 32 bits and end in the lower 32, masked to that half, so start 1 and
     * end 2 pack to 4294967298. Negative arguments are rejected first.
     */
    fun packIntPair(start: Int, end: Int): Long {
        require(start >= 0) { "start cannot be negative. [start: $start, end: $end]" }
        require(end >= 0) { "end cannot be negative. [start: $start, end: $end]" }
        return (start.toLong() shl 32) or (end.toLong() and 4294967295L)
    }

    /**
     * Quote, apostrophe and backslash get a backslash, and codes 7 to 13 get their letter escapes.
     * Other printable ASCII from 32 to 126 is copied, and every other value becomes a three-digit
     * octal escape.
     */
    fun escapeBytes(bytes: h): String {
        val result = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            val c = bytes.g(i).toInt()
            when (c) {
                34 -> result.append("\\\"")
                39 -> result.append("\\\'")
                92 -> result.append("\\\\")
                7 -> result.append("\\a")
                8 -> result.append("\\b")
                9 -> result.append("\\t")
                10 -> result.append("\\n")
                11 -> result.append("\\v")
                12 -> result.append("\\f")
                13 -> result.append("\\r")
                else -> {
                    if (c < 32 || c > 126) {
                        result.append('\\')
                        // The digits come from the low 8 bits, so 200 becomes \310, and a negative
                        // int yields the octal digits of its low byte.
                        result.append(('0'.code + (c ushr 6 and 3)).toChar())
                        result.append(('0'.code + (c ushr 3 and 7)).toChar())
                        result.append(('0'.code + (c and 7)).toChar())
                    } else {
                        result.append(c.toChar())
                    }
                }
            }
        }
        return result.toString()
    }

    fun getIntegerMap(bundle: Bundle, key: String): Map<Int, Int> {
        // A missing key makes getSerializable return null, and the method then returns N_2.g.
        // Entries with a null key or value are dropped, any other non-Int entry throws
        // ClassCastException, and the copy is returned unmodifiable.
        val savedMap = bundle.getSerializable(key) as Map<*, *>? ?: return N_2.g as Map<Int, Int>
        val returnedMap = hashMapOf<Int, Int>()
        for ((k, v) in savedMap) {
            if (k != null && v != null) {
                returnedMap[k as Int] = v as Int
            }
        }
        return Collections.unmodifiableMap(returnedMap)
    }

    /**
     * Exact equality returns true at once. Otherwise current must start with '(' and its
     * parentheses must balance, with the outermost pair closing only at the last character; the
     * trimmed text inside is then compared. So "( abc )" matches abc, "(a)(b)" fails when the
     * depth reaches zero at index 2, and "((x))" matches (x).
     */
    fun matchesWrapped(current: String, description: String?): Boolean {
        if (current == description) {
            return true
        }
        val length = current.length
        if (length == 0) {
            return false
        }
        var open = 0
        var i = 0
        var j = 0
        while (j < length) {
            val c = current[j]
            // i is reassigned to k each pass and so always equals j, the index of the current
            // character.
            val k = i + 1
            if (i == 0 && c != '(') {
                return false
            }
            when {
                c == '(' -> open++
                c == ')' -> {
                    open--
                    if (open == 0 && i != length - 1) {
                        return false
                    }
                }
            }
            j++
            i = k
        }
        return if (open == 0) {
            current.substring(1, length - 1).trim() == description
        } else {
            false
        }
    }

    const val DEFAULT_START = 0
    const val DEFAULT_KIND = 0
}
