package app.ui.base

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class LottieResetListener(private val animationView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    /**
     * On the first repeat it cancels the animation, then removes all of its animator listeners.
     */
    override fun onAnimationRepeat(animation: Animator) {
        animationView.cancelAnimation()
        animationView.removeAllAnimatorListeners()
    }
    override fun onAnimationCancel(animation: Animator) {}
}
