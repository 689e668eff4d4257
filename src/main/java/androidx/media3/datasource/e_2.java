/*
 * Predicate whose fixed index picks one of three checks: index 0 tests a header map entry, index 1
 * tests a string through the null-filtering headers map, and any other index tests a string
 * through f_2.
 */
package androidx.media3.datasource;

import java.util.Map;

import functions.Predicate;

public final class e_2 implements Predicate {
    public final int a;

    public e_2(int i) {
        this.a = i;
    }

    @Override
    public final boolean apply(Object obj) {
        // The index picks which header check this instance applies.
        switch (this.a) {
            case 0:
                return DefaultHttpDataSource.NullFilteringHeadersMap.a((Map.Entry) obj);
            case 1:
                return DefaultHttpDataSource.NullFilteringHeadersMap.b((String) obj);
            default:
                // Any index other than 0 and 1 lands here, so the argument must be a String.
                return f_2.a((String) obj);
        }
    }
}
