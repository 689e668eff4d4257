/*
 * Runs one action per instance, picked by the kind fixed at construction: navigation, drawer
 * toggling, dialogs, sync, URL opening or account screens. Only kinds 1 and 2 read the argument,
 * casting it to Boolean and to DialogContent. Kind 8 builds two more instances of this class, with
 * kinds 1 and 2, and passes them with an ActionDispatcher into y_2 for a sync run in the view
 * model.
 */
package app.ui.base

import analytics.AnalyticsEvent
import android.content.Intent
import android.support.v4.media.session.y_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.viewModelScope
import app.ad.SupportUtils
import app.data.model.DialogContent
import app.feed.ActionDispatcher
import app.feed.AuthMode
import com.airbnb.lottie.LottieAnimationView
import com.g2.app.R
import com.g2.app.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickHandler(
    private val activity: BaseDrawerActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // Does nothing when the current screen is already MainActivity.
            0 -> if (activity !is MainActivity) {
                val intent = Intent(activity, MainActivity::class.java).apply {
                    putExtra("extra_refresh_main_content", false)
                }
                activity.startActivity(intent)
            }

            // The argument must be a non-null Boolean or the cast throws, and the restart happens
            // only when it is true.
            1 -> if (arg as Boolean) activity.restartMainScreen()
            2 -> {
                // The argument must be a non-null DialogContent, or the cast throws.
                val dialogContent = arg as DialogContent
                SupportUtils.showContent(
                    fragmentManager = activity.supportFragmentManager,
                    content = dialogContent
                )
            }

            // Activities implementing TabSwitcher switch tabs in place, and others open the search
            // tab at index 0.
            3 -> if (activity is TabSwitcher) {
                activity.showSearchTab()
            } else {
                activity.openSearchTab(0)
            }

            4 -> {
                activity.openUrl("\u9996\u9801\u53f3\u4e0a")
                AnalyticsEvent(6).send()
            }

            5 -> if (activity is TabSwitcher) {
                activity.showFavoriteTab()
            } else {
                activity.openFavoriteTab(0)
            }

            6 -> {
                val drawerLayout = activity.getBaseBinding().drawerLayout
                // The end drawer (Gravity.END) of activity_base is the navigation view.
                val drawer = activity.getBaseBinding().navigationView
                // Closes when the end drawer (the navigation view) exists and is open.
                // Otherwise it opens.
                if (drawer != null && drawerLayout.isDrawerOpen(drawer)) {
                    activity.closeDrawer()
                } else {
                    activity.openDrawer()
                }
            }

            7 -> {
                activity.closeDrawer()
            }

            8 -> {
                val navigationView = activity.getBaseBinding().navigationView
                val animationView = navigationView.findViewById<LottieAnimationView>(R.id.menu_search)
                // While the menu_search animation runs, the tap is ignored, so no new sync job is
                // launched then.
                val isLottieAnimating = animationView.isAnimating

                if (!isLottieAnimating) {
                    val viewModel = activity.getBaseViewModel()

                    val dispatcher = ActionDispatcher(animationView, activity)
                    val errorHandler = ClickHandler(activity, 1)
                    val callback = ClickHandler(activity, 2)

                    val scope = y_2(dispatcher, errorHandler, callback)
                    // The sync runs on the IO dispatcher in the view model's scope, so it is
                    // cancelled when the view model is cleared, not when the activity goes.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.syncCoroutine(scope) }
                }
            }

            9 -> {
                activity.openUrl("\u6703\u54e1\u9078\u55ae")
                AnalyticsEvent(4).send()
                activity.refreshUserEntity(needDelay = true, updateUserEntity = false)
            }

            // Kind 10 opens sign-up, and every other unlisted kind, negatives included, opens
            // sign-in.
            10 -> activity.openAccountView(AuthMode.SIGNUP)
            else -> activity.openAccountView(AuthMode.SIGN_IN)
        }
    }
}
