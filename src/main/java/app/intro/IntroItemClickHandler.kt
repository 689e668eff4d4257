/*
 * On a click, passes the item's index, the item itself and its ContentSource to the activity's
 * openItem, ignoring the clicked view.
 */
package app.intro

import android.view.View
import app.sync.ContentItem
import app.sync.ContentSource
import com.g2.app.ui.intro.IntroActivity

class IntroItemClickHandler(
    private val activity: IntroActivity,
    private val entry: ContentItem,
    private val loader: ContentSource,
) : (View) -> Unit {
    override fun invoke(view: View) {

        val index = entry.index
        activity.openItem(index, entry, loader)
    }
}
