/*
 * Two helpers that take an Extractor: one ignores it and returns the shared HomeRepository default
 * list, and the other returns the extractor unchanged.
 */
package androidx.media3.extractor;

import java.util.List;

import collect.HomeDataSource;
import collect.HomeRepository;
import collect.ListFactory;

public abstract class b_2 {
    public static List a(Extractor extractor) {
        HomeDataSource source = ListFactory.dataSource;
        return HomeRepository.defaultList;
    }

    public static Extractor b(Extractor extractor) {
        return extractor;
    }
}
