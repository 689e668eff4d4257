package app.ui.fragment

import androidx.fragment.app.G_2

/** Told when a fragment gets attached to [value], its activity. */
interface FragmentAttachListener {
    fun attachFragment(value: G_2?)
}
