/*
 * Returns one of the activity's view-model inputs chosen by the constructor's number: 0 and 3 give
 * the provider factory, 1 and 4 the view-model store, and 2, 5 or any other number the creation
 * extras.
 */
package app.favorite

import app.callback.Invokable
import com.g2.app.ui.favorite.FavoriteActivity
import kotlin.jvm.internal.Lambda

class FavoriteViewModelFactory(
    activity: FavoriteActivity,
    val originalLambda: Int
) : Lambda<Any>(0), Invokable {
    val activity = activity

    override fun invoke(): Any = when (originalLambda) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        2 -> activity.defaultViewModelCreationExtras
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
