package tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.DeferredSocketAdapter.Factory as AdapterMatcher
import okhttp3.internal.platform.android.SocketAdapter

class LazySocketAdapter(
    private val matcher: AdapterMatcher,
) : SocketAdapter{
    private var delegate: SocketAdapter? = null

    /**
     * Synchronized so concurrent callers create the delegate at most once; after the first match
     * it is reused for every later socket, even ones the matcher rejects.
     */
    @Synchronized
    fun getDelegate(socket: SSLSocket): SocketAdapter? {
        if (delegate == null && matcher.matchesSocket(socket)) {
            delegate = matcher.create(socket)
        }

        return delegate
    }

    override fun matchesSocket(socket: SSLSocket) = matcher.matchesSocket(socket)

    override fun isSupported() = true

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return getDelegate(socket)?.getSelectedProtocol(socket)
    }

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getDelegate(socket)?.configureTlsExtensions(socket, hostname, protocols)
    }
}
