package F9;

/**
 * kotlin.jvm.functions.Function1 under its renamed name, as the one-argument callbacks are
 * declared.
 */
public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
