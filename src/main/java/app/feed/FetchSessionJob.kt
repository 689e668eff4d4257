/*
 * A suspending wrapper that calls the account view model's loadSession and returns its result.
 */
package app.feed

class FetchSessionJob(private val repository: AccountViewModel) {
    suspend operator fun invoke() = repository.loadSession()
}
