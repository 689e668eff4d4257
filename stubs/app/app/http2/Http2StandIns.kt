// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okio.BufferedSink

/** Writes HTTP/2 frames to [sink]. */
class Http2Writer(private val sink: BufferedSink) {
    /** Writes a PING frame (type 6, 8 bytes, stream 0) carrying the two payload words. */
    @Synchronized
    @Throws(IOException::class)
    fun ping(payload1: Int, payload2: Int, ack: Boolean) {
        // 24-bit length
        sink.writeByte(0)
        sink.writeByte(0)
        sink.writeByte(8)
        sink.writeByte(6)
        sink.writeByte(if (ack) 1 else 0)
        sink.writeInt(0)
        sink.writeInt(payload1)
        sink.writeInt(payload2)
        sink.flush()
    }

    @Synchronized
    fun close() {
        sink.close()
    }
}

/** An HTTP/2 connection: frames go out through [writer]. */
class Http2Session(@JvmField val writer: Http2Writer) {
    @JvmField var failure: IOException? = null

    /** Ends the connection after [cause]; the codes say why. */
    fun failConnection(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) {
        failure = cause
        try {
            writer.close()
        } catch (ignored: IOException) {
        }
    }
}
