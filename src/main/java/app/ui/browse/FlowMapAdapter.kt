package app.ui.browse

import androidx.fragment.app.Fragment

/**
 * A fragment that loads its content lazily: [lazyLoad] runs once per instance, on the first
 * [loadIfReady] that finds the fragment resumed (a page of a ViewPager2 is resumed only when shown).
 */
abstract class FlowMapAdapter : Fragment() {

    private var isDataLoaded = false

    /** Loads the fragment's content; called at most once. */
    abstract fun lazyLoad()

    override fun onResume() {
        super.onResume()
        loadIfReady(this)
    }

    companion object {
        /** Runs the fragment's [lazyLoad] if it is resumed and has not loaded yet. */
        fun loadIfReady(fragment: FlowMapAdapter) {
            if (fragment.isResumed && !fragment.isDataLoaded) {
                fragment.isDataLoaded = true
                fragment.lazyLoad()
            }
        }
    }
}
