// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

/** WorkManager's operation tracing (tracer and operation handle: its [state], 0 running, 1 done, 2 failed, and its [result]). */
class x_2(val state: LiveData<Int>? = null, val result: ListenableFuture<Any?>? = null)

/**
 * Runs an operation's [block] on [executor] once its future is asked for, posting its state to
 * [state] (1 done, 2 failed) and completing the future with it.
 */
class B_2(
    private val executor: Executor,
    @Suppress("unused") private val tracer: x_2,
    private val label: String,
    private val block: F9.a_2,
    private val state: MutableLiveData<Int>,
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        executor.execute {
            try {
                block.invoke()
                state.postValue(1)
                completer.set(1)
            } catch (t: Throwable) {
                state.postValue(2)
                completer.setException(t)
            }
        }
        return label
    }
}
