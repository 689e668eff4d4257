package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

/**
 * Ends a looping loading animation once loading is over: at the end of the loop being played
 * the animation stops and this listener removes itself.
 */
class LoadingAnimationListener(private val view: LottieAnimationView) : AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) {
        view.removeAnimatorListener(this)
        view.cancelAnimation()
    }

    override fun onAnimationEnd(animation: Animator) {
        view.removeAnimatorListener(this)
    }
}
