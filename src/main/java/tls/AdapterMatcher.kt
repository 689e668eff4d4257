package tls

import javax.net.ssl.SSLSocket

/**
 * Decides which sockets a LazySocketAdapter serves, and builds the real adapter for the first
 * socket that matches.
 */
interface AdapterMatcher {
    fun matches(socket: SSLSocket): Boolean

    fun create(socket: SSLSocket): SocketAdapter
}
