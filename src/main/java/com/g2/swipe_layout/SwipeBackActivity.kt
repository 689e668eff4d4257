package com.g2.swipe_layout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity the user can close by swiping its content to the right from the left edge.
 */
open class SwipeBackActivity : AppCompatActivity() {

    private lateinit var swipeBackLayout: SwipeBackLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swipeBackLayout = SwipeBackLayout(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        swipeBackLayout.attachToActivity(this)
    }

    fun setSwipeBackEnable(enable: Boolean) {
        swipeBackLayout.isSwipeEnabled = enable
    }

    fun setEdgeLevel(level: SwipeBackLayout.EdgeLevel) {
        swipeBackLayout.setEdgeLevel(level)
    }
}
