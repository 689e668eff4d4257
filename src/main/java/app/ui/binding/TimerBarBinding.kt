package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.g2.app.R

/**
 * The plan offer's countdown bar: its root and the text that shows the time left (the countdown
 * callbacks write "HH 時 MM 分 SS 秒" into [timeText]).
 */
class TimerBarBinding(
    private val rootView: View,
    @JvmField val timeText: Any,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated timer bar; a missing time text throws like a generated binding. */
        @JvmStatic
        fun bind(rootView: View): TimerBarBinding {
            val timeText = a2.a_2.f(R.id.timer_time_text, rootView) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(R.id.timer_time_text)
                )
            return TimerBarBinding(rootView, timeText)
        }
    }
}
