package timeouts

import java.util.concurrent.TimeUnit

/** The HTTP client's read and connect timeout. */
object Timeouts {
    private const val SECONDS = 30L

    /** The timeout in milliseconds, as the client builder takes it (an Int). */
    @JvmStatic
    fun checkedMillis(): Int = Math.toIntExact(TimeUnit.SECONDS.toMillis(SECONDS))
}
