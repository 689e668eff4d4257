package app.intro

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.AdImageLoader
import app.entity.ChapterGridItem
import app.entity.ChapterListItem
import app.entity.CoverEntity
import app.entity.EmptyEntry
import app.entity.FooterAdEntity
import app.entity.HeaderEntity
import app.entity.LandscapeAdEntity
import app.entity.MediumAdEntity
import app.entity.PortraitAdEntity
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.gms.internal.measurement.r1_2
import text.AdText

/** The views of one row of the comic detail's lists: an optional image above a text. */
private fun itemView(context: Context, withImage: Boolean): LinearLayout {
    val row = LinearLayout(context)
    row.orientation = LinearLayout.VERTICAL
    row.gravity = Gravity.CENTER_HORIZONTAL
    row.setPadding(r1_2.y(4), r1_2.y(4), r1_2.y(4), r1_2.y(4))
    row.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    val image = ImageView(context)
    image.id = IMAGE_ID
    image.scaleType = ImageView.ScaleType.CENTER_CROP
    image.adjustViewBounds = true
    image.visibility = if (withImage) android.view.View.VISIBLE else android.view.View.GONE
    row.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    val text = TextView(context)
    text.id = TEXT_ID
    text.gravity = Gravity.CENTER
    text.maxLines = 2
    row.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return row
}

private const val IMAGE_ID = 0x7f7f0001
private const val TEXT_ID = 0x7f7f0002

/**
 * One list of the comic detail screen: tag chips, chapter chips and rows, the comic grid (covers,
 * its header and ads) or the recommendation ads. Each item shows its image (if it has one) and
 * its text; taps go to the item click listener the screen sets.
 */
class IntroListAdapter : BaseQuickAdapter<Any, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val row = itemView(context, viewType == WITH_IMAGE)
        // A flex list (the tag chips) lays out only its own item params: a chip as wide as its text.
        val manager = (parent as? androidx.recyclerview.widget.RecyclerView)?.layoutManager
        if (manager is com.google.android.flexbox.FlexboxLayoutManager) row.layoutParams = manager.generateDefaultLayoutParams()
        return QuickViewHolder(row)
    }

    /** In the comic grid a text row (the header, the gap) takes the whole width. */
    override fun isFullSpanItem(itemType: Int): Boolean = itemType == TEXT_ONLY

    override fun getItemViewType(position: Int, list: List<Any>): Int =
        when (list.getOrNull(position)) {
            is CoverEntity, is ChapterListItem, is MediumAdEntity, is PortraitAdEntity, is LandscapeAdEntity -> WITH_IMAGE
            else -> TEXT_ONLY
        }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        val context = holder.itemView.context
        val image = holder.getView<ImageView>(IMAGE_ID)
        val text = holder.getView<TextView>(TEXT_ID)
        text.setTextColor(Color.DKGRAY)
        image.setImageDrawable(null)
        when (item) {
            is String -> text.text = item
            is AdText -> text.text = item.resolve(context)
            is ChapterGridItem -> {
                text.text = item.title.resolve(context)
                // Read chapters are greyed out; the last one read is highlighted.
                text.setTextColor(if (item.isLastRead) Color.RED else if (item.isRead) Color.GRAY else Color.DKGRAY)
            }
            is ChapterListItem -> {
                text.text = item.title?.resolve(context) ?: item.chapterTitle.orEmpty()
                text.setTextColor(if (item.isLastRead) Color.RED else if (item.isRead) Color.GRAY else Color.DKGRAY)
                item.cover?.let { AdImageLoader.loadThumbnail(context, it, image) }
            }
            EmptyEntry -> text.text = "…"
            is CoverEntity -> {
                text.text = item.title
                AdImageLoader.loadCover(context, item.cover, image)
            }
            is HeaderEntity -> text.text = item.title.resolve(context)
            is MediumAdEntity -> {
                text.text = item.title
                item.image?.let { AdImageLoader.loadGif(context, it).into(image) }
            }
            is PortraitAdEntity -> {
                text.text = item.title
                AdImageLoader.loadGif(context, item.image).into(image)
            }
            is LandscapeAdEntity -> {
                text.text = item.title
                item.image?.let { AdImageLoader.loadGif(context, it).into(image) }
            }
            else -> text.text = item?.toString().orEmpty()
        }
    }

    private companion object {
        const val TEXT_ONLY = 0
        const val WITH_IMAGE = 1
    }
}

/**
 * The footer ads under the comic grid. Its first (and only) item holds every footer ad, and each
 * ad is one row; a tap's position indexes those ads.
 */
class IntroFooterAdAdapter : BaseQuickAdapter<Any, QuickViewHolder>(), com.chad.library.adapter4.fullspan.FullSpanAdapterType {

    private fun ads(list: List<Any>) = (list.firstOrNull() as FooterAdEntity?)?.items.orEmpty()

    override fun getItemCount(items: List<Any>): Int = ads(items).size

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(itemView(context, true))

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        val ad = ads(items).getOrNull(position) ?: return
        val context = holder.itemView.context
        holder.getView<TextView>(TEXT_ID).text = ad.name
        AdImageLoader.loadGif(context, ad.image).into(holder.getView(IMAGE_ID))
    }
}
