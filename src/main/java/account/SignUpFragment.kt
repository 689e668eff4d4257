/*
 * A Hilt-injected fragment for a four-field form with two buttons. onCreateView looks up each
 * required view and builds the binding, which is valid only until onDestroyView. onViewCreated
 * then attaches a validator and action to each field, click handlers to both buttons, and an
 * observer of the view model's uiState. The button enabled states are recomputed from field
 * contents and the view model timer. getContext returns a lazily built context wrapper, and the
 * first attach requests the generated component, which is created once under a lock.
 */
package account

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import checks.Checks
import com.g2.app.ui.custom.CustomTextInputLayout
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.data.model.ServiceFactory
import dagger.hilt.internal.GeneratedComponentManager
import ui.binding.InputFormBinding
import app.core.ScreenTracker
import managers.ComponentManager
import managers.HiltContextWrapper
import support.ViewFinder
import uitext.AdText
import uitext.LiveDataObserver
import app.feed.LoginViewModel
import views.ChildViews

class SignUpFragment : Fragment(), InputTextListener, GeneratedComponentManager<Any> {
    /**
     * This is null outside the view lifecycle, and the binding getter throws then.
     */
    var _binding: InputFormBinding? = null
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes the manager to
     * other threads.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()
    /**
     * Guards the one-time component request made in onAttach.
     */
    var injected = false
    val viewModel by viewModels<LoginViewModel>()

    override fun onDestroyView() {
        super<Fragment>.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be collected while the fragment
        // lives on.
        _binding = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflating through the clone makes inflated views see the wrapper context instead of the
        // plain host context.
        return inflater.cloneInContext(
            HiltContextWrapper(inflater, this),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // The fields get action indexes 0 to 3 in the order first, third, second and fourth.
            attachValidator(firstLayout, firstInput, ServiceFactory(18), SignUpInputAction(this@SignUpFragment, 0))
            attachValidator(thirdLayout, thirdInput, ServiceFactory(18), SignUpInputAction(this@SignUpFragment, 1))
            attachValidator(secondLayout, secondInput, ServiceFactory(18), SignUpInputAction(this@SignUpFragment, 2))
            attachValidator(fourthLayout, fourthInput, ServiceFactory(18), SignUpInputAction(this@SignUpFragment, 3))
            // The reset button gets action 3 and the submit button gets action 4.
            r1_2.M(resetButton, SignUpActions(this@SignUpFragment, 3))
            r1_2.M(submitButton, SignUpActions(this@SignUpFragment, 4))
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner, LiveDataObserver(SignUpActions(this, 0)))
    }

    /**
     * One instance is kept so that onStop removes the same listener that onStart added.
     */
    private val layoutListener = androidx.appcompat.widget.t(3, this)

    override fun onStart() {
        super.onStart()
        binding.resetButton.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        // Removed before super.onStop, while the binding is still set.
        binding.resetButton.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }

    fun updateNextButton() {
        binding.apply {
            resetButton.isEnabled =
                LoginViewModel.isValidEmail(firstInput) && viewModel.timer?.isRunning != true
        }
    }

    /**
     * The index picks a field: 0 is first, 1 and 2 are third, and 3 is fourth. Any other index
     * does nothing.
     */
    fun applyFieldState(it: Pair<*, *>) {
        val (index, text) = it
        when ((index as Number).toInt()) {
            0 -> {
                X1_2.z(
                    requireContext(),
                    binding.firstLayout,
                    binding.firstInput,
                    text as AdText,
                )
            }

            1 -> {
                X1_2.z(
                    requireContext(),
                    binding.thirdLayout,
                    binding.thirdInput,
                    text as AdText,
                )
            }

            2 -> {
                // Index 2 also disables the reset button before applying the text to the third
                // field.
                binding.resetButton.isEnabled = false
                X1_2.A(
                    requireContext(),
                    binding.thirdLayout,
                    binding.thirdInput,
                    text as AdText,
                )
            }

            3 -> {
                X1_2.z(
                    requireContext(),
                    binding.fourthLayout,
                    binding.fourthInput,
                    text as AdText,
                )
            }
        }
    }

    fun updateSubmitButton() {
        binding.apply {
            // A field that holds only spaces still counts as non-empty here.
            submitButton.isEnabled =
                !firstInput.text.isNullOrEmpty() && !thirdInput.text.isNullOrEmpty() &&
                !secondInput.text.isNullOrEmpty() && !fourthInput.text.isNullOrEmpty()
        }
    }

    fun attachValidator(
        layout: TextInputLayout,
        text: TextInputEditText,
        factory: ServiceFactory,
        action: () -> Unit,
    ) {
        // The arguments are passed in a different order from this method's parameters.
        X1_2.C(action, factory, this, text, layout)
    }

    override fun onTextChanged(text: TextInputEditText, editable: Editable?) {
        X1_2.B(text, editable)
    }

    override fun resetLayout(layout: TextInputLayout) {
        X1_2.i(layout)
    }

    val binding: InputFormBinding
        get() = _binding!!

    /**
     * The default factory is wrapped by ScreenTracker, so the viewModels delegate above builds
     * LoginViewModel through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ScreenTracker.createForFragment(
            this,
            super.defaultViewModelProviderFactory,
        )
    }

    var viewComponentManager: HiltContextWrapper? = null
    var hasParentContext = false

    fun initComponentManager() {
        // The wrapper and hasParentContext are each set only once, from the context present on the
        // first call.
        if (viewComponentManager == null) {
            viewComponentManager = HiltContextWrapper(
                super.getContext(),
                this,
            )
            hasParentContext = ViewFinder.isContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Null is returned only when the fragment has no base context and the flag is false. With
        // the flag set, the wrapper is returned even after detach.
        if (super.getContext() == null && !hasParentContext) {
            return null
        }
        initComponentManager()
        return viewComponentManager
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val hilt = viewComponentManager
        // The first attach always passes because no wrapper exists yet. A later attach fails if
        // the existing wrapper belongs to a different activity.
        Checks.checkState(
            hilt == null || ComponentManager.findActivity(hilt) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initComponentManager()
        if (!injected) {
            // The flag is set before the component request, so a repeated attach skips it.
            injected = true
            // the component has to be the fragment's injector
            (generatedComponent() as ClickListener).javaClass
        }
    }

    override fun onAttach(context: Context) {
        // androidx's onAttach(Context) calls onAttach(Activity) when the host has an activity, so
        // both overloads can run for one attach, and the injected flag stops a second request.
        super.onAttach(context)
        initComponentManager()
        if (!injected) {
            injected = true
            (generatedComponent() as ClickListener).javaClass
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking creates at most one ComponentManager, even under concurrent
        // calls.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = ComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558496, container, false)
        // id always holds the view being looked up, so the error below names the first missing
        // one. For example, if the first button is found but the second is not, the error reports
        // the second button's ID.
        var id = 2131361963
        val button = ChildViews.find(2131361963, view) as Button?
        if (button != null) {
            id = 2131361973
            val button1 = ChildViews.find(2131361973, view) as Button?
            if (button1 != null) {
                id = 2131362271
                val layout = ChildViews.find(2131362271, view) as CustomTextInputLayout?
                if (layout != null) {
                    id = 2131362274
                    val layout1 = ChildViews.find(2131362274, view) as CustomTextInputLayout?
                    if (layout1 != null) {
                        id = 2131362276
                        val layout2 = ChildViews.find(2131362276, view) as CustomTextInputLayout?
                        if (layout2 != null) {
                            id = 2131362277
                            val layout3 = ChildViews.find(2131362277, view) as CustomTextInputLayout?
                            if (layout3 != null) {
                                id = 2131362720
                                val text = ChildViews.find(2131362720, view) as TextInputEditText?
                                if (text != null) {
                                    id = 2131362723
                                    val text1 = ChildViews.find(2131362723, view) as TextInputEditText?
                                    if (text1 != null) {
                                        id = 2131362725
                                        val text2 = ChildViews.find(2131362725, view) as TextInputEditText?
                                        if (text2 != null) {
                                            id = 2131362726
                                            val text3 = ChildViews.find(2131362726, view) as TextInputEditText?
                                            if (text3 != null) {
                                                val root = view as ConstraintLayout
                                                // All eleven views must be present before the
                                                // binding is created. A missing view falls through
                                                // to the throw below.
                                                _binding = InputFormBinding(
                                                    root, button, button1,
                                                    layout, layout1, layout2, layout3,
                                                    text, text1, text2, text3, 0,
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
        // getResourceName throws Resources.NotFoundException if the ID has no resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
