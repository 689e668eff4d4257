package app.view

import android.view.View
import androidx.lifecycle.LifecycleOwner

// Resolves either a view's parent view or the tag stored under a fixed view id.
class ViewSelector(
  val kind: Int,
) : (View) -> Any? {

  override fun invoke(v: View): Any? {
    // Kind 0 gives null when the parent is not a View; other kinds give null for non-LifecycleOwner tags.
    return when (kind) {
      0 -> v.parent as? View
      else -> v.getTag(2131362853) as? LifecycleOwner
    }
  }

  companion object {
    @JvmField val PARENT_FINDER = ViewSelector(0)
    @JvmField val TAG_FINDER = ViewSelector(1)
  }
}
