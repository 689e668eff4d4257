package app.events

/** A listener for measurement events. */
typealias Listener2 = com.google.android.gms.measurement.api.AppMeasurementSdk.OnEventListener
