// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package Z9;

/** kotlinx.coroutines' main-thread dispatcher type under its shrunk name: holds the dispatcher. */
public final class e_2 {
    public final kotlinx.coroutines.MainCoroutineDispatcher dispatcher;

    public e_2(kotlinx.coroutines.MainCoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
