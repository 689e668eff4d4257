package settings

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.ads.AdImageLoader
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.data.entity.ImageAdEntity
import defaults.AppDefaults

/**
 * The banners' page adapter: one full-size image page per image ad. [source] says where a page
 * takes its image from and [mode] how it fills the page (2: cropped to fill, otherwise fitted).
 */
open class BaseSettings : BaseQuickAdapter<Any, QuickViewHolder>() {

    @JvmField
    var source: AppDefaults = AppDefaults.DEFAULT

    @JvmField
    var mode: Int = 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val image = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = if (mode == 2) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        }
        return QuickViewHolder(image)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        val ad = item as? ImageAdEntity ?: return
        val image = holder.itemView as ImageView
        when (source) {
            AppDefaults.DEFAULT -> AdImageLoader.loadGif(image.context, ad.image).into(image)
        }
    }
}
