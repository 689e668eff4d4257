package h3

import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Queue

/**
 * Wraps the stream [a] and keeps the first IOException a read throws, so the decoder can report it
 * after decoding (Glide's ExceptionPassthroughInputStream). Instances are pooled in [c].
 */
class e_2 : InputStream() {
    @JvmField
    var a: InputStream? = null

    /** The IOException the wrapped stream threw, if any. */
    var exception: IOException? = null
        private set

    private fun stream(): InputStream = a ?: throw IOException("No stream set")

    override fun available(): Int = guard { stream().available() }

    override fun close() = guard { stream().close() }

    override fun mark(readlimit: Int) = stream().mark(readlimit)

    override fun markSupported(): Boolean = stream().markSupported()

    override fun read(): Int = guard { stream().read() }

    override fun read(b: ByteArray): Int = guard { stream().read(b) }

    override fun read(b: ByteArray, off: Int, len: Int): Int = guard { stream().read(b, off, len) }

    override fun reset() = guard { stream().reset() }

    override fun skip(n: Long): Long = guard { stream().skip(n) }

    private inline fun <T> guard(block: () -> T): T {
        try {
            return block()
        } catch (e: IOException) {
            exception = e
            throw e
        }
    }

    /** Drops the stream and the kept exception and returns this wrapper to the pool. */
    fun a() {
        exception = null
        a = null
        synchronized(c) {
            c.offer(this)
        }
    }

    companion object {
        @JvmField
        val c: Queue<e_2> = ArrayDeque(0)
    }
}
