/*
 * Shows a member list in a fragment whose view model lives in the host activity's store, so the
 * view model outlives this fragment's view. onCreateView inflates the header layout and checks
 * each required child before building PagerBinding. onViewCreated wires the RecyclerView, prepares
 * an empty-state view, observes footer events and refreshes data. loadContent starts loadMembers
 * with FragmentCallbacks that feed the adapter or show dialogs. binding is set only between
 * onCreateView and onDestroyView, and the callbacks' !! dereferences rely on that.
 */
package app.member.ui

import android.os.Bundle
import android.support.v4.media.session.y_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import account.ActivityContentUpdater
import app.data.model.ServiceFactory
import app.feed.ActionDispatcher
import app.feed.FeedViewModel
import app.home.adapter.TextRowAdapter
import app.text.StaticTitleProvider
import ui.binding.ContactItemBinding
import ui.binding.PagerBinding
import app.util.loadIfReady
import com.g2.app.R
import com.g2.app.ui.member.MemberActivity
import com.google.android.gms.internal.measurement.r1_2
import kotlinx.coroutines.launch

class MemberListFragment : DeferredLoadFragment() {

    /**
     * FragmentViewModelSource maps 0 to the store, 1 to the creation extras and 2 to the factory,
     * matching the order of ViewModelLazy's parameters.
     */
    @Suppress("UNCHECKED_CAST")
    val memberViewModel: FeedViewModel by ViewModelLazy(
        FeedViewModel::class,
        FragmentViewModelSource(this, 0) as () -> ViewModelStore,
        FragmentViewModelSource(this, 2) as () -> ViewModelProvider.Factory,
        FragmentViewModelSource(this, 1) as () -> CreationExtras
    )

    val adapter: TextRowAdapter by lazy { ServiceFactory(22).invoke() as TextRowAdapter }

    var binding: PagerBinding? = null
    var emptyView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_header, container, false)
        // missingId names the view that gets reported if a lookup fails and advances after each
        // successful lookup, so a missing R.id.includedLayout, for example, reaches the final
        // throw with that ID.
        var missingId = R.id.include
        val includeView = ViewBindings.findChildViewById<View>(v, R.id.include)
        if (includeView != null) {
            val i0 = ContactItemBinding.bind(includeView)
            missingId = R.id.includedLayout
            val i1 = ViewBindings.findChildViewById<View>(v, R.id.includedLayout)
            if (i1 != null) {
                // The included layout must contain all of its text views
                var innerId = 2131362784
                // innerId follows the same pattern for the four text views inside the included
                // layout; if only the third one is absent, the throw below reports that third ID
                // from i1's resources.
                if (ViewBindings.findChildViewById<TextView>(i1, 2131362784) != null) {
                    innerId = 2131362794
                    if (ViewBindings.findChildViewById<TextView>(i1, 2131362794) != null) {
                        innerId = 2131362809
                        if (ViewBindings.findChildViewById<TextView>(i1, 2131362809) != null) {
                            innerId = 2131362812
                            if (ViewBindings.findChildViewById<TextView>(i1, 2131362812) != null) {
                                i1 as ConstraintLayout
                                missingId = R.id.maincontent
                                val i2 = ViewBindings.findChildViewById<RecyclerView>(v, R.id.maincontent)
                                if (i2 != null) {
                                    val root = v as ConstraintLayout
                                    binding = PagerBinding(root, i0, i2, 5)
                                    return root
                                }
                                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + i1.resources.getResourceName(innerId))
            }
        }
        throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadIfReady()
        adapter.setup()
        binding!!.second.adapter = adapter
        binding!!.second.layoutManager = LinearLayoutManager(requireContext())
        binding!!.second.isNestedScrollingEnabled = false

        // Inflating against a throwaway FrameLayout with attachToRoot false gives the view
        // FrameLayout.LayoutParams, which the cast below depends on.
        emptyView = layoutInflater.inflate(R.layout.item_text_horizontal,
            FrameLayout(requireContext()), false).also { ev ->
            ev as TextView
            ev.setText(R.string.empty)
            ev.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.error_wh_tran, 0, 0)
            val params = ev.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, r1_2.y(65), 0, 0)
        }

        // Tying the observer to viewLifecycleOwner keeps footer events from reaching site 2 after
        // the view is destroyed.
        memberViewModel.events.observe(viewLifecycleOwner, FragmentCallbacks(this, 2)::invoke)
        memberViewModel.refreshData()
    }

    override fun loadContent() {
        val value = memberViewModel
        // loadMembers receives a y_2 of ActionDispatcher(6, this) and FragmentCallbacks sites 0
        // and 1, which submit the list and show a DialogContent.
        val callbacks = y_2(ActionDispatcher(6, this), FragmentCallbacks(this, 0), FragmentCallbacks(this, 1))
        value.viewModelScope.launch { value.loadMembers(callbacks) }
    }

    override fun onResume() {
        super.onResume()
        // The title update is posted only while the fragment is added and hosted by a
        // MemberActivity; any other host is skipped.
        if (isAdded) {
            val memberActivity = activity as? MemberActivity
            if (memberActivity != null) {
                memberActivity.runOnUiThread(ActivityContentUpdater(false, StaticTitleProvider, memberActivity, 5))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing binding drops the view references once the view is gone, and onCreateView sets
        // it again for the next view.
        binding = null
    }
}
