package tls

import okhttp3.Protocol
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.Platform.Companion as AlpnProtocols
import okhttp3.internal.platform.android.SocketAdapter
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.ConscryptPlatform.Companion as ConscryptChecker

class ConscryptSocketAdapter: SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(socket)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // Sockets from another provider get null without calling into Conscrypt.
        return if (matchesSocket(socket)) {
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }
    }

    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, AlpnProtocols.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    override fun isSupported(): Boolean {
        return AVAILABLE
    }

    internal companion object {
        /**
         * The Version class is loaded uninitialized first to check the library is present;
         * NoClassDefFoundError covers a class found but missing its dependencies. Both runtime
         * checks must also pass.
         */
        private val AVAILABLE = try {
            Class.forName(
                "org.conscrypt.Conscrypt\$Version",
                false,
                ConscryptSocketAdapter::class.java.classLoader,
            )
            Conscrypt.isAvailable() && ConscryptChecker.atLeastVersion(2, 1, 0)
        } catch (_: NoClassDefFoundError) {
            false
        } catch (_: ClassNotFoundException) {
            false
        }
    }
}
