/*
 * Builds the password-reset screen by binding each required child view by hand into
 * ResetPasswordBinding, wiring three validated text inputs whose contents enable or disable the
 * confirm button, and filling a two-column account grid from FeedViewModel's events LiveData and
 * its paged data. Both view models are scoped to the host activity. The class also carries Hilt
 * component plumbing: the wrapped context is built on the first onAttach, the component manager is
 * created lazily under a lock, and view-model factories go through Hilt's defaults. onCreateView
 * must set binding before onViewCreated or updateSubmitButton dereference it.
 */
package account

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.LiveDataObserver
import app.data.model.InputValidator
import app.decoration.GridSpacingDecoration
import app.feed.FeedViewModel
import app.feed.LoginViewModel
import app.ui.GlobalLayoutHandler
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.g2.app.ui.custom.CustomTextInputLayout
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.launch
import ui.binding.IncludeBinding
import ui.binding.ResetPasswordBinding

class ResetPasswordFragment :
    Fragment(),
    InputTextListener,
    GeneratedComponentManager<Any> {

    /**
     * Set only in onCreateView; onViewCreated and updateSubmitButton read it with !!, so they
     * throw if no view was created.
     */
    var binding: ResetPasswordBinding? = null

    // Hilt component wiring
    private var componentContext: ContextWrapper? = null
    /**
     * Holds the result of isFragmentGetContextFixDisabled, taken when the wrapper is built; when
     * true, getContext keeps returning the wrapper even after the base context is gone.
     */
    private var contextReady = false
    /**
     * Limits the injector cast to a single run, whichever onAttach overload fires first.
     */
    private var injected = false

    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully published manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock = Any()

    /**
     * Both view models come from the host activity's store, so other fragments of that activity
     * asking for the same classes get these same instances.
     */
    val viewModel: LoginViewModel by activityViewModels()

    val accountViewModel: FeedViewModel by activityViewModels()

    /**
     * The inflater is cloned into a Hilt wrapper around its own context, so views inflated by this
     * fragment see the component context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val cloned = super.onGetLayoutInflater(savedInstanceState)
        return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this))
    }

    /**
     * Built on first access in onViewCreated and held by the fragment, so a recreated view reuses
     * the same adapter.
     */
    val adapter by lazy { AccountListAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the fragment manager adds the returned root
        // itself.
        val view = inflater.inflate(2131558490, container, false)
        // Id of the view that is looked up next, reported if it is missing
        var missingId = 2131361974
        // Each lookup runs only if the previous view was found, and missingId is moved to the next
        // id first; e.g. with both buttons found but the include view missing, missingId holds
        // 2131362218 and that resource name goes into the exception.
        val cancelButton = ViewBindings.findChildViewById<Button>(view, 2131361974)
        if (cancelButton != null) {
            missingId = 2131361984
            val confirmButton = ViewBindings.findChildViewById<Button>(view, 2131361984)
            if (confirmButton != null) {
                missingId = 2131362218
                val includeView = ViewBindings.findChildViewById<View>(view, 2131362218)
                if (includeView != null) {
                    val include = IncludeBinding.bind(includeView)
                    missingId = 2131362273
                    val firstLayout = ViewBindings.findChildViewById<CustomTextInputLayout>(view, 2131362273)
                    if (firstLayout != null) {
                        missingId = 2131362274
                        val secondLayout = ViewBindings.findChildViewById<CustomTextInputLayout>(view, 2131362274)
                        if (secondLayout != null) {
                            missingId = 2131362277
                            val thirdLayout = ViewBindings.findChildViewById<CustomTextInputLayout>(view, 2131362277)
                            if (thirdLayout != null) {
                                missingId = 2131362587
                                val accountList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362587)
                                if (accountList != null) {
                                    missingId = 2131362722
                                    val firstInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362722)
                                    if (firstInput != null) {
                                        missingId = 2131362723
                                        val secondInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362723)
                                        if (secondInput != null) {
                                            missingId = 2131362726
                                            val thirdInput = ViewBindings.findChildViewById<TextInputEditText>(view, 2131362726)
                                            if (thirdInput != null) {
                                                // The layout root must be a ConstraintLayout; any
                                                // other root type makes this cast throw.
                                                val root = view as ConstraintLayout
                                                binding = ResetPasswordBinding(
                                                    root,
                                                    cancelButton,
                                                    confirmButton,
                                                    include,
                                                    firstLayout,
                                                    secondLayout,
                                                    thirdLayout,
                                                    accountList,
                                                    firstInput,
                                                    secondInput,
                                                    thirdInput,
                                                    0,
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Double-checked locking: only a caller that still finds no manager inside the lock creates
     * one, so concurrent callers end up sharing a single FragmentComponentManager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null before the first attach, when the base context is null and contextReady is
     * false; otherwise it makes sure the wrapper exists and returns it instead of the plain
     * context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextReady) return null
        ensureInjected()
        return componentContext
    }

    private fun ensureInjected() {
        // The wrapper and contextReady are computed once; later calls leave them unchanged even if
        // the base context changes.
        if (componentContext == null) {
            val base = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(base, this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Since the wrapper is kept across attaches, re-attaching to a different activity than the
        // one the wrapper was built on fails this check.
        Preconditions.checkState(
            componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )

        ensureInjected()

        // The flag is set before the cast, so a failing cast is not repeated on a later attach;
        // the cast throws if the component does not implement
        // ResetPasswordFragment_GeneratedInjector.
        if (!injected) {
            injected = true
            (generatedComponent() as ResetPasswordFragment_GeneratedInjector).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Same steps as the Activity overload; the shared injected flag keeps them from running
        // twice.
        ensureInjected()

        if (!injected) {
            injected = true
            (generatedComponent() as ResetPasswordFragment_GeneratedInjector).javaClass
        }
    }

    /**
     * Hilt's fragment factory wraps the default one for view models owned by this fragment; the
     * activityViewModels above use the activity's factory instead.
     */
    override val defaultViewModelProviderFactory get() =
        DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // All three fields use the same validator setting and recompute the confirm button
            // whenever their text changes.
            bindValidatedInput(
                firstLayout,
                firstInput,
                InputValidator(18),
            ) { updateSubmitButton() }
            bindValidatedInput(
                secondLayout,
                secondInput,
                InputValidator(18),
            ) { updateSubmitButton() }
            bindValidatedInput(
                thirdLayout,
                thirdInput,
                InputValidator(18),
            ) { updateSubmitButton() }
            cancelButton.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHandler(1, this@ResetPasswordFragment))

            r1_2.M(cancelButton) { requireActivity().finish() }

            // Tapping confirm sends the change of password; the "forgot" link opens the FORGET page.
            r1_2.M(confirmButton, AccountActionHandler2(this@ResetPasswordFragment, 3))
            r1_2.M(root.findViewById<View>(com.g2.app.R.id.tv_forgot_password), AccountActionHandler2(this@ResetPasswordFragment, 2))

            // The grid shows two columns per row.
            accountList.adapter = adapter
            accountList.layoutManager = QuickGridLayoutManager(requireContext(), 2)

            accountList.addItemDecoration(
                GridSpacingDecoration().apply { edgeSpacing = r1_2.y(0) },
            )

            // Emissions on navigation2 also recheck whether the confirm button should be enabled.
            viewModel.navigation2.observe(
                viewLifecycleOwner,
                LiveDataObserver { updateSubmitButton() },
            )
            // This LiveData and the paged flow below both call submitList on the same adapter, so
            // whichever emits last decides what the grid shows.
            accountViewModel.events.observe(
                viewLifecycleOwner,
                LiveDataObserver { adapter.submitList(it) },
            )
            // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                NetworkLoop.awaitPagingData(accountViewModel.pagedCombinedLiveData).collect { adapter.submitList(it) }
            }

            // Requested only after all observers are registered.
            accountViewModel.refreshData()
        }
    }

    private fun bindValidatedInput(
        layout: TextInputLayout,
        input: TextInputEditText,
        validator: InputValidator,
        onChanged: () -> Unit,
    ) {
        // The fragment passes itself, which implements InputTextListener, along with the callback,
        // validator, input and layout.
        X1_2.C(
            onChanged,
            validator,
            this,
            input,
            layout,
        )
    }

    override fun onInputChanged(
        textInputEditText: TextInputEditText,
        text: Editable?,
    ) {
        X1_2.B(textInputEditText, text)
    }

    override fun resetError(textInputLayout: TextInputLayout) {
        X1_2.i(textInputLayout)
    }

    // The confirm button is enabled only while all three inputs are filled
    fun updateSubmitButton() {
        val binding = binding!!
        // Any null or empty input disables the button; e.g. texts "a", "" and "b" make the second
        // check true, so enableIt is false.
        val enableIt = !(binding.firstInput.text.isNullOrEmpty() || binding.secondInput.text.isNullOrEmpty() || binding.thirdInput.text.isNullOrEmpty())
        binding.confirmButton.setEnabled(enableIt)
    }
}
