/*
 * Returns one activity member chosen by mode: 0 gives the default view-model factory, 1 the
 * view-model store, any other value the default creation extras.
 */
package app.reader.callbacks

import com.g2.app.ui.reader.StreamReaderActivity

class ActivityViewModelProvider(
    private val activity: StreamReaderActivity,
    private val mode: Int
) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
