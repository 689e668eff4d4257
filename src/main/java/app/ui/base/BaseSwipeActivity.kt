package app.ui.base

import com.g2.swipe_layout.SwipeBackActivity

/** Base of the drawer screens: a swipe-back activity (the drawer screens set its edge width). */
abstract class BaseSwipeActivity : SwipeBackActivity()
