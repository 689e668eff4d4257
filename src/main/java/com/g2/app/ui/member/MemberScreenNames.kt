package com.g2.app.ui.member

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.tabs.TabLayout

/*
 * The member centre's library members under the shrunk names it calls them by.
 */

/** The tab's id (the member page it stands for). */
val TabLayout.Tab.h: Int get() = id

/** Tab.select. */
fun TabLayout.Tab.b() = select()

/** FragmentTransaction.replace(containerViewId, fragment, tag). */
fun FragmentTransaction.k(containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
    replace(containerViewId, fragment, tag)

/** FragmentTransaction.commit. */
fun FragmentTransaction.f(): Int = commit()
