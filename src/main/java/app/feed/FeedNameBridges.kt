package app.feed

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ad.ImageAdDialog
import app.ad.SupportUtils
import com.google.android.gms.internal.measurement.r1_2
import kotlinx.coroutines.CoroutineScope

/*
 * Members under the names the feed actions (ClickActionHandler, ActionHandler) call them by.
 */

/** Opens [url] in a browser (nothing for an empty link). */
fun SupportUtils.Companion.openUrl(context: Context, url: String?) = r1_2.K(context, url)

/** The scope [owner]'s work runs in. */
fun app.lifecycle.ActivityCoroutineScope.get(owner: ViewModel): CoroutineScope = scopeOf(owner)

/** The screen the image ad was shown from. */
val ImageAdDialog.from: String get() = source

/** Fragment.isAdded. */
fun androidx.fragment.app.Fragment.r(): Boolean = isAdded

/** LottieAnimationView.playAnimation. */
fun com.airbnb.lottie.LottieAnimationView.f() = playAnimation()

/** The view's animation drawable, whose [LottieAnimator.b] is the animator. */
val com.airbnb.lottie.LottieAnimationView.h_2: LottieAnimator get() = LottieAnimator(this)

/** A Lottie view's animator, as the loading dispatcher reaches it ([b] takes listeners). */
class LottieAnimator(private val view: com.airbnb.lottie.LottieAnimationView) {
    val b: LottieAnimator get() = this

    fun addListener(listener: android.animation.Animator.AnimatorListener) = view.addAnimatorListener(listener)
}

/** The video ad's name (its title), as the ad-click report takes it. */
val com.g2.app.data.entity.VideoAdEntity.name: String get() = title
