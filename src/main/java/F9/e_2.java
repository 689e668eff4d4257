package F9;

/**
 * kotlin.jvm.functions.Function2 under its renamed name, as the two-argument suspend lambdas
 * declare it.
 */
public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
