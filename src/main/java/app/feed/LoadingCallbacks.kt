package app.feed

import android.support.v4.media.session.y_2
import app.ui.StaticTitleProvider

// The loading and success callbacks of a request's y_2 holder (b: (showing, title), c: result).

/** Turns the holder's loading indicator on, with no title. */
fun showLoading(holder: y_2) {
    @Suppress("UNCHECKED_CAST")
    (holder.b as (Any?, Any?) -> Any?).invoke(true, StaticTitleProvider)
}

/** Turns the holder's loading indicator off. */
fun hideLoading(holder: y_2) {
    @Suppress("UNCHECKED_CAST")
    (holder.b as (Any?, Any?) -> Any?).invoke(false, StaticTitleProvider)
}
