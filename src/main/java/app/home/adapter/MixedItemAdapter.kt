package app.home.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdImageLoader
import app.delegate.AdapterDelegate
import app.entity.CoverEntity
import app.entity.FooterEntity
import app.entity.HeaderEntity
import app.entity.LandscapeAdEntity
import app.entity.MainTabEntity
import app.entity.MediumAdEntity
import app.entity.NavHeaderEntity
import app.entity.PortraitAdEntity
import app.entity.TabItem
import app.entity.VideoItem
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.ui.intro.IntroActivity
import com.google.android.gms.internal.measurement.r1_2
import text.AdText

/**
 * One view type of the app's multi-type lists (R8-merged delegate); [kind] picks the row it
 * draws: 1 a cover or cover ad card, 2 a page of covers (a horizontal strip; a tap opens the
 * comic), 4 a section header, 7 the footer or a list ad, 0 and 8 the toggle list's rows, 9 to 11
 * the main menu's rows, 13 a list page's cell, 16 and 17 the video lists' cells, 18 and 19 the plan
 * tabs. Rows show their image (if any) over their text; headers, footers, pages and menu rows take
 * the full width of a grid.
 */
class MixedItemAdapter(private val kind: Int) : AdapterDelegate() {

    override fun isForViewType(): Boolean = kind in FULL_WIDTH

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        if (kind == 2) {
            val strip = RecyclerView(context)
            strip.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            strip.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            return BasicPlanViewHolder(pageOf(parent, strip))
        }
        val row = HomeRowActions.add(rowView(context, kind !in TEXT_ONLY))
        // The main menu's rows: their title is the textTitle the menu registers its clicks on.
        if (kind in 9..11) row.findViewById<TextView>(TITLE_ID).id = com.g2.app.R.id.textTitle
        return BasicPlanViewHolder(pageOf(parent, row))
    }

    /** A pager's page (covers or a strip of them): ViewPager2 takes only pages that fill it. */
    private fun pageOf(parent: ViewGroup, view: View): View {
        if (parent.parent is ViewPager2) view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val view = holder.itemView
        if (kind == 2 && view is RecyclerView) {
            view.adapter = PageAdapter((item as? List<*>).orEmpty())
            return
        }
        bindRow(view, item)
        HomeRowActions.bind(view, item)
    }

    /** A page of covers: each is a card; tapping a comic cover opens its detail. */
    private class PageAdapter(private val covers: List<*>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = covers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = rowView(parent.context, true)
            row.layoutParams = RecyclerView.LayoutParams(r1_2.y(110), ViewGroup.LayoutParams.WRAP_CONTENT)
            return BasicPlanViewHolder(row)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val cover = covers.getOrNull(position)
            bindRow(holder.itemView, cover)
            holder.itemView.setOnClickListener { view ->
                if (cover is CoverEntity) {
                    val intent = Intent(view.context, IntroActivity::class.java)
                    intent.putExtra("comic_data", cover.data)
                    view.context.startActivity(intent)
                } else {
                    linkOf(cover)?.let { r1_2.K(view.context, it) }
                }
            }
        }
    }

    private companion object {
        const val IMAGE_ID = 0x7f7f0021
        const val TITLE_ID = 0x7f7f0022
        const val SUBTITLE_ID = 0x7f7f0023
        val FULL_WIDTH = setOf(0, 2, 4, 7, 8, 9, 10, 11)
        val TEXT_ONLY = setOf(0, 4, 7, 8, 9, 10, 11, 18, 19)

        fun rowView(context: Context, withImage: Boolean): LinearLayout {
            val row = LinearLayout(context)
            row.orientation = LinearLayout.VERTICAL
            row.setPadding(r1_2.y(5), r1_2.y(5), r1_2.y(5), r1_2.y(5))
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val image = ImageView(context)
            image.id = IMAGE_ID
            image.adjustViewBounds = true
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.visibility = if (withImage) View.VISIBLE else View.GONE
            row.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val title = TextView(context)
            title.id = TITLE_ID
            title.maxLines = 2
            title.setTextColor(Color.DKGRAY)
            row.addView(title)
            val subtitle = TextView(context)
            subtitle.id = SUBTITLE_ID
            subtitle.textSize = 12f
            subtitle.setTextColor(Color.GRAY)
            row.addView(subtitle)
            return row
        }

        /** Shows an item's image, title and subtitle (each hidden when the item has none). */
        fun bindRow(view: View, item: Any?) {
            val context = view.context
            val image = view.findViewById<ImageView>(IMAGE_ID)
            val title = view.findViewById<TextView>(TITLE_ID) ?: view.findViewById(com.g2.app.R.id.textTitle)
            val subtitle = view.findViewById<TextView>(SUBTITLE_ID)
            var imageUrl: String? = null
            var titleText: CharSequence? = null
            var subtitleText: CharSequence? = null
            title.gravity = Gravity.START
            when (item) {
                is CoverEntity -> { imageUrl = item.cover; titleText = item.title }
                is PortraitAdEntity -> { imageUrl = item.image; titleText = item.title }
                is ImageAdEntity -> { imageUrl = item.image; titleText = item.name }
                is LandscapeAdEntity -> { imageUrl = item.image; titleText = item.title }
                is MediumAdEntity -> { imageUrl = item.image; titleText = item.title }
                is VideoItem -> { imageUrl = item.imageUrl; titleText = item.title; subtitleText = item.subTitle }
                is HeaderEntity -> { titleText = item.title.resolve(context); subtitleText = item.tag }
                is NavHeaderEntity -> titleText = item.title.resolve(context)
                is app.entity.CategoryRow -> titleText = item.name.resolve(context)
                is app.entity.ClassicRow -> { imageUrl = item.image; titleText = item.name.resolve(context) }
                is MainTabEntity -> { titleText = item.title.resolve(context); subtitleText = item.content }
                is FooterEntity -> { titleText = item.contactMail; subtitleText = item.contactLink; title.gravity = Gravity.CENTER }
                is TabItem -> {
                    titleText = item.name.resolve(context)
                    subtitleText = item.title.resolve(context) + " · " + item.count
                    title.setTextColor(if (item.isEnabled) Color.RED else Color.DKGRAY)
                }
                is AdText -> titleText = item.resolve(context)
                // The member home's "user_info" link: its ad image (its name is the slot's).
                is app.entity.MemberItem -> imageUrl = item.image
                null -> Unit
                else -> titleText = item.toString()
            }
            if (image.visibility == View.VISIBLE) {
                if (imageUrl != null) AdImageLoader.loadGif(context, imageUrl).into(image) else image.setImageDrawable(null)
            }
            title.text = titleText
            title.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
            subtitle.text = subtitleText
            subtitle.visibility = if (subtitleText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /** The link an ad opens, if the item is an ad. */
        fun linkOf(item: Any?): String? = when (item) {
            is PortraitAdEntity -> item.link
            is ImageAdEntity -> item.link
            is LandscapeAdEntity -> item.link
            is MediumAdEntity -> item.link
            else -> null
        }
    }
}
