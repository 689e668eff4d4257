package platform

import okhttp3.Protocol
import okhttp3.internal.platform.Platform

/** ALPN names of the given protocols, as sent in the TLS handshake (HTTP/1.0 is left out). */
object AlpnProtocols {
    fun names(protocols: List<Protocol>): List<String> = Platform.alpnProtocolNames(protocols)
}
