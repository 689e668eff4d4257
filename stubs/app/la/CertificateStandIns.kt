// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package la

import java.security.cert.Certificate

/** OkHttp's CertificatePinner (R8 name): [b] is its certificate chain cleaner, null when none is set. */
class e_2(@JvmField val b: Cleaner?) {
    /** Cleans a server's certificate chain for a host; this stand-in keeps the chain as given. */
    open class Cleaner {
        open fun e(hostname: String, chain: List<Certificate>): List<Certificate> = chain
    }
}

/** OkHttp's Handshake (R8 name): [a] gives the peer's certificates. */
class m_2(private val peerCertificates: List<Certificate>) {
    fun a(): List<Certificate> = peerCertificates
}

/** OkHttp's Address (R8 name): [h] is its URL, whose [Url.d] is the host. */
class a_2(@JvmField val h: Url) {
    class Url(@JvmField val d: String)
}
