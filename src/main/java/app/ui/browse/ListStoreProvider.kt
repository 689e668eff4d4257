/*
 * Returns one of the activity's view-model objects on demand, chosen by kind: 0 and 3 give the
 * provider factory, 1 and 4 the store, and any other value the creation extras.
 */
package app.ui.browse

import com.g2.app.ui.list.ListActivity

class ListStoreProvider(
    private val activity: ListActivity,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
