// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package viewsupport

import android.view.View
import kotlin.coroutines.Continuation

/** The continuation a suspending call resumes. */
typealias ResumeHandle = Continuation<Any?>

/** An accessibility action on a pager view. */
interface ViewAction {
    fun goToPreviousPage(view: View): Boolean
}
