package app.favorite

import android.widget.TextView
import androidx.core.view.children
import com.g2.app.R
import com.google.android.material.tabs.TabLayout

/**
 * The tab strips' title style: the selected tab's title takes TabLayoutTextStyleSelected, the
 * others TabLayoutTextStyleNormal.
 */
object TabTextStyle {

    fun update(tab: TabLayout.Tab) {
        val style = if (tab.isSelected) R.style.TabLayoutTextStyleSelected else R.style.TabLayoutTextStyleNormal
        tab.view.children.filterIsInstance<TextView>().forEach { it.setTextAppearance(style) }
    }
}
