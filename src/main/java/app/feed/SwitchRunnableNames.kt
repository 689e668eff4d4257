@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.feed

import kotlinx.serialization.internal.EnumSerializer
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Http2Writer
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

/*
 * The short (R8) member names SwitchRunnable's merged kotlinx.serialization (kind 3) and OkHttp
 * (kinds 6 to 8) branches use, each read through the library member it stands for.
 */

/** The enum constants the serializer was built over (its private `values`). */
internal val EnumSerializer<*>.a: Array<out Enum<*>>
    get() = EnumSerializer::class.java.getDeclaredField("values")
        .apply { isAccessible = true }
        .get(this) as Array<out Enum<*>>

/** The connection's listener. */
internal val Http2Connection.a: Http2Connection.Listener
    get() = this.listener

/** The open streams by id. */
internal val Http2Connection.b: MutableMap<Int, Http2Stream>
    get() = streams

/** The connection name used in task names and log lines. */
internal val Http2Connection.c: String
    get() = connectionName

/** The queue the listener's onSettings calls run on (a private field of the connection). */
internal val Http2Connection.j: TaskQueue
    get() = Http2Connection::class.java.getDeclaredField("settingsListenerQueue")
        .apply { isAccessible = true }
        .get(this) as TaskQueue

/** The peer's settings. */
internal var Http2Connection.r: Settings
    get() = peerSettings
    set(value) {
        peerSettings = value
    }

/** The frame writer. */
internal val Http2Connection.w: Http2Writer
    get() = writer

/** Applies the peer's settings to the writer and acknowledges them. */
internal fun Http2Writer.a(peerSettings: Settings) = applyAndAckSettings(peerSettings)

/** The connection a reader runnable belongs to (its outer instance). */
internal val Http2Connection.ReaderRunnable.b: Http2Connection
    get() = Http2Connection.ReaderRunnable::class.java.getDeclaredField("this\$0")
        .apply { isAccessible = true }
        .get(this) as Http2Connection

/** The initial window size these settings give. */
internal fun Settings.a(): Int = initialWindowSize

/** How many bytes the stream may write before it must wait for a window update. */
internal var Http2Stream.e: Long
    get() = writeBytesMaximum
    set(value) {
        this.writeBytesMaximum = value
    }

/** The platform in use. */
internal val Platform.Companion.a: Platform
    get() = get()

/** Logs [message] at [level] with [t]. */
internal fun Platform.h(message: String, t: Throwable?, level: Int) = log(message, level, t)
