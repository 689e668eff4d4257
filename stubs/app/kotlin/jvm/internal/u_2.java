// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package kotlin.jvm.internal;

/** A mutable int cell captured by a lambda (Kotlin's Ref.IntRef): a holds the current value. */
public final class u_2 {
    public int a;
}
