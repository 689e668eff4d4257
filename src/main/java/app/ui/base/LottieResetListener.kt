package app.ui.base

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class LottieResetListener(private val animationView: LottieAnimationView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    /**
     * On the first repeat it resets the view, then removes all listeners from h_2.b.
     */
    override fun onAnimationRepeat(animation: Animator) {
        animationView.l = false
        animationView.h_2.k()
        animationView.h_2.b.removeAllListeners()
    }
    override fun onAnimationCancel(animation: Animator) {}
}
