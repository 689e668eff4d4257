package com.google.android.gms.internal.measurement;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** The wrapper a measurement event listener is registered with the service under: a is the listener. */
public final class f0_2 {
    public final AppMeasurementSdk.OnEventListener a;

    public f0_2(AppMeasurementSdk.OnEventListener listener) {
        this.a = listener;
    }
}
