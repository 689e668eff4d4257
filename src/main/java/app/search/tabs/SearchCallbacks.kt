/*
 * One callback type for SearchActivity, where kind picks the action run on the single argument.
 * Each branch casts the argument to the type it expects, so a kind paired with the wrong argument
 * type throws ClassCastException. Kind 3 links to kind 1 by passing a new kind-1 instance to
 * r1_2.M together with the card's fab.
 */
package app.search.tabs

import android.content.Intent
import android.view.View
import app.ad.ConfirmDialog
import app.ad.SupportUtils
import app.common.ActivityEvents
import app.data.model.DialogContent
import app.entity.Entity
import app.events.EventTask
import com.g2.app.ui.plan.PlanActivity
import com.g2.app.ui.search.SearchActivity
import com.google.android.gms.internal.measurement.r1_2

class SearchCallbacks(
    private val activity: SearchActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val list = obj as List<Entity>
                // The list is shown only while initialState is true; otherwise the adapter gets an
                // empty list instead.
                if (activity.initialState) {
                    activity.adapter.value.setItems(list)
                } else {
                    activity.adapter.value.setItems(emptyList())
                }
            }

            1 -> {
                val icon = obj as View
                // The icon argument is cast but not read; EventTask(2) runs only after
                // startActivity returns.
                val intent = Intent(activity, PlanActivity::class.java)
                intent.putExtra("level_up_from", "懸浮按鈕")
                activity.startActivity(intent)
                EventTask(2).run()
            }

            2 -> {
                val content = obj as DialogContent
                ConfirmDialog.TAG
                SupportUtils.showContent(activity.supportFragmentManager, content)
            }

            // An empty image string sends the fab to r1_2.E, and nothing is registered for it.
            3 -> {
                val image = obj as String
                if (image.isEmpty()) {
                    r1_2.E(activity.binding.card.fab)
                } else {
                    activity.binding.card.fabImage.setImage(image)
                    r1_2.M(activity.binding.card.fab, SearchCallbacks(activity, 1))
                }
            }

            // The Unit argument is only cast; the work is done by ActivityEvents.handle.
            4 -> {
                val v = obj as Unit
                ActivityEvents.handle(activity)
            }

            else -> {
                // Any kind other than 0 to 4 lands here, and the View argument is cast but
                // ignored.
                val view = obj as View
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
