package app.adapter

import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2

/*
 * Library members under the names WrapperHolder's UI branches call them by.
 */

/** Whether the user may scroll the pager (ViewPager2.isUserInputEnabled). */
val ViewPager2.r: Boolean get() = isUserInputEnabled

/** Moves the pager to [item] (ViewPager2.setCurrentItem). */
fun ViewPager2.e(item: Int, smoothScroll: Boolean) = setCurrentItem(item, smoothScroll)

@Suppress("DEPRECATION")
fun WindowInsetsCompat.getBottomInset(): Int = systemWindowInsetBottom

@Suppress("DEPRECATION")
fun WindowInsetsCompat.getLeftInset(): Int = systemWindowInsetLeft

@Suppress("DEPRECATION")
fun WindowInsetsCompat.getRightInset(): Int = systemWindowInsetRight
