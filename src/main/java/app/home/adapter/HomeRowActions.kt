package app.home.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import app.entity.ActionMore
import app.entity.CoverEntity
import app.entity.HeaderEntity
import com.g2.app.R

/**
 * The home rows' child buttons that the home's click listeners are registered for: a section
 * header's "more" (id home_header_more, shown when its action is [ActionMore]) and a cover's
 * favourite toggle (btnFav, checked when the comic is a favourite).
 */
object HomeRowActions {
    /** Adds the buttons to a new row (before the adapter registers its child clicks), hidden. */
    fun add(row: LinearLayout): LinearLayout {
        row.addView(TextView(row.context).also {
            it.id = R.id.home_header_more
            it.setText(R.string.nav_header_more)
            it.visibility = View.GONE
        })
        row.addView(ToggleButton(row.context).also {
            it.id = R.id.btnFav
            it.textOn = ""
            it.textOff = ""
            it.visibility = View.GONE
        })
        return row
    }

    fun bind(view: View, item: Any?) {
        val more = view.findViewById<TextView>(R.id.home_header_more) ?: return
        more.visibility = if (item is HeaderEntity && item.action is ActionMore) View.VISIBLE else View.GONE
        val favorite = view.findViewById<ToggleButton>(R.id.btnFav)
        favorite.visibility = if (item is CoverEntity) View.VISIBLE else View.GONE
        favorite.isChecked = item is CoverEntity && item.isFavorite
    }
}
