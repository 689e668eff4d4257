// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package Z9;

/** kotlinx.coroutines' IO dispatcher holder under its shrunk name: c is Dispatchers.IO. */
public final class d_2 {
    public static final kotlinx.coroutines.CoroutineDispatcher c = kotlinx.coroutines.Dispatchers.getIO();

    private d_2() {
    }
}
