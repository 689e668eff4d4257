/*
 * Returns one of the host activity's ViewModel objects, chosen by ypPageName: 0 and 3 give the
 * store, 1 and 4 the creation extras, and any other value the factory. requireActivity throws if
 * the fragment is detached.
 */
package account

/**
 * Supplies the activity's ViewModel store, creation extras and factory.
 *
 */
class FragmentOwnerProvider(
  private val currentFragment: ResetPasswordFragment,
  private val ypPageName: Int
) : () -> Any {
  override fun invoke(): Any {
    return when (ypPageName) {
        0 -> currentFragment.requireActivity().viewModelStore
        1 -> currentFragment.requireActivity().defaultViewModelCreationExtras
        2 -> currentFragment.requireActivity().defaultViewModelProviderFactory
        3 -> currentFragment.requireActivity().viewModelStore
        4 -> currentFragment.requireActivity().defaultViewModelCreationExtras
        else -> currentFragment.requireActivity().defaultViewModelProviderFactory
      }
  }
}
