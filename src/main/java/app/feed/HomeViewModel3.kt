/*
 * Holds lazily resolved app and user repositories plus the data store; launchFetch runs
 * observeData on the IO dispatcher inside viewModelScope, so the work is cancelled when the view
 * model is cleared.
 */
package app.feed

import android.app.Application
import android.support.v4.media.session.y_2
import androidx.lifecycle.viewModelScope
import app.data.datastore.DataStoreManager
import app.network.TokenRepository
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel3(
    internal val appRepo: Lazy<AppRepository>,
    internal val userRepo: Lazy<TokenRepository>,
    override val dataStoreManager: DataStoreManager,
    application: Application,
) : BaseViewModel(application) {

    fun launchFetch(scope: y_2) {
        viewModelScope.launch(Dispatchers.IO) {
            observeData(this@HomeViewModel3, scope)
        }
    }
}
