package app.search.tabs

import android.view.View
import android.widget.PopupWindow
import com.google.android.material.button.MaterialButton

/**
 * The search screen's tab popup: a tap on one of its buttons marks that tab (the button's id)
 * on [fragment] and closes the popup.
 */
class TabListener(
    private val fragment: TabbedSearchFragment,
    private val window: PopupWindow,
    private val buttons: Map<Int, MaterialButton>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        TabbedSearchFragment.updateTabButtons(buttons, fragment, view.id)
        window.dismiss()
    }
}
