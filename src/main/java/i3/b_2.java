package i3;

/** An object kept in a pool; c() gives its recycle-state checker. */
public interface b_2 {
    e_2 c();
}
