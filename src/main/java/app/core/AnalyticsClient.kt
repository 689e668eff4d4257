package app.core

import com.google.android.gms.internal.measurement.MeasurementClient
import com.google.firebase.analytics.FirebaseAnalytics

/** The measurement client that queues this analytics instance's events. */
val FirebaseAnalytics.a: MeasurementClient
    get() = MeasurementClient(this)
