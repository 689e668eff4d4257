// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package S9;

/** kotlinx.coroutines' Dispatchers under its shrunk name: a is the main-thread dispatcher. */
public final class G_2 {
    public static final Z9.e_2 a = new Z9.e_2(kotlinx.coroutines.Dispatchers.getMain());

    private G_2() {
    }
}
