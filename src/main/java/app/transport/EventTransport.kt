package app.transport

/** The runtime that sends logged events to their destinations. */
typealias EventTransport = com.google.android.datatransport.runtime.TransportRuntime
