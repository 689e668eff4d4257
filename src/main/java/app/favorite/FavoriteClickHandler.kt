/*
 * Handles several favorite-screen callbacks in one class, picking the branch by the index given at
 * construction and casting the argument to that branch's type, so a wrong type throws
 * ClassCastException. Index 0 takes an image string for the action buttons, 1 finishes the
 * activity, 2 opens a plan page by name, and any other index takes a View click.
 */
package app.favorite

import android.view.View
import app.action.ActionHandler
import app.callback.ResultCallback
import com.g2.app.ui.custom.FloatActionButton
import com.g2.app.ui.favorite.FavoriteActivity
import com.google.android.gms.internal.measurement.r1_2

class FavoriteClickHandler(
    activity: FavoriteActivity,
    val index: Int,
) : ResultCallback {
    val activity = activity

    override fun invoke(p1: Any?): Any {
        val this_ = activity
        when (index) {
            0 -> {
                val vi = p1 as String
                val drawable = vi
                val n = FavoriteActivity.DEFAULT_TAB_POSITION
                // With an empty string the primary button is left alone and the secondary button
                // goes to r1_2.E; otherwise the string becomes the primary button's image.
                if (drawable.length == 0) {
                    val unit = this_.binding.actionButtons.secondaryButton
                    r1_2.E(unit as FloatActionButton)
                } else {
                    val expr = this_.binding.actionButtons.primaryButton
                    (expr as FloatActionButton).setImage(drawable)
                    val factory = this_.binding.actionButtons.secondaryButton
                    // Index 3 falls into the else branch, so this handler expects a View argument.
                    val newHandler = FavoriteClickHandler(this_, 3)
                    r1_2.M(factory as FloatActionButton, newHandler)
                }
                return Unit
            }
            1 -> {
                val vi = p1 as Unit
                val unit = vi
                val n = FavoriteActivity.DEFAULT_TAB_POSITION
                this_.finish()
                return Unit
            }
            2 -> {
                val vi = p1 as String
                val drawable = vi
                val n = FavoriteActivity.DEFAULT_TAB_POSITION
                this_.openPlanPage(drawable)
                return Unit
            }
            else -> {
                val vi = p1 as View
                val doUnit = vi
                val n = FavoriteActivity.DEFAULT_TAB_POSITION
                this_.openPlanPage("懸浮按鈕")
                val factory = ActionHandler(2)
                factory.dispatch()
                return Unit
            }
        }
    }
}
