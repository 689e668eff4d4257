/*
 * Builds the typed view holder for the video screen's layout: bind looks up every required view
 * under the root through need, groups them into the header, plan, payment-row and loading
 * bindings, and hands the whole set to the constructor. Any missing view stops the bind with an
 * exception, so a returned VideoActivityBinding has every field filled.
 */
package com.g2.app.ui.video

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.g2.app.R
import databinding.LayoutBinding
import databinding.PlansBinding
import ui.binding.LoadingBinding
import ui.binding.PagerBinding

/**
 * The video screen's layout (activity_video): the player, the video's header ([introOrLikeButton]),
 * the player's ads list ([adsOrUpdateTime]), the plan panel ([plansOrTagsToggle]) with its payment
 * rows ([base]), the related videos and the loading overlay.
 */
class VideoActivityBinding(
    @JvmField val root: FrameLayout,
    @JvmField val videoPlayer: Any,
    @JvmField val introOrLikeButton: Any,
    @JvmField val adsOrUpdateTime: Any,
    @JvmField val plansOrTagsToggle: Any,
    @JvmField val base: PayBinding,
    @JvmField val loading: LoadingBinding,
    @JvmField val relatedList: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = root

    /** A payment row: its [root], [first] the icon and [second] the label. */
    class PayRowBinding(@JvmField val root: LinearLayout, @JvmField val first: ImageView, @JvmField val second: TextView)

    /** The payment rows under the plans: Alipay ([firstPager]) and WeChat ([secondPager]). */
    class ContactBinding(
        @JvmField val container: LinearLayout,
        @JvmField val firstPager: PayRowBinding,
        @JvmField val secondPager: PayRowBinding,
        @JvmField val divider: View,
    )

    /**
     * Wraps the payment rows so that the base field reaches them as base.contact.
     */
    class PayBinding(@JvmField val contact: ContactBinding)

    companion object {
        /**
         * Casts the lookup result to the caller's type; a null result throws a
         * NullPointerException carrying the id's resource name, which points to the missing view.
         */
        private fun <T : View> need(view: View, id: Int): T =
            a2.a_2.f(id, view) as T? ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        /**
         * The view passed in must be the layout's FrameLayout root, since the return casts it; the
         * first missing id stops the bind before any binding is returned.
         */
        @JvmStatic
        fun bind(view: View): VideoActivityBinding {
            // The six header views are passed in the order LayoutBinding takes them: intro, like
            // toggle, title, update time, tag list and tags toggle.
            val intro = LayoutBinding(
                need(view, R.id.video_intro),
                need<View>(view, R.id.video_toggle_like),
                need<View>(view, R.id.video_title),
                need<View>(view, R.id.video_update_time),
                need<View>(view, R.id.video_tag_list),
                need<View>(view, R.id.tags_toggle),
            )
            val plans = PlansBinding(need<View>(view, R.id.video_plans), need<View>(view, R.id.video_plan_list))
            // Each payment row is bound from three ids: its container, its icon and its label.
            val contact = ContactBinding(
                need(view, R.id.video_pay_container),
                PayRowBinding(need(view, R.id.video_pay_first), need(view, R.id.video_pay_first_icon), need(view, R.id.video_pay_first_label)),
                PayRowBinding(need(view, R.id.video_pay_second), need(view, R.id.video_pay_second_icon), need(view, R.id.video_pay_second_label)),
                need(view, R.id.video_pay_divider),
            )
            // The arguments follow the constructor's field order; the ads list fills
            // adsOrUpdateTime and the plans binding fills plansOrTagsToggle.
            return VideoActivityBinding(
                view as FrameLayout,
                need<View>(view, R.id.video_player),
                intro,
                need<View>(view, R.id.video_ads_list),
                plans,
                PayBinding(contact),
                PagerBinding.bindLoading(need(view, R.id.video_loading)),
                need(view, R.id.video_related_list),
            )
        }
    }
}
