package app.util

import app.member.ui.DeferredLoadFragment

/** Loads the page's content now if it is resumed and has not loaded yet. */
fun DeferredLoadFragment.loadIfReady() {
    if (isResumed && !contentLoaded) {
        contentLoaded = true
        loadContent()
    }
}
