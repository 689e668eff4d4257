package functions;

/** Supplies a value on each get() call (Guava's Supplier under the name its users import). */
public interface Supplier<T> extends com.google.common.base.Supplier<T> {
}
