package app.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import app.constraints.controllers.ConstraintController
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The network-request constraint (API 28+): met when the active network has every capability the request asks for;
 * while tracked, met once a network that matches the request is up, and not met when one is lost.
 */
class NetworkConnectedController(private val manager: ConnectivityManager) : ConstraintController {
    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.requiredNetworkRequest != null

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        val request = workSpec.constraints.requiredNetworkRequest ?: return false
        return !isSatisfied(request)
    }

    override fun track(constraints: Constraints): Flow<Any?> {
        val request = constraints.requiredNetworkRequest ?: return flowOf(false)
        // The state now, then each change of the networks that match the request, until collection stops.
        return callbackFlow {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) { trySend(false) }
                override fun onLost(network: Network) { trySend(true) }
            }
            send(!isSatisfied(request))
            manager.registerNetworkCallback(request, callback)
            awaitClose { manager.unregisterNetworkCallback(callback) }
        }
    }

    private fun isSatisfied(request: NetworkRequest): Boolean {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return request.capabilities.all { capabilities.hasCapability(it) }
    }
}
