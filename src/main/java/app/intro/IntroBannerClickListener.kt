package app.intro

import android.view.View
import com.g2.app.ui.intro.IntroActivity

/**
 * The header's read button when the comic has no reading history yet; [kind] 27 (the only one)
 * opens the reader at the last chapter of the list.
 */
class IntroBannerClickListener(private val activity: IntroActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.openReader(-1)
    }
}
