/*
 * Runs a launch sequence on a full-screen loading view. The activity builds its binding and
 * Hilt-style component holder and applies orientation, listener and insets setup according to the
 * API level. It then observes three LiveData streams of a HomeViewModel and starts the first entry
 * of the steps list. Steps are reached only through runStep, which indexes the list; an index
 * outside it ends this screen and opens MainActivity. The view model holder is created in
 * restoreState and has its extras cleared in onDestroy.
 */
package com.g2.app.ui.launch

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.i_2
import androidx.fragment.app.N_2
import androidx.lifecycle.ViewModelProvider
import ui.binding.CardBinding
import ui.binding.PagerBinding
import callbacks.LiveDataObserver
import callbacks.ResultListener
import com.bumptech.glide.d_2
import com.g2.app.R
import com.g2.app.ui.MainActivity
import crash.CrashReporter
import events.ScreenEvent
import functions.Invokable
import dagger.hilt.internal.GeneratedComponentManager
import insets.InsetsController20
import insets.InsetsController26
import insets.InsetsController30
import insets.InsetsController35
import listeners.ListenerBinding
import managers.ComponentManager
import androidx.lifecycle.ViewModelLazy
import splash.ActivityLifecycleListener
import app.dispatch.FactoryHolder
import androidx.core.view.SoftwareKeyboardControllerCompat
import steps.AdText
import steps.LaunchCallback
import tasks.UiTask
import app.core.ScreenTracker
import app.feed.HomeViewModel

class LaunchActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    var binding: CardBinding? = null
    val backPressedCallback: N_2 = N_2(this, 3)
    var elapsedTime = 0L
    /**
     * Index of the next entry of steps to run. onCreate passes 0 to runStep and leaves this at 1.
     */
    var stepIndex = 0
    /**
     * Read without the lock on the fast path, so it is volatile; it is only written inside
     * synchronized(lock) in componentManager().
     */
    @Volatile
    var componentManager: ComponentManager? = null
    val lock = Any()
    var launchViewModel: FactoryHolder? = null
    var initialized = false

    // Launch steps, run one after another through runStep
    val steps: List<Invokable> = listOf(
        AdText(this, 6),
        AdText(this, 10),
        AdText(this, 11),
        AdText(this, 12),
        AdText(this, 0),
        AdText(this, 1),
        AdText(this, 2),
        AdText(this, 3),
        AdText(this, 4),
        AdText(this, 5),
        AdText(this, 7),
        AdText(this, 8),
        AdText(this, 9)
    )

    /**
     * Nothing is created until getViewModel() reads value, and it uses the wrapped factory from
     * defaultViewModelProviderFactory.
     */
    val viewModelLazy = ViewModelLazy(HomeViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    init {
        addOnContextAvailableListener(i_2(this, 6))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Double-checked locking. The second null check inside the lock stops two threads that both
     * saw null from each building a ComponentManager, so every caller gets the same instance.
     */
    fun componentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this, 0)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Each read wraps the platform default factory through ScreenTracker, so viewModelLazy builds
     * HomeViewModel through that wrapper.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return ScreenTracker.createForActivity(this, super.defaultViewModelProviderFactory)
    }

    fun getViewModel(): HomeViewModel = viewModelLazy.value

    /**
     * steps has 13 entries, so valid indices are 0 to 12. Any other index, such as 13 or -1, is
     * reported to CrashReporter, closes this activity and starts MainActivity instead.
     */
    fun runStep(index: Int) {
        try {
            steps[index].invoke()
        } catch (e: IndexOutOfBoundsException) {
            CrashReporter.get().report(e)
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    /**
     * Calls super.onCreate, so it must run first in onCreate, before any window or view work.
     */
    fun restoreState(bundle: Bundle?) {
        super.onCreate(bundle)
        val presenter = componentManager().createHolder()
        launchViewModel = presenter
        // Creation extras are only handed over when the holder has none yet
        if (presenter.extras == null) {
            presenter.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Whatever thread calls this, the UiTask carrying the flag and listener runs on the main
     * thread.
     */
    fun postResult(success: Boolean, adText: ResultListener) {
        runOnUiThread(UiTask(success, adText, this, 3))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        restoreState(savedInstanceState)

        // On API 26 the requested orientation is left as declared; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        val listener = if (Build.VERSION.SDK_INT >= 31) {
            ActivityLifecycleListener(this)
        } else {
            ListenerBinding(13, this)
        }
        listener.install()

        // Below API 28 this insets block is skipped. On 28 and 29 the InsetsController26 variant
        // is chosen, because the when is checked top-down from 35.
        if (Build.VERSION.SDK_INT >= 28) {
            val window = window
            val view = window.decorView
            val factory = SoftwareKeyboardControllerCompat(view)

            val holder: d_2 = when {
                Build.VERSION.SDK_INT >= 35 -> InsetsController35(window, factory)
                Build.VERSION.SDK_INT >= 30 -> InsetsController30(window, factory)
                Build.VERSION.SDK_INT >= 26 -> InsetsController26(window, factory)
                else -> InsetsController20(window, factory)
            }

            holder.n(1)
            holder.n(2)
            holder.x()
        }

        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.activity_main, null, false)

        // The layout must contain R.id.progressBar; otherwise creation fails with the resource
        // name in the message.
        val viewPager = views.ViewFinder.find(R.id.progressBar, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBar))

        val binding = PagerBinding.bindLoading(viewPager)
        this.binding = CardBinding(view as FrameLayout, binding, 1)
        setContentView(view)

        // The observers are bound to this activity's lifecycle, so callbacks arrive only while it
        // is at least started.
        this.getViewModel().launchData.observe(this, LiveDataObserver(LaunchCallback(this, 0)))
        this.getViewModel().statusData.observe(this, LiveDataObserver(LaunchCallback(this, 3)))
        this.getViewModel().resultData.observe(this, LiveDataObserver(LaunchCallback(this, 11)))

        // Starts the launch sequence with steps[0], the AdText built with 6.
        runStep(stepIndex++)
    }

    public override fun onDestroy() {
        super.onDestroy()
        launchViewModel?.let {
            // Clearing the extras set in restoreState stops the holder from keeping this
            // activity's creation extras after it is destroyed.
            it.extras = null
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenEvent(4).send()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
