package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import app.viewmodel.ActivityFactoryEntryPoint
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.InternalFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import di.AppComponent
import di.RetainedComponent

/**
 * The component of one Hilt activity [activity]: it hands out the parts of the activity's view
 * model factory (both the app's own factory and Hilt's) and builds the components of the
 * activity's fragments. Of the screens' injector interfaces only the reader's sets a field; the
 * others are markers (no injected fields), so building the component is their whole injection.
 */
class ActivityComponent(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: RetainedComponent,
    @JvmField val activity: Activity,
) : dagger.hilt.android.components.ActivityComponent,
    GeneratedComponent,
    ActivityFactoryEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    favorite.FavoriteActivityInjector,
    listing.ListTracker,
    com.g2.app.ui.reader.StreamReaderActivity_GeneratedInjector {

    /** Sets the reader's injected field: the app's media decryptor. */
    override fun injectStreamReaderActivity(activity: com.g2.app.ui.reader.StreamReaderActivity) {
        activity.cryptUtils = appComponent.cryptProvider.get() as app.ads2.AdCrypto
    }

    fun viewModelFactoryParts(): ViewModelFactoryParts =
        ViewModelFactoryParts(ViewModelComponent.KEYS, Pair(appComponent, retainedComponent))

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        InternalFactories.create(ViewModelComponent.CLASS_NAMES, ViewModelComponent.Builder(appComponent, retainedComponent))

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): dagger.hilt.android.components.FragmentComponent =
            ViewTag(this@ActivityComponent, checkNotNull(fragment) { "fragment not set" })
    }
}
