package app.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.banner.BannerViewHolder
import ui.binding.ContactItemBinding
import ui.binding.ImageBinding
import ui.binding.PagerBinding
import ui.binding.TabHeaderBinding

/** Holds an image item (an ImageView in a ConstraintLayout). */
class ImageHolder(val binding: ImageBinding) : RecyclerView.ViewHolder(binding.root)

/** The views of an indicator pager: [first] is the dots indicator, [second] the pager. */
class IndicatorPagerViews(pagerBinding: PagerBinding) : BannerViewHolder.Binding {
    val root: View = pagerBinding.root
    val first: View = pagerBinding.first1 as View
    val second: ViewPager2 = pagerBinding.second1 as ViewPager2
    override val indicator: View get() = first
    override val viewPager: View get() = second
}

/** Holds a pager item with its dots indicator (bound by PagerBinding.bindIndicatorPager). */
class PagerHolder(pagerBinding: PagerBinding) : RecyclerView.ViewHolder(pagerBinding.root), BannerViewHolder {
    override val binding = IndicatorPagerViews(pagerBinding)
}

/** The views of a tab header item: [first] is the header with its tabs, [second] the pager below. */
class TabPagerViews(pagerBinding: PagerBinding) {
    val root: View = pagerBinding.root
    val first: TabHeaderBinding = pagerBinding.first1 as TabHeaderBinding
    val second = IndicatorPagerViews(pagerBinding.second1 as PagerBinding)
}

/** Holds a tab header over an indicator pager. */
class TabHolder(pagerBinding: PagerBinding) : RecyclerView.ViewHolder(pagerBinding.root) {
    val binding = TabPagerViews(pagerBinding)
}

/** Holds a toggle chip: a label and its badge. */
class ToggleHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.root)
