/*
 * Returns one of the activity's ViewModel-related objects chosen by kind: the default provider
 * factory, the store or the default creation extras.
 */
package video

import com.g2.app.ui.video.VideoActivity

/**
 * ViewModel 获取处理器。
 *
 * kind = 0, 3, 6: defaultViewModelProviderFactory
 * kind = 1, 4, 7: viewModelStore
 * 其他: defaultViewModelCreationExtras
 */
class ViewModelAccessor(private val activity: VideoActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Kinds 2, 5 or any value outside 0, 1, 3, 4, 6 and 7 fall to the else branch and return
        // defaultViewModelCreationExtras.
        val v = when (kind) {
            0,3,6 -> activity.defaultViewModelProviderFactory
            1,4,7 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
        return v
    }
}
