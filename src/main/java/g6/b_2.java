package g6;

import java.util.List;

/**
 * kotlin.collections list builders (CollectionsKt) under their renamed names. Members only as
 * called.
 */
public final class b_2 {
    private b_2() {
    }

    /** listOf(vararg): a fixed-size list of the given elements. */
    @SafeVarargs
    public static <T> List<T> n(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    /** lastIndex: size - 1, so -1 for an empty list. */
    public static int i(List<?> list) {
        return list.size() - 1;
    }
}
