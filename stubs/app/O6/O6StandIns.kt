// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package O6

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

/** A call made on a connected client; [accept] completes [source] (an i_2). */
interface d_2 {
    fun accept(client: Any?, source: Any?)
}

/** Completes a task: b(result) sets its result. */
class i_2 {
    private val source = TaskCompletionSource<Any?>()

    val task: Task<Any?>
        get() = source.task

    fun b(result: Any?) {
        source.setResult(result)
    }
}

/** A pending task of a session call. */
class o_2
