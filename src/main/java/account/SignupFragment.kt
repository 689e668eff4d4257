/*
 * Fragment for a four-field signup form. onCreateView inflates input_form into InputFormBinding,
 * onViewCreated wires each field and both buttons to SignupActionHandler kinds, and uiState
 * changes come back through kind 7. The form lives in binding, which exists only between
 * onCreateView and onDestroyView, so every binding!! access must happen inside that span. The
 * submit button's enabled state is recomputed on each layout pass between onStart and onStop and
 * on each uiState change, while updateSubmitButton decides the reset button's state. The rest sets
 * up Hilt's context wrapper and component lazily from onAttach and getContext.
 */
package account

import Y3.c_2
import a5.AdText
import a5.LiveDataObserver
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.data.model.ServiceFactory
import app.feed.HomeViewModel3
import app.feed.LoginViewModel
import com.g2.app.R
import com.g2.app.ui.custom.CustomTextInputLayout
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import ui.binding.InputFormBinding
import views.ViewFinder

class SignupFragment : Fragment(), InputTextListener, GeneratedComponentManager<Any> {
  /**
   * Set in onCreateView and cleared in onDestroyView; the handlers dereference it with !!, so they
   * must not run outside that span.
   */
  var binding: InputFormBinding? = null

  /**
   * Both view models get their store, factory and creation extras from SignupStoreProvider kinds
   * that read the host activity, not from this fragment's own ViewModelStore.
   */
  val viewModel = c_2(LoginViewModel::class, SignupStoreProvider(this, 0), SignupStoreProvider(this, 2), SignupStoreProvider(this, 1))
  val activityViewModel = c_2(HomeViewModel3::class, SignupStoreProvider(this, 3), SignupStoreProvider(this, 5), SignupStoreProvider(this, 4))

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Each field gets a ServiceFactory(18) and a StepRunnable indexed 0 to 3. Note that the third
    // layout is paired with index 1 and the second layout with index 2.
    setupField(binding!!.firstLayout, binding!!.firstInput, ServiceFactory(18), StepRunnable(this, 0))
    setupField(binding!!.thirdLayout, binding!!.thirdInput, ServiceFactory(18), StepRunnable(this, 1))
    setupField(binding!!.secondLayout, binding!!.secondInput, ServiceFactory(18), StepRunnable(this, 2))
    setupField(binding!!.fourthLayout, binding!!.fourthInput, ServiceFactory(18), StepRunnable(this, 3))
    // Kind 5 is given to r1_2.M with the submit button, and kind 6 with the reset button.
    r1_2.M(binding!!.submitButton, SignupActionHandler(this, 5))
    r1_2.M(binding!!.resetButton, SignupActionHandler(this, 6))
    // Observing with viewLifecycleOwner ties kind 7's updates to the view's lifecycle, not the
    // fragment's.
    viewModel.value.uiState.observe(viewLifecycleOwner, LiveDataObserver(SignupActionHandler(this, 7)))
  }

  /**
   * Kept in a field so that onStop removes the exact instance that onStart added.
   */
  private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateSignupButton() }

  override fun onStart() {
    super.onStart()
    // Re-evaluates the submit button on every global layout pass while started.
    binding!!.submitButton.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
  }

  override fun onStop() {
    // Removed before super.onStop to keep the add and remove paired, so layout passes after stop
    // no longer touch the button.
    binding!!.submitButton.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    super.onStop()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view references; any later binding!! throws NullPointerException until
    // onCreateView runs again.
    binding = null
  }

  fun updateSignupButton() {
    // Enabled only for a valid e-mail while no countdown is running
    binding!!.submitButton.isEnabled = LoginViewModel.isValidEmail(binding!!.firstInput) && viewModel.value.countdownTimer?.isRunning != true
  }

  /**
   * Controls resetButton, the button wired to kind 6. It is enabled only when all four inputs hold
   * at least one character, so three filled fields and one empty field leave it disabled.
   */
  fun updateSubmitButton() {
    binding!!.resetButton.isEnabled =
      !binding!!.firstInput.text.isNullOrEmpty() &&
          !binding!!.thirdInput.text.isNullOrEmpty() &&
          !binding!!.secondInput.text.isNullOrEmpty() &&
          !binding!!.fourthInput.text.isNullOrEmpty()
  }

  /**
   * Passes the layout, input, validator and step callback to X1_2.C, together with this fragment,
   * which implements InputTextListener.
   */
  private fun setupField(inputLayout: TextInputLayout, inputText: TextInputEditText, isValid: ServiceFactory, next: () -> Any?) {
    X1_2.C(next, isValid, this, inputText, inputLayout)
  }

  /**
   * first must be a Number. 0 targets the first field, 1 and 2 the third field, and 3 the fourth
   * field. Value 2 also disables the submit button and calls X1_2.A instead of z. Any other number
   * does nothing. A second that is not an AdText makes its cast throw.
   */
  fun applyState(it: Pair<*, *>) {
    when ((it.first as Number).toInt()) {
      0 -> X1_2.z(requireContext(), binding!!.firstLayout, binding!!.firstInput, it.second as AdText)
      2 -> {
        binding!!.submitButton.isEnabled = false
        X1_2.A(requireContext(), binding!!.thirdLayout, binding!!.thirdInput, it.second as AdText)
      }
      3 -> X1_2.z(requireContext(), binding!!.fourthLayout, binding!!.fourthInput, it.second as AdText)
      1 -> X1_2.z(requireContext(), binding!!.thirdLayout, binding!!.thirdInput, it.second as AdText)
    }
  }

  override fun resetError(layout: TextInputLayout) = X1_2.i(layout)
  
  override fun onInputChanged(inputText: TextInputEditText, editable: Editable?) = X1_2.B(inputText, editable)

  /**
   * Clones the inflater onto a Hilt context wrapper built for this fragment, so inflation in
   * onCreateView uses the wrapped context.
   */
  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflate = super.onGetLayoutInflater(savedInstanceState)

    return inflate.cloneInContext(FragmentComponentManager.createContextWrapper(inflate, this))
  }

  override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
    val root = layoutInflater.inflate(R.layout.input_form, viewGroup, false)
    // id always holds the resource currently being looked up, so a null lookup leaves the failing
    // id for the exception below. For example, if reset_button is missing, id is R.id.reset_button
    // when control falls through.
    var id = R.id.submit_button

    val submitButton = ViewFinder.findChildViewById(id, root) as Button?

    if (submitButton != null) {
      id = R.id.reset_button

      val resetButton = ViewFinder.findChildViewById(id, root) as Button?

      if (resetButton != null) {
        id = R.id.first_layout

        val firstLayout = ViewFinder.findChildViewById(id, root) as CustomTextInputLayout?

        if (firstLayout != null) {
          id = R.id.second_layout

          val secondLayout = ViewFinder.findChildViewById(id, root) as CustomTextInputLayout?

          if (secondLayout != null) {
            id = R.id.third_layout

            val thirdLayout = ViewFinder.findChildViewById(id, root) as CustomTextInputLayout?

            if (thirdLayout != null) {
              id = R.id.fourth_layout

              val fourthLayout = ViewFinder.findChildViewById(id, root) as CustomTextInputLayout?

              if (fourthLayout != null) {
                id = R.id.first_input

                val firstInput = ViewFinder.findChildViewById(id, root) as TextInputEditText?

                if (firstInput != null) {
                  id = R.id.second_input

                  val secondInput = ViewFinder.findChildViewById(id, root) as TextInputEditText?

                  if (secondInput != null) {
                    id = R.id.third_input

                    val thirdInput = ViewFinder.findChildViewById(id, root) as TextInputEditText?

                    if (thirdInput != null) {
                      id = R.id.fourth_input

                      val fourthInput = ViewFinder.findChildViewById(id, root) as TextInputEditText?

                      if (fourthInput != null) {
                        binding = InputFormBinding(root as ConstraintLayout, submitButton, resetButton, firstLayout, secondLayout, thirdLayout, fourthLayout, firstInput, secondInput, thirdInput, fourthInput, 1)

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

    // Reached only when a lookup returned null; getResourceName turns the id into its full
    // resource name for the message.
    val missingId = root.resources.getResourceName(id)

    throw NullPointerException("Missing required view with ID: " + missingId)
  }

  override fun getContext(): Context? {
    // Returns null when there is no base context, unless Hilt's getContext fix is disabled.
    // Otherwise it makes sure the wrapper exists and returns it in place of the base context.
    if (super.getContext() == null && !disableGetContextFix)
      return null

    inject()

    return componentManager
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  /**
   * Hilt context wrapper around the base context; inject creates it once, and getContext returns
   * it afterwards.
   */
  private var componentManager: android.content.ContextWrapper? = null
  private var disableGetContextFix = false
  /**
   * Lock used by generatedComponent to create the manager lazily.
   */
  private val componentLock = Any()

  /**
   * Only the first call, made while componentManager is null, creates the wrapper and reads the
   * fix flag. Later calls do nothing, even if the base context has changed.
   */
  fun inject() {
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  override fun onAttach(it: Activity) {
    super.onAttach(it)
    val activity = componentManager

    // The first attach passes because componentManager is still null. Any later attach must come
    // from the same activity the wrapper was built for, or checkState throws.
    Preconditions.checkState(activity == null || FragmentComponentManager.findActivity(activity) == it, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")

    inject()

    // The androidx onAttach(Context) also calls onAttach(Activity), so both overloads can run. The
    // injected flag makes the component cast run only once per instance.
    if (!injected) {
      injected = true

      // Fails if the component does not provide this fragment's injector
      generatedComponent() as SignupFragmentInjector
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    inject()

    if (!injected) {
      injected = true

      generatedComponent() as SignupFragmentInjector
    }
  }

  /**
   * Volatile so that the unlocked first null check in generatedComponent sees a manager published
   * by another thread.
   */
  @Volatile
  private var generatedComponent: FragmentComponentManager? = null

  /**
   * Double-checked locking: the lock is taken only while the manager is null, and the second check
   * stops two threads from each creating one.
   */
  override fun generatedComponent(): Any {
    if (generatedComponent == null) {
      synchronized(componentLock) {
        if (generatedComponent == null) {
          generatedComponent = FragmentComponentManager(this)
        }
      }
    }

    return generatedComponent!!.generatedComponent()
  }

  /**
   * Set by whichever onAttach overload runs first.
   */
  private var injected = false
}
