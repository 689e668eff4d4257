/*
 * Each invoke reads the property from the activity again, so nothing is cached between calls and
 * kind alone decides the result.
 */
package app.intro

import com.g2.app.ui.intro.IntroActivity

/**
 * Supplies the activity's view-model factory, store or creation extras, selected by kind.
 */
class IntroViewModelLambda(
    private val activity: IntroActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // Kinds repeat in threes: 0, 3, 6 give the factory; 1, 4, 7 the store; 2, 5 and every
        // other value, negatives included, the extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            2 -> activity.defaultViewModelCreationExtras
            3 -> activity.defaultViewModelProviderFactory
            4 -> activity.viewModelStore
            5 -> activity.defaultViewModelCreationExtras
            6 -> activity.defaultViewModelProviderFactory
            7 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
