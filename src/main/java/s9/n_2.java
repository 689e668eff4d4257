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
}
