/*
 * Zero-argument function returning one AccountActivity ViewModel dependency chosen by which: 0 the
 * default factory, 1 the ViewModelStore, any other value the default creation extras.
 */
package account

import com.g2.app.ui.account.AccountActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelSupplier(
    val activity: AccountActivity,
    val which: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any =
        when (which) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
