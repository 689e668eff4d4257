package work

import java.util.concurrent.Executor

/**
 * An implementation of an [Executor] that directly executes work on current thread.
 */
internal enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        // Runs the command on the caller's thread, and its exceptions propagate out of execute.
        command.run()
    }

    override fun toString(): String {
        return "DirectExecutor"
    }
}
