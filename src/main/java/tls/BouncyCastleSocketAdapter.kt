/*
 * Connects BouncyCastle JSSE sockets to SocketAdapter for ALPN. It reads and writes the
 * application protocol through BCSSLSocket and its parameters. Availability comes from a single
 * class lookup made when the companion loads.
 */
package tls

import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import platform.AlpnProtocols
import javax.net.ssl.SSLSocket

class BouncyCastleSocketAdapter: SocketAdapter {
    override fun isSupported(socket: SSLSocket) = false

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        (socket as BCSSLSocket)
        // A null or empty protocol both come back as null; the cast throws for a socket that is
        // not a BCSSLSocket.
        return socket.applicationProtocol
            .takeIf { it != null && !it.isEmpty() }
    }

    override fun setProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (!isSupported(socket)) return
        (socket as BCSSLSocket)
        val sslParams = socket.parameters
        sslParams.setApplicationProtocols(AlpnProtocols.names(protocols).toTypedArray())
        socket.parameters = sslParams
    }

    override fun isAvailable(): Boolean {
        return AVAILABLE
    }

    internal companion object {
        /**
         * The lookup passes false for initialize, so the provider class is loaded but not
         * initialised; a ClassNotFoundException makes this false.
         */
        private val AVAILABLE: Boolean = try {
            Class.forName(
                "org.bouncycastle.jsse.provider.BouncyCastleJsseProvider",
                false,
                BouncyCastleSocketAdapter::class.java.classLoader,
            )
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
