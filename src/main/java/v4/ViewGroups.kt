package v4

import android.view.View
import android.view.ViewGroup

/**
 * Adds child to parent. A child still attached elsewhere is detached from its old parent first,
 * since a view can have only one parent; a null child adds nothing.
 */
fun addChildView(parent: ViewGroup, child: View?) {
    if (child == null) return
    (child.parent as? ViewGroup)?.removeView(child)
    parent.addView(child)
}
