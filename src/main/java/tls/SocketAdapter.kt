package tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * One TLS provider's ALPN support: whether the provider is present, whether it handles a given
 * socket, and how to set and read the negotiated application protocol on it.
 */
interface SocketAdapter {
    fun isAvailable(): Boolean

    fun isSupported(socket: SSLSocket): Boolean

    fun getSelectedProtocol(socket: SSLSocket): String?

    fun setProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
