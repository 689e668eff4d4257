package x3;

/** Supplies a value each time get() is called (Fresco's Supplier under the cache code's name). */
public interface ValueProvider<T> extends com.facebook.common.internal.Supplier<T> {
}
