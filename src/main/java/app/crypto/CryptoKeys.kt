package app.crypto

/**
 * The keys AppServiceProvider fills from Secrets, one per field, and AdCrypto reads: the host list key pair
 * (key, iv), the response passphrase, and the media key pairs for comic pages, videos and ads.
 */
class CryptoKeys {
    var hostKey: String? = null
    var hostIv: String? = null
    var dataKey: String? = null
    var cKey: String? = null
    var cIv: String? = null
    var vKey: String? = null
    var vIv: String? = null
    var adKey: String? = null
    var adIv: String? = null

    val key get() = hostKey
    val iv get() = hostIv
    val passphrase get() = dataKey
    val keyPrimary get() = cKey
    val ivPrimary get() = cIv
    val keySecondary get() = vKey
    val ivSecondary get() = vIv
    val keyTertiary get() = adKey
    val ivTertiary get() = adIv
}
