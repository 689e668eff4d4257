package app.ui.fragment

import androidx.fragment.app.FragmentActivity

/** Told when a fragment gets attached to [value], its activity. */
interface FragmentAttachListener {
    fun attachFragment(value: FragmentActivity?)
}
