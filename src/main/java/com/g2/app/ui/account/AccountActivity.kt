/*
 * Hosts the account screens. It inflates a layout and checks that four child views exist. It then
 * either adds an AccountTabsFragment for the requested AuthMode or, for LOGIN, shows a confirm
 * dialog instead. The LoginViewModel is built through a factory that wraps the default one, and
 * performCreate attaches creation extras before any view model access. Once the first screen is
 * chosen, five LiveData streams of that view model are observed through AccountActionHandler
 * instances, so later fragment changes, loading, login success, dialogs and errors come back
 * through this activity.
 */
package com.g2.app.ui.account

import account.AccountActionHandler
import account.AccountActionRunnable
import account.AccountTabsFragment
import accountview.LoadingUpdater
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.i_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.N_2
import androidx.lifecycle.ViewModelProvider
import auth.AuthDialogs
import app.feed.AuthMode
import app.feed.LoginViewModel
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2
import common.LiveDataObserver
import common.LoadingIndicator
import common.Title
import component.ActivityComponents
import ui.binding.CardBinding
import ui.binding.PagerBinding
import app.ad.ConfirmDialog
import dagger.hilt.internal.GeneratedComponentManager
import factories.ViewModelFactories
import app.dispatch.FactoryHolder
import tracking.ScreenEvent
import views.ViewLookup

class AccountActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun toggleLoading(activity: AccountActivity, show: Boolean) {
            activity.runOnUiThread(LoadingUpdater(show, LoadingIndicator, activity, 0))
        }
    }

    var component: FactoryHolder? = null
    @Volatile
    var activityComponents: ActivityComponents? = null
    private val componentLock = Any()
    private var injected = false

    init {
        // Registered in the initializer so the listener is in place before context-available
        // callbacks are dispatched during onCreate.
        addOnContextAvailableListener(i_2(this, 2))
    }

    var binding: CardBinding? = null
    private val loginViewModel: LoginViewModel by viewModels()
    var accountViewType: AuthMode? = null

    private val backPressedCallback = N_2(this, 2)

    override fun onCreate(savedInstanceState: Bundle?) {
        performCreate(savedInstanceState)
        window.statusBarColor = getColor(android.R.color.transparent)
        val view = layoutInflater.inflate(2131558428, null, false)
        // missingId always holds the id currently being checked, so a failed lookup names exactly
        // that view; if the first two ids are found but the third is not, the message names the
        // third.
        var missingId = R.id.fragmentContainerView
        if (ViewLookup.findChild(R.id.fragmentContainerView, view) != null) {
            missingId = 2131362236
            if (ViewLookup.findChild(2131362236, view) != null) {
                missingId = 2131362237
                if (ViewLookup.findChild(2131362237, view) != null) {
                    missingId = 2131362342
                    val pagerView = ViewLookup.findChild(2131362342, view)
                    if (pagerView != null) {
                        val pagerBinding = PagerBinding.bindLoading(pagerView)
                        val root = view as ConstraintLayout
                        binding = CardBinding(root, pagerBinding, 0)
                        setContentView(root)
                        onBackPressedDispatcher.addCallback(this, backPressedCallback)
                        // A null result is treated as SIGN_IN in both branches below.
                        val type = r1_2.A(this, "accountView_type", AuthMode::class.java) as AuthMode?
                        accountViewType = type
                        // On recreation only the view model is updated; no fragment is added
                        // because the FragmentManager restores fragments added before, and adding
                        // again would stack duplicates.
                        if (savedInstanceState != null) getViewModel().changeView(type ?: AuthMode.SIGN_IN)
                        else when (type) {
                            null -> {
                                showAccountView(AuthMode.SIGN_IN)
                            }
                            AuthMode.LOGIN -> {
                                // Forces the lazy view model to be created now; the result is
                                // unused.
                                getViewModel()
                                val confirmAction = AccountActionRunnable(this, 0)
                                val backAction = AccountActionRunnable(this, 1)
                                // LOGIN adds no fragment; the screen shows only the dialog, whose
                                // confirm and back buttons run the two AccountActionRunnable
                                // instances.
                                val dialogContent = AuthDialogs.create(
                                    Title(arrayOf(), R.string.error_account_fail2),
                                    Title(arrayOf(), R.string.error_account_fail3),
                                    Title(arrayOf(), R.string.confirm),
                                    confirmAction,
                                    Title(arrayOf(), R.string.back),
                                    backAction
                                )
                                ConfirmDialog.show(supportFragmentManager, dialogContent)
                            }
                            AuthMode.FORGET -> {
                                showForgetAccount()
                            }
                            else -> {
                                showAccountView(accountViewType ?: AuthMode.SIGN_IN)
                            }
                        }

                        // Observers are bound to this activity's lifecycle, so updates arrive only
                        // while it is started. They are attached in every branch, including the
                        // restore path.
                        with(getViewModel()) {
                            changeFragment.observe(this@AccountActivity, LiveDataObserver(AccountActionHandler(this@AccountActivity, 0)))
                            showLoading.observe(this@AccountActivity, LiveDataObserver(AccountActionHandler(this@AccountActivity, 1)))
                            successLogin.observe(this@AccountActivity, LiveDataObserver(AccountActionHandler(this@AccountActivity, 2)))
                            showDialog.observe(this@AccountActivity, LiveDataObserver(AccountActionHandler(this@AccountActivity, 3)))
                            alertError.observe(this@AccountActivity, LiveDataObserver(AccountActionHandler(this@AccountActivity, 4)))
                        }
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * viewModels() uses this factory, so loginViewModel is created through ViewModelFactories
     * wrapping the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)
    }

    /**
     * Double-checked locking: the outer check skips the lock after the first call, and the inner
     * one stops two threads from each building an instance.
     */
    fun componentManager(): ActivityComponents {
        if (activityComponents == null) {
            synchronized(componentLock) {
                if (activityComponents == null) {
                    activityComponents = ActivityComponents(this, 0)
                }
            }
        }
        return activityComponents!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // The next performCreate attaches fresh extras because it does so only when extras is
        // null.
        component?.extras = null
    }

    /**
     * Must run first in onCreate: it calls super.onCreate and attaches the default creation extras
     * before any view model is requested.
     */
    fun performCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val c = componentManager().holder()
        this.component = c
        if (c.extras == null) c.attachExtras(defaultViewModelCreationExtras)
    }

    fun getViewModel(): LoginViewModel {
        return loginViewModel
    }

    /**
     * With a start_from extra the value is echoed back under RESULT_OK; without it setResult is
     * never called, so the caller sees RESULT_CANCELED.
     */
    fun finishWithResult() {
        val startFrom = intent.getStringExtra("start_from")
        if (startFrom != null) {
            val resultIntent = Intent().apply {
                putExtra("start_from", startFrom)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs on every resume. accountViewType is the launch type and showAccountView never
        // changes it, so the logged mode may differ from the visible one or be null.
        ScreenEvent(2, accountViewType).log()
    }

    /**
     * Same steps as showAccountView(AuthMode.FORGET). It uses add with no back stack entry, so
     * each call puts another fragment in the container.
     */
    fun showForgetAccount() {
        val type = AuthMode.FORGET
        getViewModel().changeView(type)
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = AccountTabsFragment()
        val bundle = Bundle()
        bundle.putSerializable("accountView_type", type)
        fragment.arguments = bundle
        transaction.add(R.id.fragmentContainerView, fragment, null)
        transaction.commit()
    }

    fun showAccountView(type: AuthMode) {
        getViewModel().changeView(type)
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = AccountTabsFragment()
        val bundle = Bundle()
        bundle.putSerializable("accountView_type", type)
        fragment.arguments = bundle
        transaction.add(R.id.fragmentContainerView, fragment, null)
        transaction.commit()
    }
}
