package app.banner

import android.view.View

/** A banner row: its [binding] holds the page indicator and the pager it follows. */
interface BannerViewHolder {
    val binding: Binding

    interface Binding {
        val indicator: View
        val viewPager: View
    }
}
