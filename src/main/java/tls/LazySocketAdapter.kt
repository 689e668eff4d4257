/*
 * Wraps a SocketAdapter that the matcher builds on first use, only for a socket the matcher
 * accepts. The same adapter is then reused for every later call.
 */
package tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

class LazySocketAdapter(
    private val matcher: AdapterMatcher,
) : SocketAdapter{
    private var delegate: SocketAdapter? = null

    /**
     * Synchronized so that concurrent callers create at most one delegate. Once set, the delegate
     * is returned even for sockets the matcher rejects.
     */
    @Synchronized
    fun getDelegate(socket: SSLSocket): SocketAdapter? {
        if (delegate == null && matcher.matches(socket)) {
            delegate = matcher.create(socket)
        }

        return delegate
    }

    override fun isSupported(socket: SSLSocket) = matcher.matches(socket)

    override fun isAvailable() = true

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return getDelegate(socket)?.getSelectedProtocol(socket)
    }

    override fun setProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getDelegate(socket)?.setProtocols(socket, hostname, protocols)
    }
}
