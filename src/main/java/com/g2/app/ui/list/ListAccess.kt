package com.g2.app.ui.list

import app.sync.EnumKind
import com.g2.app.R
import com.google.android.material.tabs.TabLayout
import content.SeriesType
import ui.binding.PagerBinding

/* The list screen's views and kinds under the names the screen uses. */

fun TabLayout.a(listener: TabLayout.OnTabSelectedListener) = addOnTabSelectedListener(listener)

/** The tab strip of a tab binding. */
val PagerBinding.tabLayout: Any
    get() = first1

/** The pager of a tab binding. */
val PagerBinding.viewPager: Any
    get() = second1

/** The header icon of a comic type; the list and tab kinds have none. */
val EnumKind.iconRes: Int?
    get() = when (this) {
        EnumKind.Single -> R.drawable.ic_type_single
        EnumKind.Doujinshi -> R.drawable.ic_type_doujinshi
        EnumKind.Cosplay -> R.drawable.ic_type_cosplay
        EnumKind.Hanman -> R.drawable.ic_type_hanman
        EnumKind.Short -> R.drawable.ic_type_short
        EnumKind.CG -> R.drawable.ic_type_cg
        else -> null
    }

/** The header icon of a series type. */
val SeriesType.iconRes: Int
    get() = when (this) {
        SeriesType.ONE -> R.drawable.ic_series_one
        SeriesType.TWO -> R.drawable.ic_series_two
    }
