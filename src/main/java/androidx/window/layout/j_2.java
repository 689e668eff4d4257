/*
 * Gives out a window layout component read through getValue from a static holder created from
 * i_2.h. It also runs a check that returns a Boolean.
 */
package androidx.window.layout;

import androidx.window.extensions.layout.WindowLayoutComponent;

public abstract class j_2 {
    public static final r9.n_2 a = com.facebook.imagepipeline.nativecode.b_2.q(i_2.h);

    public static final WindowLayoutComponent a() {
        return (WindowLayoutComponent) a.getValue();
    }

    public static final boolean b(F9.a_2 invokable) {
        try {
            // lets the reflection exceptions thrown by invoke() be caught
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            return ((Boolean) invokable.invoke()).booleanValue();
        } catch (ClassNotFoundException | NoSuchMethodException unused) {
            return false;
        }
    }
}
