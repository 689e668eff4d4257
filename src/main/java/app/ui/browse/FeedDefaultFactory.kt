/*
 * Supplies the default ViewModel factory. It prefers the lazily resolved store owner's own default
 * factory and falls back to the fragment's.
 */
package app.ui.browse

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FeedDefaultFactory(
    private val fragment: ListFragment,
    private val viewModel: Lazy<ViewModelStoreOwner>,
    private val type: Int
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        when (type) {
            else -> {
                // Every type takes this branch, and reading value resolves the lazy owner on the
                // first call.
                return (this.viewModel.value as? HasDefaultViewModelProviderFactory)
                    ?.defaultViewModelProviderFactory
                    ?: this.fragment.defaultViewModelProviderFactory
            }
        }
    }
}
