package F9;

/**
 * kotlin.jvm.functions.Function0 under its renamed name, as the no-argument callbacks (a data store's file
 * producer, a deferred task) are declared.
 */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
