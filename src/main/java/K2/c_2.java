package K2;

/** A pooled holder of two references; both are cleared before it goes back to its pool. */
public class c_2 {
    public Object b;
    public Object c;
}
