package androidx.appcompat.app

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The context-available hook of the app's Hilt activities (kind 2 account, 6 launch, 7 list,
 * 8 member): once the activity has a context it is injected, which builds its activity component.
 * None of these activities has injected fields, so building the component is the whole injection.
 */
class i_2(private val activity: ComponentActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        (activity as GeneratedComponentManager<*>).generatedComponent()
    }
}
