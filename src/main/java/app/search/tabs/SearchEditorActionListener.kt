/*
 * Starts a search from a text field's editor action, and only for action id 3 with non-blank text.
 */
package app.search.tabs

import android.view.KeyEvent
import android.widget.TextView
import com.g2.app.ui.search.SearchActivity

class SearchEditorActionListener(
    private val activity: SearchActivity,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView,
        i: Int,
        event: KeyEvent?,
    ): Boolean {
        if (i == 3) {
            val query = view.text.takeIf { !it.isBlank() }?.toString()
            if (query != null) {
                activity.performSearch(query)
            }
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false
    }
}
