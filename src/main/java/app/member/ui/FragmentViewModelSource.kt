/*
 * Returns the host activity's view-model store (0), creation extras (1) or default factory (any
 * other index), scoping view models to the activity.
 */
package app.member.ui

class FragmentViewModelSource(
    private val fragment: MemberListFragment,
    private val fieldIndex: Int
) : () -> Any {

    override fun invoke(): Any = when (fieldIndex) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
    else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
