package media.cache.sort

/**
 * Firebase installation ID and its authentication token.
 */
data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
