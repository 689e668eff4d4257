package factories

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** Hilt's view-model factory for an entry-point activity, [DefaultViewModelFactories], under the name AccountActivity calls. */
object ViewModelFactories {
    /** The factory that builds the activity's Hilt view models, falling back to [delegate] for the others. */
    @JvmStatic
    fun activityFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(activity, delegate)
}
