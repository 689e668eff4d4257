/*
 * Handles a click on a payment channel entry by opening the activity's collection picker for the
 * clicked entity's type.
 */
package video

import android.view.View
import com.g2.app.ui.video.VideoActivity
import app.entity.PayEntity

/**
 * 支付渠道点击处理器。
 *
 * kind = 0: 支付宝入口
 * kind = 1: 微信支付入口
 */
class SourceClickHandler(private val activity: VideoActivity, private val item: PayEntity, private val kind: Int) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Both kinds make the same call with item.type.
        when (kind) {
            0 -> {
            activity.showCollectionPicker(item.type)}
            else -> {
            activity.showCollectionPicker(item.type)}
        }
    }
}
