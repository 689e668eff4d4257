package app.window

import android.net.Uri
import android.os.Bundle

/** androidx's WindowInsetsCompat. */
typealias WindowInsetsCompat = androidx.core.view.WindowInsetsCompat

/** Told the window insets a view gets; returns the insets left for its children. */
interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(p0: android.view.View?, p1: WindowInsetsCompat): WindowInsetsCompat
}

/** androidx's ContentInfoCompat. */
typealias ContentInfoCompat = androidx.core.view.ContentInfoCompat

/** The ContentInfoCompat of the platform content [wrapper] holds. */
fun ContentInfoCompat(wrapper: app.adapter.ContentInfoWrapper): ContentInfoCompat =
    ContentInfoCompat.toContentInfoCompat(wrapper.info)

/** Builds a piece of content for a receive-content call (ContentInfoCompat's builder). */
interface ContentInfoBuilder {
    fun build(): ContentInfoCompat

    fun setLinkUri(source: Uri)

    fun setExtras(extras: Bundle)

    fun setFlags(flags: Int)
}
