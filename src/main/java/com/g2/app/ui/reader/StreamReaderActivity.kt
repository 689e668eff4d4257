/*
 * Shows a comic chapter as a vertical, zoomable list of pages and wires the reader's controls to
 * its view model. onCreate inflates the binding, reads the intro and display flags from the
 * intent, and sets up the layout manager, adapter and list. It then gives most view-model streams
 * a coded ReaderEventHandler, so page, chapter and state updates reach the activity through those
 * handlers. Fields such as currentPage, totalPages and the two image-load scopes are state that
 * those handlers and the methods here read and write. Progress is saved on pause, and any open
 * image request is disposed on destroy.
 */
package com.g2.app.ui.reader

import viewmodel.DomainData
import viewmodel.LoadingState
import viewmodel.PendingState
import app.feed.ReaderViewModel

import app.entity.IntroEntity

import ui.binding.ActivityReaderBinding as PagerBinding

import app.ads2.AdCrypto

import task.ComicTask

import android.os.Bundle
import android.util.SparseArray
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ToggleButton

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.n_2

import b2.a_2

import com.g2.app.data.model.Chapter
import com.g2.swipe_layout.SwipeBackActivity
import com.google.android.gms.internal.measurement.r1_2

import dagger.hilt.android.AndroidEntryPoint

import image.ImageLoadTarget

import javax.inject.Inject

import listener.CheckedChangeHandler

import app.controller.ControllerBuilderSupplier as ImageLoadClient

import observer.EventObserver

import image.ImageLoadTarget as ScreenTracker

import reader.ItemClickHandler
import app.reader.callbacks.ReaderAdapter
import app.reader.callbacks.ReaderBindingInflater
import app.reader.callbacks.ReaderEventHandler
import app.reader.callbacks.ReaderNavigation
import reader.ReaderScrollListener
import app.reader.callbacks.TapActionListener
import app.reader.callbacks.childClickListeners
import app.reader.callbacks.currentPageLoader
import app.reader.callbacks.readerLoader

@AndroidEntryPoint
class StreamReaderActivity : SwipeBackActivity(), TapActionListener, dagger.hilt.internal.GeneratedComponentManager<Any> {

    /** The activity's component (Hilt's, built by hand: this project has no generated code). */
    private val componentManager by lazy { managers.ComponentManager(this, 0) }
    private var injected = false

    /**
     * Runs inject as soon as a context is available, which happens inside super.onCreate, so
     * cryptUtils is set before the adapter is built from it.
     */
    init {
        addOnContextAvailableListener { inject() }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** Runs once: the activity component sets the injected fields (cryptUtils). */
    fun inject() {
        // The flag turns later calls into no-ops, so the fields are set only once even if inject
        // is reached again.
        if (!injected) {
            injected = true
            (generatedComponent() as StreamReaderActivity_GeneratedInjector).injectStreamReaderActivity(this)
        }
    }

    /**
     * Wraps the default factory; viewModels() below uses it when viewModel is first read.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = factories.ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)
    val bindingInflater = ReaderBindingInflater
    /**
     * Each of these getters casts binding again on every read, so they work only after onCreate
     * has assigned binding.
     */
    val bottomBar get() = (binding as PagerBinding).bottomBar
    val leftSideAd get() = (binding as PagerBinding).leftSideAd
    val rightSideAd get() = (binding as PagerBinding).rightSideAd
    val toolbar get() = (binding as PagerBinding).toolbar
    val recyclerView: ZoomableRecyclerView get() = (binding as PagerBinding).recyclerView

    lateinit var binding: a_2
    lateinit var mLayoutManager: PreCacheLayoutManager
    lateinit var mReaderAdapter: ReaderAdapter
    lateinit var mIntro: IntroEntity
    val viewModel: ReaderViewModel by viewModels()
    @Inject
    lateinit var cryptUtils: AdCrypto
    /**
     * Both start at 1; updatePageText shows them and onPause saves currentPage.
     */
    var currentPage = 1
    var totalPages = 1
    var lastPosition = 0
    /**
     * Two image-load scopes made by initScopes; they stay null until it runs, and onDestroy skips
     * a null one.
     */
    var readerScope: ImageLoadTarget? = null
    var currentPageScope: ImageLoadTarget? = null
    /** The page a tap acts on; -1 means none is picked, so the first visible page is used. */
    var selectedPosition = -1
    /** Size of the first batch of pages put in front of the list; 0 until one arrives. */
    var pendingCount = 0
    /** The chapter sheet's pick handler (22), held here: the sheet keeps only a weak reference. */
    val chapterPickHandler by lazy { ReaderEventHandler(this, 22) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before setContentView and before any bar or list getter is used.
        binding = bindingInflater.invoke(layoutInflater) as a_2
        setContentView(binding.root)
        
        // The intro comes from the intent extra, and mIntro is assigned only when that extra is
        // present.
        val intro = r1_2.A(this, "extra_comic_intro", IntroEntity::class.java) as IntroEntity?
        if (intro != null) {
            mIntro = intro
        }
        
        r1_2.M(toolbar.retryButton as ImageButton, ReaderEventHandler(this, 0))
        (toolbar.replyButton as ToggleButton).isChecked = mIntro.isFavorite
        (toolbar.replyButton as ToggleButton).setOnCheckedChangeListener(CheckedChangeHandler(this, 1))
        
        // Both display flags default to true, so the bar with both group buttons appears unless
        // the intent says otherwise; openChat gets a handler only when the bar is shown.
        val showBottomBar = intent.getBooleanExtra("extra_is_show_bottom_bar", true)
        if (!showBottomBar) {
            r1_2.E(bottomBar.container as LinearLayout)
        } else {
            val showBottomBarButton = intent.getBooleanExtra("extra_is_show_bottom_bar_button", true)
            if (showBottomBarButton) {
                r1_2.M(bottomBar.inviteToGroup as Button, ReaderEventHandler(this, 14))
                r1_2.M(bottomBar.leaveGroup as Button, ReaderEventHandler(this, 17))
            } else {
                r1_2.E(bottomBar.inviteToGroup as Button)
                r1_2.E(bottomBar.leaveGroup as Button)
            }
            r1_2.M(bottomBar.openChat as ImageButton, ReaderEventHandler(this, 18))
        }
        
        mLayoutManager = PreCacheLayoutManager(1)
        mLayoutManager.r1(1)
        val manager = mLayoutManager
        manager.m(null)
        // Keep the items in normal (non-reversed) order
        if (manager.t) {
            manager.t = false
            manager.A0()
        }
        mLayoutManager.E = 2
        
        // Needs cryptUtils, which inject set during super.onCreate.
        mReaderAdapter = ReaderAdapter(cryptUtils)
        
        val adapter = mReaderAdapter
        // Reuses the adapter's listener map if it has one, or else makes a new one with room for
        // 2, then stores a handler under a view id. The second block finds the map that the first
        // block assigned, so both ids end up in one map.
        var listeners = adapter.childClickListeners
        if (listeners == null) {
            listeners = SparseArray(2)
        }
        listeners.put(2131362290, ItemClickHandler(this, 0))
        adapter.childClickListeners = listeners
        val adapter2 = mReaderAdapter
        var listeners2 = adapter2.childClickListeners
        if (listeners2 == null) {
            listeners2 = SparseArray(2)
        }
        listeners2.put(2131361979, ItemClickHandler(this, 1))
        adapter2.childClickListeners = listeners2
        
        mReaderAdapter.lockSwipe = true
        
        // A null item animator turns off change animations, and the view cache keeps two
        // off-screen pages bound.
        recyclerView.setItemAnimator(null)
        recyclerView.setLayoutManager(mLayoutManager)
        recyclerView.setAdapter(mReaderAdapter)
        recyclerView.setItemViewCacheSize(2)
        recyclerView.j(ReaderScrollListener())
        
        r1_2.M(leftSideAd.openChat as ImageButton, ReaderEventHandler(this, 19))
        r1_2.M(rightSideAd.openChat as ImageButton, ReaderEventHandler(this, 20))
        
        // Zoom, vertical scrolling and double tap are set on the list, and taps come back to this
        // activity as its TapActionListener.
        recyclerView.setScaleFactor(2.0f)
        recyclerView.setVertical(true)
        recyclerView.setDoubleTap(true)
        recyclerView.setTapListenerListener(this)
        
        recyclerView.j(n_2(1, this))
        
        // Each stream gets its own coded handler, wrapped in an EventObserver and passed this
        // activity as owner; chapters alone uses DomainData instead.
        viewModel.api.e(this, EventObserver(ReaderEventHandler(this, 21)))
        viewModel.navigationLiveView.e(this, EventObserver(ReaderEventHandler(this, 4)))
        viewModel.loadingState.e(this, EventObserver(ReaderEventHandler(this, 5)))
        viewModel.reactionsResult.e(this, EventObserver(ReaderEventHandler(this, 6)))
        viewModel.reactions.e(this, EventObserver(ReaderEventHandler(this, 7)))
        viewModel.chapters.e(this, EventObserver(DomainData(25)))
        viewModel.pages.e(this, EventObserver(ReaderEventHandler(this, 8)))
        viewModel.pageIndex.e(this, EventObserver(ReaderEventHandler(this, 9)))
        viewModel.adapterState.e(this, EventObserver(ReaderEventHandler(this, 10)))
        viewModel.domainState.e(this, EventObserver(ReaderEventHandler(this, 11)))
        viewModel.hasTouchedCurrent.e(this, EventObserver(ReaderEventHandler(this, 1)))
        viewModel.error.e(this, EventObserver(ReaderEventHandler(this, 2)))
        viewModel.events.e(this, EventObserver(ReaderEventHandler(this, 3)))
        
        viewModel.setNavigationCallback(ReaderNavigation(this, 0))
    }

    override fun onPause() {
        super.onPause()
        // Saves the page on show each time the activity leaves the foreground.
        viewModel.saveProgress(currentPage)
    }

    override fun onResume() {
        super.onResume()
        // Starts a ComicTask for this comic's id on every resume.
        ComicTask(mIntro.id, 1).run()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any request still open in either scope; a scope that initScopes never made is
        // null and is skipped.
        val scope = readerScope
        if (scope != null) {
            val request = scope.request()
            if (request != null) {
                request.dispose()
            }
        }
        val scope2 = currentPageScope
        if (scope2 != null) {
            val request2 = scope2.request()
            if (request2 != null) {
                request2.dispose()
            }
        }
    }

    /**
     * Only the bottom bar's isShown decides: if it is shown, hideBars runs, or else both bars
     * slide back in.
     */
    fun toggleBars() {
        val isVisible = (bottomBar.container as LinearLayout).isShown
        if (isVisible) {
            hideBars()
            return
        } else {
            // Type 1 is Animation.RELATIVE_TO_SELF, so Y values are fractions of each bar's own
            // height. The animation starting at -1.0 brings the toolbar down from one height
            // above, and the one starting at 1.0 brings the bottom bar up from one height below,
            // each over 300 ms.
            val topBarAnim = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.0f, 1, 0.0f)
            topBarAnim.duration = 300
            val bottomBarAnim = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f)
            bottomBarAnim.duration = 300
            (toolbar.container as ConstraintLayout).startAnimation(bottomBarAnim)
            r1_2.X(toolbar.container as ConstraintLayout)
            (bottomBar.container as LinearLayout).startAnimation(topBarAnim)
            r1_2.X(bottomBar.container as LinearLayout)
        }
    }

    fun hideBars() {
        val isVisible = (bottomBar.container as LinearLayout).isShown
        if (isVisible) {
            // The reverse of toggleBars: the toolbar moves from 0 to -1.0 of its height, up and
            // out, and the bottom bar from 0 to 1.0, down and out, over 300 ms; nothing happens if
            // the bottom bar is not shown.
            val topBarAnim = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f)
            topBarAnim.duration = 300
            val bottomBarAnim = TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, 1.0f)
            bottomBarAnim.duration = 300
            (toolbar.container as ConstraintLayout).startAnimation(topBarAnim)
            r1_2.I(toolbar.container as ConstraintLayout)
            (bottomBar.container as LinearLayout).startAnimation(bottomBarAnim)
            r1_2.I(bottomBar.container as LinearLayout)
        }
    }

    // Starts loading the current chapter when a load is pending; otherwise clears the flag
    fun loadPendingChapter() {
        val model = viewModel
        // Acts only while the state is PendingState and onChapterChanged is set; in any other case
        // nothing changes.
        if (model.chapterState == PendingState && model.onChapterChanged) {
            val manager = model.mChapterManager
            var chapter: Chapter? = null
            val currentIndex = manager.c
            // A negative index, for example -1, leaves chapter null, so the method clears
            // onChapterChanged and loads nothing.
            if (currentIndex >= 0) {
                chapter = (manager.e as List<*>)[currentIndex] as Chapter?
            }
            if (chapter != null) {
                // The state leaves PendingState before the load starts, so a second call cannot
                // begin the same load again.
                model.chapterState = LoadingState
                model.loadChapter(chapter)
                return
            }
            model.onChapterChanged = false
            return
        }
    }

    /**
     * Fills the page label from a string resource, passing currentPage and totalPages in that
     * order, for example 3 and 12.
     */
    fun updatePageText() {
        (binding as PagerBinding).tvPage.text =
            getString(2131952158, currentPage, totalPages)
    }

    /**
     * Must run after onCreate has built mReaderAdapter. Each scope backs its own ImageLoadClient
     * built on the application context, one for the adapter's readerLoader and one for its
     * currentPageLoader, and onDestroy later disposes their requests.
     */
    fun initScopes() {
        readerScope = ScreenTracker.createImageLoader(this)
        currentPageScope = ScreenTracker.createImageLoader(this)
        val adapter = mReaderAdapter
        val readerLoader = ImageLoadClient(applicationContext, readerScope!!)
        val currentPageLoader = ImageLoadClient(applicationContext, currentPageScope!!)
        adapter.readerLoader = readerLoader
        adapter.currentPageLoader = currentPageLoader
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
