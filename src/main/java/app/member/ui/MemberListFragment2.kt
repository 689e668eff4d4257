/*
 * Builds the member screen. z inflates the layout by hand, and J wires two validated text fields,
 * two buttons and a grid RecyclerView of member items. ImagePickCallback receives the pick-image
 * launcher's result and writes into binding.e. FeedViewModel is resolved against N()'s store, and
 * the list is filled when loadUserInfo returns inside a coroutine started from J. Dependency setup
 * goes through a component context built lazily by injectIfNeeded and a component manager created
 * once under a lock. binding is non-null only between z and A, and every binding!! depends on
 * calls staying inside that window.
 */
package app.member.ui

import account.InputTextListener
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.B_2
import app.member.ui.PickImageContract as T_2
import androidx.recyclerview.widget.RecyclerView
import app.common.LiveDataObserver
import app.decoration.GridSpacingDecoration
import app.feed.FeedViewModel
import app.data.model.ServiceFactory
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.g2.app.R
import com.g2.app.ui.custom.CustomTextInputLayout
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch
import m9.b_2
import t1.N_2
import androidx.lifecycle.ViewModelProvider
import ui.binding.ContactItemBinding
import ui.binding.FragmentMemberBinding

class MemberListFragment2 : B_2(), InputTextListener, b_2 {
    /**
     * The delegate takes lambdas, so N() is only called when the view model is first read. The
     * store, factory and extras all come from N(), not from this fragment's own store.
     */
    private val viewModel: FeedViewModel by Y3.c_2(
        FeedViewModel::class,
        { N().viewModelStore },
        { N().defaultViewModelProviderFactory },
        { N().defaultViewModelCreationExtras }
    )

    /**
     * Registered when the fragment is constructed. The callback reads binding with !!, so a result
     * delivered while binding is null would throw there.
     */
    val pickImageLauncher = M(T_2(1), ImagePickCallback(this))

    /**
     * Assigned in z and cleared in A. The setter is private, so only this class changes it, while
     * ImagePickCallback and the coroutine in J read it.
     */
    var binding: FragmentMemberBinding? = null
        private set
    /**
     * Built on first access, which is the assignment to binding.j's adapter in J.
     */
    private val memberAdapter: com.chad.library.adapter4.BaseQuickAdapter<*, *> by lazy {
        MemberItemAdapter(this@MemberListFragment2)
    }

    /**
     * componentContext and contextReady are filled together by injectIfNeeded and read by h and w.
     */
    private var componentContext: k9.h? = null
    private var contextReady = false
    private val componentLock = Any()
    /**
     * Volatile so that the unlocked first null check in b sees a manager published by another
     * thread. That visibility is what makes the double-checked creation hold.
     */
    @Volatile
    private var componentManager: k9.f_2? = null
    /**
     * Shared by w and x, so the block it guards runs once per instance, whichever method runs
     * first.
     */
    private var injected = false

    fun getMemberViewModel(): FeedViewModel = viewModel

    /**
     * The body runs only while componentContext is null, so later calls from h, w and x reuse the
     * first wrapper. contextReady keeps the value y4.a_2.g gave for super.h() at that moment.
     */
    private fun injectIfNeeded() {
        if (this.componentContext == null) {
            val context = super.h()
            this.componentContext = k9.h(context, this)
            this.contextReady = y4.a_2.g(super.h())
        }
    }

    override fun A() {
        // Clearing binding lets the coroutine in J notice the view is gone. Any method that reads
        // binding!! after this point throws instead.
        this.E = true
        this.binding = null
    }

    override fun D(bundle: Bundle?): LayoutInflater {
        val inflater = super.D(bundle)
        // The inflater is cloned with a context built from the original inflater and this
        // fragment, so views inflated through it get that context.
        return inflater.cloneInContext(k9.h(inflater, this))
    }

    override fun J(view: View, bundle: Bundle?) {
        val fragmentMemberBinding = this.binding!!

        // Both fields get the same ServiceFactory(18). They differ only in their layout and edit
        // pair and in the MemberListHelper mode passed as the callback.
        bindValidatedField(fragmentMemberBinding.g, fragmentMemberBinding.i, ServiceFactory(18), MemberListHelper(this, 1))

        bindValidatedField(fragmentMemberBinding.h, fragmentMemberBinding.e, ServiceFactory(18), MemberListHelper(this, 2))

        // Together with input type 0 (InputType.TYPE_NULL), this stops the keyboard from editing
        // e, so its text comes from code such as ImagePickCallback.b.
        fragmentMemberBinding.e.isFocusable = false
        fragmentMemberBinding.e.isFocusableInTouchMode = false
        fragmentMemberBinding.e.inputType = 0
        r1_2.M(fragmentMemberBinding.d, FormCallbacks(this, 3))
        r1_2.M(fragmentMemberBinding.c, FormCallbacks(this, 4))
        fragmentMemberBinding.j.adapter = this.memberAdapter
        fragmentMemberBinding.j.layoutManager = QuickGridLayoutManager(this.O(), 2)
        val gridSpacingDecoration = GridSpacingDecoration()
        gridSpacingDecoration.edgeSpacing = r1_2.y(0)
        fragmentMemberBinding.j.i(gridSpacingDecoration)
        // Events are observed with o() as the lifecycle owner and handed to FormCallbacks in mode
        // 0.
        this.getMemberViewModel().events.e(this.o(), LiveDataObserver(FormCallbacks(this, 0)))
        N_2.e(this).launch {
            val loadUserInfo = this@MemberListFragment2.getMemberViewModel().loadUserInfo()
            // The items reach the adapter before the binding check, so the adapter is updated even
            // if the view has already been destroyed.
            this@MemberListFragment2.memberAdapter.q(loadUserInfo)
            // The view may have been destroyed while the list was loading
            val currentBinding = this@MemberListFragment2.binding ?: return@launch
            val layoutParams = currentBinding.j.layoutParams as ConstraintLayout.LayoutParams
            // Without items the list is not anchored above the contact item
            if (this@MemberListFragment2.memberAdapter.itemCount == 0) {
                // With an empty list k becomes -1. With, say, three items it becomes the id of the
                // LinearLayout at f.b.
                layoutParams.k = -1
            } else {
                layoutParams.k = (currentBinding.f.b as LinearLayout).id
            }
        }
        // Called right after launch without waiting for loadUserInfo, so the refresh and the list
        // load proceed independently.
        this.getMemberViewModel().refreshData()
    }

    /**
     * Enables c only when both i and e hold text, and null text counts as empty. For example, i =
     * "Ann" with e empty gives false, and both filled gives true.
     */
    fun updateSubmitButton() {
        val fragmentMemberBinding = this.binding!!
        fragmentMemberBinding.c.isEnabled =
            !fragmentMemberBinding.i.text.isNullOrEmpty() && !fragmentMemberBinding.e.text.isNullOrEmpty()
    }

    fun bindValidatedField(
        textInputLayout: TextInputLayout,
        editText: TextInputEditText,
        serviceFactory: ServiceFactory,
        function0: () -> Unit
    ) {
        // X1_2.C takes the same arguments in reverse order from this method's parameters.
        X1_2.C(function0, serviceFactory, this, editText, textInputLayout)
    }

    override fun onInputChanged(text: TextInputEditText, editable: Editable?) {
        X1_2.B(text, editable)
    }

    /**
     * Creates the component manager at most once, using double-checked locking on componentLock.
     * Every call then returns that manager's b().
     */
    override fun b(): Any {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = k9.f_2(this)
                }
            }
        }
        return this.componentManager!!.b()
    }

    override fun resetError(layout: TextInputLayout) {
        X1_2.i(layout)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val factory = super.defaultViewModelProviderFactory
        return a.a_2.n(this, factory)
    }

    override fun h(): Context? {
        // Returns null only while super.h() is null and contextReady is false. Otherwise it makes
        // sure the wrapper exists and returns componentContext in place of the base context.
        return if (super.h() == null && !contextReady) null else {
            injectIfNeeded()
            componentContext
        }
    }

    override fun w(activity: Activity?) {
        this.E = true
        val contextWrapper: k9.h? = componentContext
        // The check passes when no wrapper exists yet, or when k9.f_2.c on the wrapper is the same
        // instance as activity. A second attach with another activity makes A4.e_2.f fail with the
        // message below.
        val z: Boolean = contextWrapper == null || k9.f_2.c(contextWrapper) === activity
        A4.e_2.f(
            z,
            "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
        )
        injectIfNeeded()
        // The injected flag keeps this block to one run per instance, whether w or x gets here
        // first.
        if (!this.injected) {
            this.injected = true
            (b() as ProviderFunction).javaClass
        }
    }

    override fun x(context: Context?) {
        // Unlike w, this calls super first and runs no activity check before injecting.
        super.x(context)
        injectIfNeeded()
        if (!this.injected) {
            this.injected = true
            (b() as ProviderFunction).javaClass
        }
    }

    override fun z(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false, so root is returned without being added to group.
        val root: View = inflater.inflate(R.layout.fragment_member, group, false)

        // Each required view is looked up by id in turn, from btnHelp down to tv_member_suffix.
        // The first one missing throws a NullPointerException naming its resource.
        val helpButton: Button? = a2.a_2.f(R.id.btnHelp, root) as Button?
        if (helpButton != null) {
            val submitButton: Button? = a2.a_2.f(R.id.btnSubmit, root) as Button?
            if (submitButton != null) {
                val contactItem: View? = a2.a_2.f(R.id.contactItem, root)
                if (contactItem != null) {
                    val bindContact: ContactItemBinding = ContactItemBinding.a(contactItem)
                    val nameContainer: CustomTextInputLayout? = a2.a_2.f(R.id.nameContainer, root) as CustomTextInputLayout?
                    if (nameContainer != null) {
                        val numberContainer: CustomTextInputLayout? = a2.a_2.f(R.id.numberContainer, root) as CustomTextInputLayout?
                        if (numberContainer != null) {
                            val groupsList: RecyclerView? = a2.a_2.f(R.id.rvGroups, root) as RecyclerView?
                            if (groupsList != null) {
                                val nameEdit: TextInputEditText? = a2.a_2.f(R.id.textInputNameEdit, root) as TextInputEditText?
                                if (nameEdit != null) {
                                    val numberEdit: TextInputEditText? = a2.a_2.f(R.id.textInputNumberEdit, root) as TextInputEditText?
                                    if (numberEdit != null) {
                                        val memberSuffix: TextView? = a2.a_2.f(R.id.tv_member_suffix, root) as TextView?
                                        if (memberSuffix != null) {
                                            // binding is assigned only after every lookup
                                            // succeeded, so an inflate that throws leaves it null.
                                            binding = FragmentMemberBinding(
                                                root as ConstraintLayout,
                                                helpButton,
                                                submitButton,
                                                bindContact,
                                                nameContainer,
                                                numberContainer,
                                                groupsList,
                                                nameEdit,
                                                numberEdit
                                            )
                                            return root
                                        }
                                        throw NullPointerException("Missing required view with ID: "
                                                + root.resources.getResourceName(R.id.tv_member_suffix))
                                    }
                                    throw NullPointerException(
                                        "Missing required view with ID: "
                                                + root.resources.getResourceName(R.id.textInputNumberEdit)
                                    )
                                }
                                throw NullPointerException(
                                    "Missing required view with ID: "
                                            + root.resources.getResourceName(R.id.textInputNameEdit)
                                )
                            }
                            throw NullPointerException(
                                "Missing required view with ID: "
                                        + root.resources.getResourceName(R.id.rvGroups)
                            )
                        }
                        throw NullPointerException(
                            "Missing required view with ID: "
                                    + root.resources.getResourceName(R.id.numberContainer)
                        )
                    }
                    throw NullPointerException(
                        "Missing required view with ID: "
                                + root.resources.getResourceName(R.id.nameContainer)
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: "
                            + root.resources.getResourceName(R.id.contactItem)
                )
            }
            throw NullPointerException(
                "Missing required view with ID: "
                        + root.resources.getResourceName(R.id.btnSubmit)
            )
        }
        throw NullPointerException(
            "Missing required view with ID: "
                    + root.resources.getResourceName(R.id.btnHelp)
        )
    }
}
