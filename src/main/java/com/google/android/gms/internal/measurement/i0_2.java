package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The measurement SDK's client side: a = its log tag, e = the registered event listeners as
 * pairs of (listener, its f0_2 wrapper), h = the measurement service once it is connected (null
 * before), and b queues a task to run on the client's own thread, in order.
 */
public class i0_2 {
    public final String a;
    public final List e = new ArrayList();
    public Service h;
    private final ExecutorService queue = Executors.newSingleThreadExecutor();

    public i0_2(String tag) {
        this.a = tag;
    }

    /** Queues [task]. */
    public void b(Runnable task) {
        queue.execute(task);
    }

    /** The measurement service's listener registration. */
    public interface Service {
        void registerOnMeasurementEventListener(f0_2 listener) throws android.os.RemoteException;
    }
}
