/*
 * Routes item clicks from a BaseQuickAdapter list by kind: 0 opens ListActivity for a tag, 1
 * handles ad rows or opens another video, 2 handles a landscape ad, and any other kind selects a
 * plan and fills in the payment entries. Each branch reads the clicked item with getOrNull. A
 * position past the end of the list therefore yields null, and that branch does nothing. The plan
 * branch fills the payment rows from the pay entities returned for the clicked position and then
 * handles the contact container.
 */
package video

import com.chad.library.adapter4.BaseQuickAdapter
import adapter.MemberItemClickListener
import android.content.Intent
import android.view.View
import com.g2.app.ui.list.ListActivity
import com.g2.app.ui.video.VideoActivity
import com.google.android.gms.internal.measurement.r1_2
import app.entity.LandscapeAdEntity
import app.entity.MediumAdEntity
import app.entity.TabItem
import app.entity.VideoAdSlot
import entity.VideoItemEntity
import app.home.adapter.PlanAdapter
import sync.SyncType
import track.ClickEvent

/**
 * 视频列表项点击处理器。
 *
 * kind = 0: 标签点击，打开对应标签列表页
 * kind = 1: 列表项点击，打开关联链接并上报，或跳转 VideoActivity
 * kind = 2: 广告项点击，打开链接并上报
 * kind = 3: 套餐选择，更新微信/支付宝入口并显示
 */
class VideoItemClickHandler(private val activity: VideoActivity, private val kind: Int) : MemberItemClickListener {
    override fun onItemClick(data: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
            // getOrNull gives null for a position outside the list, and that skips the launch.
            val tag = data.items.getOrNull(position) as String?
            if (tag != null) { val intent = Intent(activity, ListActivity::class.java)
                // The extras carry the video data type, the tag list type and the clicked tag as
                // keyword.
                intent.putExtra("data_type", SyncType.VIDEO)
                intent.putExtra("list_type", "tag")
                intent.putExtra("tag_keyword", tag)
                activity.startActivity(intent) }
        }
            1 -> {
            val item = data.items.getOrNull(position)
            // Medium ads only pass their link to r1_2.K; VideoAdSlot items also report a
            // ClickEvent with their name. Any other item type does nothing.
            if (item is MediumAdEntity) {
                r1_2.K(activity, item.link)
            } else if (item is VideoAdSlot) {
                r1_2.K(activity, item.link)
                ClickEvent(item.name, 10).report()
            } else if (item is VideoItemEntity) {
                // The new VideoActivity gets the video under video_data, and finish removes the
                // current screen, so videos opened one after another do not pile up in the back
                // stack.
                val video = item.video
                val intent = Intent(activity, VideoActivity::class.java)
                intent.putExtra("video_data", video)
                activity.startActivity(intent)
                activity.finish()
            }}
            2 -> {
            // The safe cast yields null for anything that is not a LandscapeAdEntity, and those
            // rows ignore the click.
            val ad = data.items.getOrNull(position) as? LandscapeAdEntity
            if (ad != null) {
                r1_2.K(activity, ad.link)
                ClickEvent(ad.name, 9).report()
            }
            }
            else -> {
            // Reached for every kind other than 0, 1 or 2.
            val plan = data.items.getOrNull(position) as TabItem?
            if (plan != null) {
                // Only a PlanAdapter is told which plan was selected; with any other adapter the
                // payment rows are still updated.
                if (data is PlanAdapter) data.selectPlan(plan)
                // Both pager roots and the divider go through r1_2.E before the loop, and
                // afterwards only the pagers matched by a pay entity go through r1_2.X.
                r1_2.E(activity.binding.base.contact.firstPager.root)
                r1_2.E(activity.binding.base.contact.secondPager.root)
                r1_2.E(activity.binding.base.contact.divider)
                // Pay entities are looked up by the clicked position, not by the plan object.
                val payEntities = activity.getListViewModel().getPayEntities(position)
                for (payEntity in payEntities) {
                    val type = payEntity.type
                    // Types are matched as exact strings, so an entity with any other type leaves
                    // both pagers as r1_2.E left them.
                    if (type == "支付宝") {
                        val pager = activity.binding.base.contact.firstPager
                        val icon = pager.first
                        val root = pager.root
                        icon.setImageResource(2131231081)
                        val label = pager.second
                        label.setText(2131952140)
                        // The SourceClickHandler passed with the root holds this pay entity, so it
                        // opens the picker for this entity's type.
                        r1_2.M(root, SourceClickHandler(activity, payEntity, 0))
                        r1_2.X(root)
                    } else if (type == "微信支付") {
                        val pager = activity.binding.base.contact.secondPager
                        val icon = pager.first
                        val root = pager.root
                        icon.setImageResource(2131231362)
                        val label = pager.second
                        label.setText(2131952264)
                        r1_2.M(root, SourceClickHandler(activity, payEntity, 1))
                        r1_2.X(root)
                    }
                }
                // The divider goes through r1_2.X only when more than one pay entity exists. For
                // example, two entities, one per pager, give two filled pagers and the divider.
                if (payEntities.size > 1) r1_2.X(activity.binding.base.contact.divider)
                r1_2.X(activity.binding.base.contact.container)
                return
            }
        }
        }
    }
}
