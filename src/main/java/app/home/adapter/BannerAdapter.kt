package app.home.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.entity.BannerAdEntity
import app.favorite2.ComicListFragment
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.R
import com.g2.app.data.entity.ImageAdEntity

/**
 * The comic home's banner row: each item is a [BannerAdEntity]; its row shows the banner's first
 * ad image (a tap opens that ad, see the fragment's click handler).
 */
class BannerAdapter(@Suppress("UNUSED_PARAMETER") fragment: ComicListFragment) : BaseQuickAdapter<Any, QuickViewHolder>() {

    override fun getItemViewType(position: Int, list: List<Any>): Int = VIEW_TYPE

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder =
        QuickViewHolder(R.layout.item_home_banner, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        val first = (item as? BannerAdEntity)?.items?.firstOrNull() as? ImageAdEntity
        val image = holder.getView<ImageView>(R.id.homeBannerImage)
        if (first != null) app.ads.AdImageLoader.loadGif(image.context, first.image).into(image) else image.setImageDrawable(null)
    }

    companion object {
        const val VIEW_TYPE = 0x4241
    }
}
