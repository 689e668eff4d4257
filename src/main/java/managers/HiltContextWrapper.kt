package managers

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The context a Hilt fragment hands to its views: Hilt's fragment context wrapper (made by
 * [FragmentComponentManager.createContextWrapper]), whose inflater belongs to the fragment.
 */
open class HiltContextWrapper private constructor(wrapped: ContextWrapper) : ContextWrapper(wrapped) {
    constructor(base: Context?, fragment: Fragment) :
        this(FragmentComponentManager.createContextWrapper(base, fragment))

    constructor(inflater: LayoutInflater, fragment: Fragment) :
        this(FragmentComponentManager.createContextWrapper(inflater, fragment))
}
