package account

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.g2.app.R
import com.g2.app.ui.plan.PlanActivity
import ui.binding.FragmentMemberBinding
import ui.binding.PagerBinding
import ui.binding.CardBinding
import ui.binding.FavoriteScreenBinding
import ui.binding.LoadingBinding

// The loading overlay's pieces under the names the overlay updater uses.

/** The overlay's animation (LottieAnimationView's own state, under its shrunk name). */
val LottieAnimationView.h_2: LottieAnimationView get() = this

/** Whether the animation is running. */
fun LottieAnimationView.j(): Boolean = isAnimating

/** Starts the animation. */
fun LottieAnimationView.f() = playAnimation()

/** Stops the animation. */
fun LottieAnimationView.a() = cancelAnimation()

/**
 * A screen's loading overlay: the list screen keeps it as its form's bottom part; on the other
 * screens it is the block in the layout that holds the overlay's animation and message.
 */
val ViewBinding.loading: LoadingBinding
    get() = ((this as? FavoriteScreenBinding)?.bottom as? LoadingBinding)
        ?: PagerBinding.bindLoading(root.findViewById<View>(R.id.animationView).parent as View)

/** The plan screen's form, under the name the overlay updater reads it by. */
val PlanActivity.binding: FragmentMemberBinding get() = binding5

/**
 * A screen whose loading overlay is the content of its CardBinding (the account and launch
 * screens): as a context it is the screen, and [binding].content is the overlay.
 */
class CardOverlayScreen(screen: Context, card: CardBinding?) : ContextWrapper(screen) {
    val binding = Overlay(card!!.content as LoadingBinding)

    class Overlay(val content: LoadingBinding)
}
