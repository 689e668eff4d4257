package app.member.ui

import androidx.fragment.app.Fragment

/**
 * A member page that loads its content once, on the first [app.util.loadIfReady] that finds it
 * resumed (the member pager resumes only the page shown); onResume tries again.
 */
abstract class DeferredLoadFragment : Fragment() {
    internal var contentLoaded = false

    /** Loads the page's content; called at most once per fragment instance. */
    abstract fun loadContent()

    override fun onResume() {
        super.onResume()
        loadIfReadyNow()
    }

    internal fun loadIfReadyNow() {
        if (isResumed && !contentLoaded) {
            contentLoaded = true
            loadContent()
        }
    }
}
