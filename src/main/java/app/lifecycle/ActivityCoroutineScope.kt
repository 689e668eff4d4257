package app.lifecycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope work for a view model runs in: its viewModelScope (cancelled when it is cleared). */
object ActivityCoroutineScope {
    @JvmStatic
    fun scopeOf(owner: ViewModel): CoroutineScope = owner.viewModelScope
}
