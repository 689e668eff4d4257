package app.ad

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelLookup(val owner: Lazy<ViewModelStoreOwner>, val type: Int) : () -> Any {

    // Even types yield the owner's ViewModelStore, odd types its default creation extras
    override fun invoke(): Any {
        return when (type) {
            0, 2, 4, 6, 8, 10, 12, 14, 16 -> owner.value.viewModelStore
            else -> (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
