package app.constraints

import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.work.Constraints
import androidx.work.impl.model.WorkSpec
import app.constraints.controllers.ConstraintController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The network-request constraint (API 28+): met when the active network has every capability the request asks for. */
class NetworkConnectedController(private val manager: ConnectivityManager) : ConstraintController {
    override fun hasConstraint(workSpec: WorkSpec): Boolean = workSpec.constraints.requiredNetworkRequest != null

    override fun isConstrained(workSpec: WorkSpec): Boolean {
        val request = workSpec.constraints.requiredNetworkRequest ?: return false
        return !isSatisfied(request)
    }

    override fun track(constraints: Constraints): Flow<Any?> {
        val request = constraints.requiredNetworkRequest
        return flowOf(request != null && !isSatisfied(request))
    }

    private fun isSatisfied(request: NetworkRequest): Boolean {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return request.capabilities.all { capabilities.hasCapability(it) }
    }
}
