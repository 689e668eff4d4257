package app.home.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.AdImageLoader
import app.entity.FooterAdEntity
import app.entity.FooterEntity
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2

/**
 * The small single-row adapters of the lists; [kind] picks the row:
 * 1 a footer ad (a FooterAdEntity: its ad images side by side),
 * 3 the contact footer (a FooterEntity: the mail button list_header_action_1 and the link button
 *   list_header_action_2, whose clicks the owner registers),
 * 4 a tag chip (a String),
 * 5 the main screen's drawer list (a section title, a classic collection or a tag).
 */
class MultiTypeAdapter(private val kind: Int) : BaseQuickAdapter<Any, QuickViewHolder>() {

    /** Each kind has a view type of its own (a home's adapters share one pool of rows). */
    override fun getItemViewType(position: Int, list: List<Any>): Int = 0x4d00 + kind

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val row: android.view.View = when (kind) {
            1 -> LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            3 -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(0, r1_2.y(16), 0, r1_2.y(16))
                addView(TextView(context).apply { id = R.id.list_header_action_1; setPadding(0, r1_2.y(6), 0, r1_2.y(6)) })
                addView(TextView(context).apply { id = R.id.list_header_action_2; setPadding(0, r1_2.y(6), 0, r1_2.y(6)) })
            }
            4 -> TextView(context).apply {
                setPadding(r1_2.y(10), r1_2.y(4), r1_2.y(10), r1_2.y(4))
                setBackgroundResource(R.drawable.shape_select)
            }
            5 -> TextView(context).apply {
                setPadding(r1_2.y(10), r1_2.y(4), r1_2.y(10), r1_2.y(4))
            }
            else -> throw IllegalArgumentException("Unknown row kind $kind")
        }
        return QuickViewHolder(row)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        when (kind) {
            1 -> {
                val row = holder.itemView as LinearLayout
                row.removeAllViews()
                for (ad in (item as FooterAdEntity).items) {
                    val image = ImageView(row.context).apply {
                        layoutParams = LinearLayout.LayoutParams(0, r1_2.y(80), 1f)
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    AdImageLoader.loadGif(row.context, ad.image).into(image)
                    row.addView(image)
                }
            }
            3 -> {
                val footer = item as FooterEntity
                holder.getView<TextView>(R.id.list_header_action_1).text = footer.contactMail
                holder.getView<TextView>(R.id.list_header_action_2).text = footer.contactLink
            }
            4 -> (holder.itemView as TextView).text = item as String
            5 -> {
                // The main screen's drawer list: section titles, classic collections and tags.
                val text = holder.itemView as TextView
                when (item) {
                    is app.entity.NavHeaderEntity -> {
                        text.text = item.title.resolve(text.context)
                        text.background = null
                    }
                    is app.entity.ClassicRow -> {
                        text.text = item.name.resolve(text.context)
                        text.setBackgroundResource(R.drawable.shape_select)
                    }
                    else -> {
                        text.text = item.toString()
                        text.setBackgroundResource(R.drawable.shape_select)
                    }
                }
            }
        }
    }
}
