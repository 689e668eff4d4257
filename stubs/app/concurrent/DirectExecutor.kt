// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package concurrent

import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. */
enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String = "DirectExecutor"
}
