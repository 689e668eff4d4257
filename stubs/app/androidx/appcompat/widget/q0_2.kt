// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.appcompat.widget

import android.content.Context
import android.widget.ListView

/** A drop-down list view whose selector state [l] is refreshed with its drawable state. */
open class q0_2(context: Context) : ListView(context) {
    @JvmField var l: Any? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}
