/*
 * Zero-argument function returning a dependency of the fragment's host activity chosen by which: 0
 * the ViewModelStore, 1 the creation extras, otherwise the default factory; requireActivity throws
 * when the fragment is detached.
 */
package account

import kotlin.jvm.internal.Lambda

class FragmentViewModelSupplier(
    val fragment: AccountTabsFragment,
    val which: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any =
        when (which) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
