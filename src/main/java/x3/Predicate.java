package x3;

/** A test on cache keys (Fresco's Predicate under the name the cache code uses). */
public interface Predicate<T> extends com.facebook.common.internal.Predicate<T> {
}
