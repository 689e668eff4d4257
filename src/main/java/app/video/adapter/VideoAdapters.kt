package app.video.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.ads2.AdContent
import app.entity.LandscapeAdEntity
import app.entity.SkeletonEntity
import app.entity.VideoAdSlot
import app.entity.VideoItemEntity
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.R

// The video home's adapters. They share one view-type space in the home's ConcatAdapter, so each
// uses its own type ids.

/** Binds a video card: cover, title and the favourite mark. */
private fun bindVideo(holder: QuickViewHolder, item: VideoItemEntity) {
    holder.setText(R.id.videoTitle, item.title)
    val cover = holder.getView<ImageView>(R.id.videoCover)
    Glide.with(cover).load(item.cover).into(cover)
    bindFavorite(holder, item)
}

private fun bindFavorite(holder: QuickViewHolder, item: VideoItemEntity) {
    holder.setVisible(R.id.videoFavorite, item.isFavorite)
}

/** The image an ad row shows: the first ad of an ad group, or the ad itself. */
private fun adImage(item: Any?): String? = when (item) {
    is AdContent -> adImage(item.ads.firstOrNull())
    is LandscapeAdEntity -> item.image
    is VideoAdSlot -> item.video
    else -> null
}

/** The video grid: video cards, and placeholder cards while the first page loads. */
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

/** One ad row: the ad's image. [type] keeps the rows of the header, middle and bottom apart. */
open class VideoAdAdapter(private val type: Int) : BaseQuickAdapter<Any, QuickViewHolder>() {
    override fun getItemViewType(position: Int, list: List<Any>): Int = type

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_video_ad, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        val image = holder.getView<ImageView>(R.id.videoAdImage)
        Glide.with(image).load(adImage(item)).into(image)
    }
}

/** The header ad above the grid. */
class VideoTopAdapter : VideoAdAdapter(0x5604)

/** The ad right after the grid. */
class VideoMidAdapter : VideoAdAdapter(0x5605)

/** The ad at the very bottom. */
class VideoBottomAdapter : VideoAdAdapter(0x5606)
