/*
 * Hosts a two-column grid list backed by FeedViewModel, with an action button and a contact
 * footer. z() inflates the layout and builds the binding. J() then wires the button, adapter,
 * spacing decoration and the events observer, and starts a block that fills the total text and
 * list and re-anchors the list. It finishes by asking the view model to refresh. The attach paths
 * and h() share the lazily created component manager and an injected flag, so that injection runs
 * once whichever attach callback arrives first.
 */
package app.member.ui

import S9.s
import a5.LiveDataObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.B_2
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.decoration.GridSpacingDecoration
import app.feed.FeedViewModel
import app.feed.TaskDispatcher
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.google.android.gms.internal.measurement.r1_2
import com.chad.library.adapter4.BaseQuickAdapter
import ui.binding.ActivityBaseBinding
import ui.binding.ContactItemBinding
import kotlin.jvm.Volatile

class MemberFragment : B_2(), m9.b_2 {

    private var componentManager: k9.h? = null
    /**
     * Written under componentLock and read without it, so it is volatile so that the
     * double-checked read in b() sees a fully built instance.
     */
    @Volatile private var componentGenerated: k9.f_2? = null
    /**
     * Non-null only once z() has succeeded; every binding!! in J() and MemberCallback relies on
     * z() having run first.
     */
    var binding: ActivityBaseBinding? = null
    private var contextReady: Boolean = false
    private val componentLock: Any = Any()
    private var injected: Boolean = false
    /**
     * Resolved on the first getViewModel() call. The store, factory and creation extras all come
     * from N(), so this fragment uses whatever FeedViewModel that owner holds.
     */
    private val viewModelLazy = Y3.c_2(
        FeedViewModel::class,
        { N().getViewModelStore() },
        { N().getDefaultViewModelProviderFactory() },
        { N().getDefaultViewModelCreationExtras() }
    )
    private val adapter = com.facebook.imagepipeline.nativecode.b_2.q(TaskDispatcher(25, this))

    fun getViewModel(): FeedViewModel {
        return viewModelLazy.value as FeedViewModel
    }

    override fun D(bundle: Bundle?): LayoutInflater {
        val localInflater = super.D(bundle)
        // Views inflated through the returned inflater see the k9.h context built around the
        // parent inflater and this fragment, not the plain parent context.
        return localInflater.cloneInContext(k9.h(localInflater, this))
    }

    override fun J(view: View, savedInstanceState: Bundle?) {
        r1_2.M(binding!!.actionButton as Button, MemberCallback(this, 0))

        (binding!!.recyclerView as RecyclerView).adapter = adapter.value as BaseQuickAdapter<*, *>
        (binding!!.recyclerView as RecyclerView).layoutManager = QuickGridLayoutManager(O(), 2)
        (binding!!.recyclerView as RecyclerView).i(
            GridSpacingDecoration().apply {
                // Edge spacing is set to r1_2.y(0), so only the decoration's other spacing applies
                // between the two grid columns.
                edgeSpacing = r1_2.y(0)
            }
        )

        // The events observer is registered before refreshData() is called, so the kind-1 callback
        // is already listening when the refresh produces a footer.
        getViewModel().events.e(o(), LiveDataObserver(MemberCallback(this, 1)))

        t1.N_2.e(this).s {
            (binding!!.totalText as TextView).text = getViewModel().fetchTotal()
            val data = getViewModel().loadUserInfo()
            (adapter.value as BaseQuickAdapter<*, *>).q(data)
            // The layout params are changed in place. When the list is empty the constraint field
            // k becomes -1 (unset); otherwise it is anchored to the contact container's id, so the
            // list sits against the footer only when it has rows.
            val layoutParams = (binding!!.recyclerView as RecyclerView).layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            if ((adapter.value as BaseQuickAdapter<*, *>).getItemCount() == 0) {
                layoutParams.k = -1
            } else {
                layoutParams.k = ((binding!!.includedBinding as ContactItemBinding).container as LinearLayout).id
            }
        }

        getViewModel().refreshData()
    }

    /**
     * Idempotent: the manager and contextReady are computed once, from the superclass context at
     * the time of the first call.
     */
    fun ensureComponentManager() {
        if (componentManager == null) {
            componentManager = k9.h(super.h(), this)
            contextReady = y4.a_2.g(super.h())
        }
    }

    /**
     * Double-checked locking: the unlocked null test skips the lock once the generated component
     * exists, and the second test inside the lock stops two threads from each creating one.
     */
    override fun b(): Any {
        if (componentGenerated == null) {
            synchronized(componentLock) {
                if (componentGenerated == null) {
                    componentGenerated = k9.f_2(this)
                }
            }
        }
        return componentGenerated!!.b()
    }

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory get() {
        return a.a_2.n(this, super.defaultViewModelProviderFactory)
    }

    override fun h(): Context? {
        // Returns null only when the superclass has no context and contextReady was never set
        // true. Otherwise it hands out the component manager, creating it first if needed.
        if (super.h() == null && !contextReady) {
            return null
        }
        ensureComponentManager()
        return componentManager
    }

    override fun w(activity: Activity) {
        E = true
        val componentManager = componentManager
        // The check passes when no manager exists yet or the existing one wraps this same
        // activity. Attaching again to a different activity fails with the given message.
        A4.e_2.f(
            componentManager == null || k9.f_2.c(componentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentManager()
        // The injected flag makes this cast-and-inject step run once, even though both w() and x()
        // reach it.
        if (!injected) {
            injected = true
            b() as MemberFragmentInjector
        }
    }

    override fun x(context: Context) {
        super.x(context)
        ensureComponentManager()
        if (!injected) {
            injected = true
            b() as MemberFragmentInjector
        }
    }

    override fun z(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is looked up in order and checked for null. The first missing one
        // throws NullPointerException naming its resource, so a layout missing several views
        // reports only the earliest in this order.
        val view = inflater.inflate(2131558491, container, false)
        val btListRetry = a2.a_2.f(2131361968, view) as Button?
        if (btListRetry != null) {
            val viewEmpty: View? = a2.a_2.f(2131362218, view)
            if (viewEmpty != null) {
                // The footer is bound as its own ContactItemBinding and passed into
                // ActivityBaseBinding, which is where MemberCallback later reads includedBinding.
                val d = ContactItemBinding.bind(viewEmpty)
                val rvList = a2.a_2.f(2131362587, view) as RecyclerView?
                if (rvList != null) {
                    val tvLabel = a2.a_2.f(2131362781, view) as TextView?
                    if (tvLabel != null) {
                        val tvTotal = a2.a_2.f(2131362795, view) as TextView?
                        if (tvTotal != null) {
                            val tvCaption = a2.a_2.f(2131362819, view) as TextView?
                            if (tvCaption != null) {
                                val constraintLayout = view as ConstraintLayout
                                this.binding = ActivityBaseBinding(constraintLayout, btListRetry, d, rvList, tvTotal, 1)
                                return constraintLayout
                            }
                            val id = 2131362819
                            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
                        }
                        val id2 = 2131362795
                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id2)))
                    }
                    val id3 = 2131362781
                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id3)))
                }
                val id4 = 2131362587
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id4)))
            }
            val id5 = 2131362218
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id5)))
        }
        val id6 = 2131361968
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id6)))
    }
}
