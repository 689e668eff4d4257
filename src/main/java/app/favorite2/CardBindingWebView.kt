package app.favorite2

import android.webkit.WebView
import ui.binding.CardBinding

/** The web page layout's root, which is the WebView itself (CardBinding.inflate of fragment_web_page). */
internal val CardBinding.rootView: WebView
    get() = root as WebView
