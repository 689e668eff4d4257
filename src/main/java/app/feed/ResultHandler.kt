/*
 * Fetches the ad configuration from the repository and applies it to the owner.
 */
package app.feed

class ResultHandler(
    private val owner: HistoryViewModel
) {
    suspend operator fun invoke() {
        val config = owner.adRepository.fetchConfig()
        owner.applyConfig(config)
    }
}
