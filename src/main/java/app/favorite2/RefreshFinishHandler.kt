/*
 * Two-argument callback that ends the refresh animation of the given layout. Every kind calls
 * finishRefresh the same way, and neither argument is read.
 */
package app.favorite2

import app.event.AdText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class RefreshFinishHandler(
    private val refreshLayout: RefreshLayout,
    private val kind: Int
) : Function2<Boolean, AdText, Unit> {

    override fun invoke(isEnd: Boolean, text: AdText) {
        when (kind) {
            // The layout must be a SmartRefreshLayout, or the cast throws ClassCastException.
            0 -> {
                (refreshLayout as SmartRefreshLayout).finishRefresh()
            }
            1 -> {
                (refreshLayout as SmartRefreshLayout).finishRefresh()
            }
            else -> {
                (refreshLayout as SmartRefreshLayout).finishRefresh()
            }
        }
    }
}
