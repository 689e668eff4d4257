/*
 * Connects Conscrypt sockets to SocketAdapter, using Conscrypt's static helpers to set and read
 * ALPN protocols. Each socket call first checks Conscrypt.isConscrypt, so other sockets give null
 * or are left untouched.
 */
package tls

import okhttp3.Protocol
import org.conscrypt.Conscrypt
import platform.AlpnProtocols
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter: SocketAdapter {
    override fun isSupported(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        return if (isSupported(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun setProtocols(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (isSupported(socket)) {
            // Session tickets are turned on at the same time as the protocol list, and only on
            // Conscrypt sockets.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, AlpnProtocols.names(protocols).toTypedArray())
        }
    }

    override fun isAvailable(): Boolean {
        return AVAILABLE
    }

    internal companion object {
        /**
         * Computed once: the Version class must load, and both Conscrypt.isAvailable and
         * ConscryptChecker.isAvailable must return true. Both catch clauses cover Conscrypt
         * classes that are missing at run time.
         */
        private val AVAILABLE = try {
            Class.forName(
                "org.conscrypt.Conscrypt\$Version",
                false,
                ConscryptSocketAdapter::class.java.classLoader,
            )
            Conscrypt.isAvailable() && ConscryptChecker.isAvailable()
        } catch (_: NoClassDefFoundError) {
            false
        } catch (_: ClassNotFoundException) {
            false
        }
    }
}
