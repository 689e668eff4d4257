// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package m

import android.view.Menu

/** A menu that can hold back its change notifications while it is rebuilt. */
interface j_2 : Menu {
    /** Stops dispatching item changes. */
    fun y()

    /** Dispatches item changes again. */
    fun x()
}
