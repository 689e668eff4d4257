package s9;

import java.util.List;

/**
 * kotlin.collections list helpers (CollectionsKt) under their renamed names. Members only as
 * called.
 */
public final class n_2 {
    private n_2() {
    }

    /** The first element; throws NoSuchElementException when the list is empty. */
    public static <T> T K(List<? extends T> list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    /** The element at [index], or null when the index is outside the list (Kotlin's getOrNull). */
    public static <T> T M(int index, List<? extends T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The elements of [first] followed by those of [second] (Kotlin's Collection.plus(Iterable)). */
    public static <T> List<T> j0(java.util.Collection<? extends T> first, Iterable<? extends T> second) {
        java.util.ArrayList<T> out = new java.util.ArrayList<>(first);
        for (T item : second) out.add(item);
        return out;
    }

    /** The elements joined with [separator] between [prefix] and [postfix], each through [transform] when given
     * (Kotlin's joinToString with its defaults). */
    public static String P(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                           kotlin.jvm.functions.Function1 transform, int defaults) {
        if ((defaults & 1) != 0) separator = ", ";
        if ((defaults & 2) != 0) prefix = "";
        if ((defaults & 4) != 0) postfix = "";
        return kotlin.collections.CollectionsKt.joinToString(items, separator, prefix, postfix, -1, "...", transform);
    }
}
