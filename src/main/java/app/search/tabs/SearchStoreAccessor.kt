/*
 * Gives one of SearchActivity's view-model pieces on demand: kind 0 the default factory, 1 the
 * store, and any other kind the default creation extras.
 */
package app.search.tabs

import com.g2.app.ui.search.SearchActivity
import kotlin.jvm.internal.Lambda

class SearchStoreAccessor(
    private val activity: SearchActivity,
    private val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
