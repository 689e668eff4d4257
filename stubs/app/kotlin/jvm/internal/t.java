// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package kotlin.jvm.internal;

/** A mutable reference cell captured by a lambda (Kotlin's Ref.ObjectRef): a holds the current value. */
public final class t {
    public Object a;
}
