package F9;

/**
 * kotlin.jvm.functions.Function3 under its renamed name, as the three-argument suspend lambdas
 * declare it: a is the call (the two values and the continuation).
 */
public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    Object a(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        return a(first, second, third);
    }
}
