/*
 * On a click, tells the activity to select this payment option's type. Kind 0 and every other kind
 * make the same call, so kind does not change the outcome.
 */
package app.intro

import android.view.View
import app.entity.PayEntity
import com.g2.app.ui.intro.IntroActivity

class IntroOptionClickHandler(
    private val activity: IntroActivity,
    private val option: PayEntity,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {

        when (kind) {
            0 -> {

                activity.selectPayMethod(option.type)
            }

            else -> {
                activity.selectPayMethod(option.type)
            }
        }
    }
}
