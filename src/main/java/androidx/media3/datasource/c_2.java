/*
 * Each get call builds a new single-thread executor and wraps it as a Guava listening executor
 * service.
 */
package androidx.media3.datasource;

import functions.Supplier;

public final class c_2 implements Supplier {
    @Override
    public final Object get() {
        return com.google.common.util.concurrent.MoreExecutors.listeningDecorator(java.util.concurrent.Executors.newSingleThreadExecutor());
    }
}
