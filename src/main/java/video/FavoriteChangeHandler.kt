/*
 * Applies one step of a favorite change to the content adapter row at a fixed position: kinds 0
 * and 2 set the item's isFavorite flag, and the other kinds notify the adapter so the row redraws.
 */
package video

import com.g2.app.ui.video.VideoActivity
import app.entity.VideoItemEntity

/**
 * 收藏状态变化处理器。
 *
 * kind = 0: 将对应项标记为已收藏
 * kind = 1: 刷新 RecyclerView 对应项
 * kind = 2: 将对应项标记为未收藏
 * kind = 3: 刷新 RecyclerView 对应项
 */
class FavoriteChangeHandler(private val activity: VideoActivity, private val position: Int, private val kind: Int) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        when (kind) {
            // A row that is not a VideoItemEntity is left untouched by the safe cast, but an
            // out-of-range position throws from the list index.
            0 -> {
            (activity.getContentAdapter().items[position] as? VideoItemEntity)?.apply {
                isFavorite = true
            }}
            1 -> {
            // The payload reaches the adapter's partial bind, so only the favorite state needs
            // rebinding.
            activity.getContentAdapter().notifyItemChanged(position, "on_favorite_change")
            }
            2 -> {
            (activity.getContentAdapter().items[position] as? VideoItemEntity)?.apply {
                isFavorite = false
            }
            }
            else -> {
            // Any kind other than 0, 1 or 2 lands here and refreshes the row the same way as kind
            // 1.
            activity.getContentAdapter().notifyItemChanged(position, "on_favorite_change")
            }
        }
    }
}
