package a

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** Hilt's DefaultViewModelFactories under its shrunk name: [n] is the fragment's view-model factory over [delegate]. */
object a_2 {
    @JvmStatic
    fun n(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)
}
