/*
 * Reloads local and remote ads for the given key and stores both on the owner.
 */
package app.feed

class SetPreferenceRunner(
    private val owner: AdsViewModel,
    private val key: String
) {
    suspend operator fun invoke() {
        owner.localAds = owner.loadLocalAds(key)
        owner.remoteAds = owner.loadRemoteAds(key)
    }
}
