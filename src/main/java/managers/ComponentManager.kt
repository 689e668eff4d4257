package managers

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import app.dispatch.FactoryHolder
import component.ActivityComponents
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The component manager of a Hilt screen: a fragment's (Hilt's [FragmentComponentManager]) or an
 * activity's ([ActivityComponents], which also hands out the saved-state holder).
 */
class ComponentManager private constructor(private val delegate: GeneratedComponentManager<Any>) :
    GeneratedComponentManager<Any> {

    constructor(fragment: Fragment) : this(FragmentComponentManager(fragment))

    constructor(activity: Activity, kind: Int) : this(ActivityComponents(activity, kind))

    override fun generatedComponent(): Any = delegate.generatedComponent()

    /** The activity's saved-state holder; only for the activity form. */
    fun createHolder(): FactoryHolder = (delegate as ActivityComponents).holder()

    companion object {
        /** The activity a (possibly wrapped) fragment context belongs to. */
        @JvmStatic
        fun findActivity(context: Context): Context = FragmentComponentManager.findActivity(context)
    }
}
