// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package viewsupport

import android.view.View

/** An accessibility action on a pager view. */
interface ViewAction {
    fun goToPreviousPage(view: View): Boolean
}
