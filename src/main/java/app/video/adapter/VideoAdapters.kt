package app.video.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import app.ads.AdImageLoader
import app.entity.BannerAdEntity
import app.entity.FooterAdEntity
import app.entity.FooterEntity
import app.entity.SkeletonEntity
import app.entity.VideoItemEntity
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.fullspan.FullSpanAdapterType
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.R
import com.g2.app.data.entity.ImageAdEntity

// The video home's adapters. They share one view-type space in the home's ConcatAdapter, so each
// uses its own type ids.

/** Binds a video card: cover, title and the favourite mark. */
private fun bindVideo(holder: QuickViewHolder, item: VideoItemEntity) {
    holder.setText(R.id.videoTitle, item.title)
    val cover = holder.getView<ImageView>(R.id.videoCover)
    Glide.with(cover).load(item.imageUrl).into(cover)
    bindFavorite(holder, item)
}

private fun bindFavorite(holder: QuickViewHolder, item: VideoItemEntity) {
    holder.getView<ToggleButton>(R.id.btnFav).isChecked = item.isFavorite
}

/** The image an ad row shows: the first ad of the banner or of the ads. */
private fun adImage(item: Any?): String? = when (item) {
    is BannerAdEntity -> adImage(item.items.firstOrNull())
    is FooterAdEntity -> adImage(item.items.firstOrNull())
    is ImageAdEntity -> item.image
    else -> null
}

/** The video grid: video cards (a tap opens the video, the toggle keeps it), and placeholder cards while the first page loads. */
class VideoListAdapter : BaseQuickAdapter<Any, QuickViewHolder>() {

    /** Shows the list's state view (once one is set) whenever the list is empty. */
    fun p() {
        isStateViewEnable = true
    }

    override fun getItemViewType(position: Int, list: List<Any>): Int =
        if (list[position] is SkeletonEntity) TYPE_SKELETON else TYPE_VIDEO

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(if (viewType == TYPE_SKELETON) R.layout.item_video_skeleton else R.layout.item_video_card, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        if (item is VideoItemEntity) bindVideo(holder, item)
    }

    /** The "on_favorite_change" payload rebinds only the favourite mark. */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?, payloads: List<Any>) {
        if (item is VideoItemEntity && payloads.contains("on_favorite_change")) {
            bindFavorite(holder, item)
        } else {
            super.onBindViewHolder(holder, position, item, payloads)
        }
    }

    companion object {
        const val TYPE_VIDEO = 0x5601
        const val TYPE_SKELETON = 0x5602
    }
}

/** A section of videos: video cards. */
class VideoSectionAdapter : BaseQuickAdapter<Any, QuickViewHolder>() {
    override fun getItemViewType(position: Int, list: List<Any>): Int = TYPE

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_video_card, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        if (item is VideoItemEntity) bindVideo(holder, item)
    }

    companion object {
        const val TYPE = 0x5603
    }
}

/** One ad row (across the grid's columns): the ad's image. [type] keeps the rows of the header, middle and bottom apart. */
open class VideoAdAdapter(private val type: Int) : BaseQuickAdapter<Any, QuickViewHolder>(), FullSpanAdapterType {
    override fun getItemViewType(position: Int, list: List<Any>): Int = type

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_video_ad, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        val image = holder.getView<ImageView>(R.id.videoAdImage)
        adImage(item)?.let { AdImageLoader.loadGif(image.context, it).into(image) }
    }
}

/** The banner above the grid (a BannerAdEntity). */
class VideoTopAdapter : VideoAdAdapter(0x5604)

/** The ads right after the grid (a FooterAdEntity). */
class VideoMidAdapter : VideoAdAdapter(0x5605)

/**
 * The contact footer at the very bottom (a FooterEntity): the mail (list_header_action_1) and the
 * link (list_header_action_2), whose clicks the home registers.
 */
class VideoBottomAdapter : BaseQuickAdapter<Any, QuickViewHolder>(), FullSpanAdapterType {
    override fun getItemViewType(position: Int, list: List<Any>): Int = 0x5606

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { id = R.id.list_header_action_1 })
            addView(TextView(context).apply { id = R.id.list_header_action_2 })
        })

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        val footer = item as FooterEntity
        holder.setText(R.id.list_header_action_1, footer.contactMail)
        holder.setText(R.id.list_header_action_2, footer.contactLink)
    }
}
