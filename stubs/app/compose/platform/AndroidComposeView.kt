// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package compose.platform

import android.content.Context
import android.view.MotionEvent
import android.view.View

/** A compose host view that replays its last hover event ([H0_3], at time [I0]) through [F]. */
open class AndroidComposeView(context: Context) : View(context) {
    @JvmField var H0_3: MotionEvent? = null
    @JvmField var I0 = 0L

    /** Sends a copy of [event] with [action] at [eventTime]. */
    fun F(event: MotionEvent, action: Int, eventTime: Long, forceHover: Boolean) {
        val copy = MotionEvent.obtain(event.downTime, eventTime, action, event.x, event.y, event.metaState)
        if (forceHover || action == MotionEvent.ACTION_HOVER_MOVE) dispatchGenericMotionEvent(copy) else dispatchTouchEvent(copy)
        copy.recycle()
    }
}
