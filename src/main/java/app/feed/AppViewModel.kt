/*
 * Holds one observable app state: code here writes to the mutable appState, and observers get
 * appStateData, a read-only view of the same object.
 */
package app.feed

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ads2.AdRepository
import app.network.NetworkDependencies

class AppViewModel(
    val appRepo: NetworkDependencies,
    override val dataStoreManager: AdRepository,
    application: Application
) : BaseViewModel(application) {

    val appState = MutableLiveData<Any>()

    val appStateData: LiveData<Any> = appState
}
