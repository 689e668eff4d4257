/*
 * Zero-argument supplier of one view-model piece from the SignUpFragment's host activity, chosen
 * by mode.
 */
package account

import kotlin.jvm.internal.Lambda

class OwnerStoreSupplier(
    private val fragment: SignUpFragment,
    private val mode: Int,
) : Lambda<Any>(0), () -> Any {

    /**
     * Mode 0 gives the store, 1 the creation extras and any other value the factory;
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
