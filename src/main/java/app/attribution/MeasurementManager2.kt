/*
 * Turns calls on the measurement service into futures: getMeasurementApiStatus, registerSource and
 * registerTrigger each start an async block that forwards its arguments unchanged to one service
 * method, and return whatever z1_2.a builds from that Deferred. No scope is kept between calls, so
 * this class holds no handle to cancel a request once it has started.
 */
package app.attribution

import H1.a_2
import H1.e_2
import H1.f_2
import H1.g_2
import H1.h
import android.net.Uri
import android.view.InputEvent
import com.google.android.gms.internal.measurement.z1_2
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

// Each call runs on a fresh default-dispatcher scope; z1_2.a exposes the deferred result as a ListenableFuture.
class MeasurementManager2(val service: e_2) {

    fun getMeasurementApiStatus() = z1_2.a(CoroutineScope(Dispatchers.Default).async {
        service.c()
    })

    /**
     * A null event is handed on to service.f as it is.
     */
    fun registerSource(
        attributionSource: Uri,
        event: InputEvent?
    ): ListenableFuture<Unit> {
        return z1_2.a(CoroutineScope(Dispatchers.Default).async {
            service.f(attributionSource, event)
        })
    }

    fun registerTrigger(trigger: Uri)  = z1_2.a(CoroutineScope(Dispatchers.Default).async {
        service.i(trigger)
    })

    fun deleteRegistrations(deletionRequest: a_2): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebSource(request: f_2): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerWebTrigger(request: g_2): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    fun registerAppSource(request: h): ListenableFuture<Unit> {
        throw NullPointerException()
    }


}
