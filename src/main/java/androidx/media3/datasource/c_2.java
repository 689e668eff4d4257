package androidx.media3.datasource;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

/**
 * Supplier behind DataSourceBitmapLoader's default executor: each get call makes a new
 * single-thread listening executor.
 */
public final class c_2 implements Supplier {
    @Override
    public final Object get() {
        return MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
    }
}
