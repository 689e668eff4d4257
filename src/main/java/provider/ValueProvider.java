package provider;

/** Supplies a value on each get() call. */
public interface ValueProvider {
    Object get();
}
