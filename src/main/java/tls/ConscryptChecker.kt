package tls

import okhttp3.internal.platform.ConscryptPlatform

/** Whether the Conscrypt on the class path is new enough (2.1.0 or later) for ALPN use. */
object ConscryptChecker {
    fun isAvailable(): Boolean = ConscryptPlatform.atLeastVersion(2, 1, 0)
}
