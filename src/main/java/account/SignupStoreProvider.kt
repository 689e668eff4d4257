/*
 * Supplies the host activity's ViewModelStore (kinds 0 and 3), creation extras (kinds 1 and 4) or
 * factory (kind 2 and any other kind); requireActivity throws when the fragment is not attached.
 */
package account

class SignupStoreProvider(private val fragment: SignupFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
