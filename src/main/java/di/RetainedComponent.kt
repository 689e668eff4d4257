/*
 * Hilt's retained component manager gets a Builder from the app component and builds one
 * RetainedComponent that keeps that app component. Activity components come from it: each
 * activityComponentBuilder call hands out a new builder that must receive the activity before
 * build, and build passes the app component, this retained component and the activity to
 * app.di.ActivityComponent.
 */
package di

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.RetainedLifecycleSource
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * An activity's retained component (Hilt's ActivityRetainedComponent): it outlives configuration
 * changes, builds the activity components of the activity ([activityComponentBuilder]) and tells
 * its listeners when the activity is finished for good ([retainedLifecycle]).
 */
class RetainedComponent(@JvmField val appComponent: AppComponent) :
    RetainedLifecycleSource(),
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint {

    /**
     * It is made once per retained component, so every retainedLifecycle call returns the same
     * object and its listeners.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun retainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    /**
     * Each call makes a new builder, so the activity set on one builder never reaches another.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        // Calling build before activity() throws IllegalStateException("activity not set").
        override fun build(): dagger.hilt.android.components.ActivityComponent =
            app.di.ActivityComponent(appComponent, this@RetainedComponent, checkNotNull(activity) { "activity not set" })
    }

    /** How Hilt's retained component manager makes a [RetainedComponent]. */
    class Builder(private val appComponent: AppComponent) : ActivityRetainedComponentBuilder {
        /**
         * The holder is not kept: the component is built from the app component alone.
         */
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

        override fun build(): ActivityRetainedComponent = RetainedComponent(appComponent)
    }
}
