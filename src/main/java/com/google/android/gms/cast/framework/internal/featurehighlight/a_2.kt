package com.google.android.gms.cast.framework.internal.featurehighlight

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * A gesture listener for a view that handles taps itself (kind 1: the reader's zoomable list, which
 * is also the detector's double-tap listener). It claims each gesture at its first touch, so the
 * detector goes on to report the taps that follow.
 */
class a_2(private val owner: Any, private val kind: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = when (kind) {
        1 -> true
        else -> super.onDown(e)
    }
}
