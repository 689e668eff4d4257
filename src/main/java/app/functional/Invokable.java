package app.functional;

/**
 * kotlin.jvm.functions.Function0 under the name the callers use: a call with no argument that
 * returns a value.
 */
public interface Invokable extends kotlin.jvm.functions.Function0<Object> {
}
