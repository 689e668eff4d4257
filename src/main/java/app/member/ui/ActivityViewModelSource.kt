/*
 * Returns a MemberActivity view-model input by fieldIndex: 0 or 3 the default factory, 1 or 4 the
 * store, any other the creation extras.
 */
package app.member.ui

import com.g2.app.ui.member.MemberActivity

class ActivityViewModelSource(
    private val activity: MemberActivity,
    private val fieldIndex: Int
) : () -> Any {

    override fun invoke(): Any = when (fieldIndex) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        3 -> activity.defaultViewModelProviderFactory
        4 -> activity.viewModelStore
    else -> activity.defaultViewModelCreationExtras
    }
}
