/*
 * Value holder around a list of display features. Equality and hash code come from the wrapped
 * list, and toString joins its elements with commas inside a WindowLayoutInfo label.
 */
package androidx.window.layout;

import java.util.List;

public final class C_2 {
    public final Object a;

    public C_2(List list) {
        this.a = list;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || !C_2.class.equals(object.getClass())) {
            return false;
        }
        return this.a.equals(((C_2) object).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return s9.n_2.P((Iterable) this.a, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", null, 56);
    }
}
