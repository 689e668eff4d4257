package app.dispatch

import androidx.lifecycle.viewmodel.CreationExtras
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * An activity's SavedStateHandleHolder as its screen sees it: [extras] reads null while the holder
 * has no creation extras (it is invalid), and setting it to null clears the holder on destroy.
 */
class FactoryHolder(private val holder: SavedStateHandleHolder) {
    private var current: CreationExtras? = null

    @get:JvmName("extras")
    @set:JvmName("extras")
    var extras: CreationExtras?
        get() = if (holder.isInvalid) null else current
        set(value) {
            if (value == null) holder.clear() else holder.setExtras(value)
            current = value
        }

    /** Hands the activity's default creation extras to the holder. */
    fun attachExtras(value: CreationExtras) {
        extras = value
    }

    fun setExtras(value: CreationExtras) {
        extras = value
    }
}
