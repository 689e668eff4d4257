package com.google.android.gms.internal.measurement;

/**
 * A task queued on a measurement client, picked by kind. Kind 3 registers the event listener
 * wrapper b with the client a's service (when the service is connected).
 */
public final class V_2 implements Runnable {
    public final i0_2 a;
    public final Object b;
    public final int c;

    public V_2(i0_2 client, Object value, int kind) {
        this.a = client;
        this.b = value;
        this.c = kind;
    }

    @Override
    public void run() {
        switch (c) {
            case 3:
                i0_2.Service service = a.h;
                if (service != null) {
                    try {
                        service.registerOnMeasurementEventListener((f0_2) b);
                    } catch (android.os.RemoteException e) {
                        android.util.Log.w(a.a, "Failed to register event listener.", e);
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown kind " + c);
        }
    }
}
