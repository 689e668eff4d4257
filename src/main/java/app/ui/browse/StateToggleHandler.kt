/*
 * Forwards a boolean and AdText callback to the fragment's handleLoadState with the stored refresh
 * layout, passing the arguments in reverse order.
 */
package app.ui.browse

import com.scwang.smart.refresh.layout.api.RefreshLayout
import a5.AdText

class StateToggleHandler(
    private val fragment: ListFragment,
    private val target: RefreshLayout?,
    private val kind: Int
) : Function2<Boolean, AdText, Unit> {
    override fun invoke(p1: Boolean, p2: AdText) {
        fragment.handleLoadState(target, p2, p1)
    }
}
