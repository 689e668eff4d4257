/*
 * Runs a search screen: a text field at the top, one list below it that shows either recent
 * keywords or live suggestions, and a container that holds a tabbed results fragment once a search
 * runs. Typing sends the text to SearchHistoryViewModel for suggestions, and clearing the field
 * brings back the recent-keyword list. Submitting the field, or opening the screen with a keyword
 * extra, goes through performSearch. performSearch updates the saved keyword list and swaps the
 * results fragment into the container. The back callback is enabled only while that container is
 * visible, so the first back press closes the results and the next one closes the screen.
 */
package com.g2.app.ui.search

import app.analytics.SearchScreenView as ScreenTracker

import app.feed.SearchHistoryViewModel

import app.entity.SearchHistoryHeader as HeaderEntity
import app.entity.HistoryEntity

import ui.binding.AccountTabsBinding
import ui.binding.CardBinding
import ui.binding.CardBinding as PagerBinding

import common.Event
import common.EventObserver
import app.util3.RawText as ImageNotFoundException

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.T_2
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.search.tabs.TabbedSearchFragment
import app.search.tabs.SearchCallbacks
import app.feed.ActionDispatcher
import app.feed.StatusMessageLambda
import app.livedata.LiveDataObserver
import android.support.v4.media.session.y_2

import com.facebook.shimmer.ShimmerFrameLayout
import com.g2.app.ui.custom.FloatActionButton
import com.g2.swipe_layout.SwipeBackActivity
import com.google.android.exoplayer2.video.a_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchActivity : SwipeBackActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    /** The activity's component (Hilt's, built by hand: this project has no generated code). */
    private val componentManager by lazy { managers.ComponentManager(this, 0) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * viewModels() with no factory argument uses this property, so the view model is built through
     * the wrapped factory, which is handed the default factory.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = factories.ViewModelFactories.activityFactory(this, super.defaultViewModelProviderFactory)

    lateinit var binding: AccountTabsBinding
    val viewModel: SearchHistoryViewModel by viewModels()
    /**
     * Lazy, so the intent extra is read on first use in onStart. A missing extra and an empty
     * string both count as no keyword.
     */
    val hasSearchKeyword by lazy { !intent.getStringExtra("extra_search_keyword").isNullOrEmpty() }
    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var callback: Observer<List<Any>>

    /**
     * Built on first access in onCreate. Suggestions, recent keywords and cleared lists are all
     * submitted to this one adapter, so whichever list is emitted last is the one shown.
     */
    val adapter by lazy { SearchFragmentAdapter(this) }

    // cleared once a search has been performed
    var initialState = true

    companion object {
        /**
         * Fallback tab index used when the intent has no extra_tab_position.
         */
        const val DEFAULT_VALUE = 0
    }


    /**
     * Starts disabled, so back presses fall through to default handling until
     * updateBackCallbackEnabled sees the results container visible.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onPressBackSearch()
        }
    }

    init {
        // Registered in init so the registration exists before the activity reaches the created
        // state, which the Activity Result API requires.
        registerForActivityResult(T_2(3), a_2(15, this))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lookup below throws NullPointerException naming the missing resource, so a layout
        // without one of these views fails at creation rather than later.
        val view = layoutInflater.inflate(2131558437, null, false)
        val toolbarView = a2.a_2.f(2131361906, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361906))
        val searchView = a2.a_2.f(2131361905, toolbarView)
                ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(2131361905))
        val backButton = a2.a_2.f(2131361961, searchView) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(2131361961))
        val searchEdit = a2.a_2.f(2131362130, searchView) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(2131362130))
        // The TextInputLayout is only checked for presence and is not kept in any binding.
        if (a2.a_2.f(2131362270, searchView) as TextInputLayout? == null) {
            throw NullPointerException("Missing required view with ID: " + searchView.resources.getResourceName(2131362270))
        }
        val searchBinding = CardBinding(searchView as LinearLayout, backButton, searchEdit, 0)
        val toolbar = a2.a_2.f(2131362752, toolbarView) as Toolbar?
                ?: throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(2131362752))
        val toolbarBinding = CardBinding(toolbarView as ConstraintLayout, searchBinding, toolbar, 1)
        val container = a2.a_2.f(2131362055, view) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362055))
        val resultsList = a2.a_2.f(2131362567, view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362567))
        val fabView = a2.a_2.f(2131362609, view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362609))
        val fab = fabView as FloatActionButton
        val fabBinding = PagerBinding(fab, fab, 2)
        val shimmer = a2.a_2.f(2131362689, view) as ShimmerFrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362689))
        val root = view as ConstraintLayout
        binding = AccountTabsBinding(root, toolbarBinding, container, resultsList, fabBinding, shimmer, 0)
        setContentView(root)
        setSupportActionBar((binding.toolbarBinding as CardBinding).second as Toolbar)
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        val keyword = intent.getStringExtra("extra_search_keyword")
        r1_2.M(backButton) {
            onPressBackSearch()
        }
        searchEdit.apply {
            updateTextStyle()
            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    when (actionId) {
                        // Empty text is consumed without searching, so the keyboard action does
                        // nothing on a blank field. Any other action returns false and keeps
                        // default handling.
                        EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_NONE -> {
                            if (textView.text.toString().isEmpty()) {
                                return true
                            }
                            performSearch(textView.text.toString())
                            return true
                        }
                    }
                    return false
                }
            })

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Nothing
                }

                // Runs on every edit, including the setText call in performSearch.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    updateTextStyle()
                    if (s.isEmpty()) {
                        // Cancels the view model's searchJob, if one exists, before the recent
                        // list replaces what is shown.
                        viewModel.searchJob?.cancel()
                        loadRecentSearches()
                    } else {
                        // Typing asks for keyword suggestions (the loading shimmer, then the rows or a dialog).
                        viewModel.loadSuggestions(s.toString(), y_2(ActionDispatcher(8, this@SearchActivity), SearchCallbacks(this@SearchActivity, 0), SearchCallbacks(this@SearchActivity, 2)))
                    }
                }

                override fun afterTextChanged(s: Editable) {
                    // Nothing
                }
            })
        }
        (binding.resultsList as RecyclerView).adapter = adapter
        (binding.resultsList as RecyclerView).layoutManager = LinearLayoutManager(this)
        // A keyword passed in the intent runs the search right away. Otherwise the saved keywords
        // are listed.
        if (!keyword.isNullOrEmpty()) {
            performSearch(keyword)
        } else {
            loadRecentSearches()
        }
        viewModel.suggestions.observe(this, EventObserver { list ->
            if (list != null) {
                adapter.submitList(list)
            }
        })
        viewModel.history.observe(this, LiveDataObserver(SearchCallbacks(this, 3)))
        viewModel.resultLiveData.observe(this, LiveDataObserver(SearchCallbacks(this, 0)))
        viewModel.searchItems.observe(this, EventObserver { list ->
            if (list != null) {
                adapter.submitList(list)
            }
        })
        callback = Observer {
            adapter.notifyDataSetChanged()
        }
        val vm = viewModel
        // Launched in viewModelScope on the IO dispatcher, so the work runs off the main thread
        // and is cancelled only when the view model is cleared, not on rotation.
        vm.viewModelScope.launch(Dispatchers.IO) {
            vm.loadKeywords()
        }
        // The floating button's plan icon (first buy or re-buy); a tap opens the plans.
        vm.viewModelScope.launch(Dispatchers.IO) {
            StatusMessageLambda(vm)()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning from another screen counts again.
        ScreenTracker(7).track()
    }

    override fun onStart() {
        super.onStart()
        // The field is focused only when no keyword was passed, so a direct search does not reopen
        // input.
        if (!hasSearchKeyword) {
            focusSearchInput()
        }

    }

    /**
     * With results showing, this removes the tagged fragment, hides the container and leaves the
     * callback enabled. The next back press then finds the container gone and finishes the
     * activity.
     */
    private fun onPressBackSearch() {
        backCallback.isEnabled = false
        val container = binding.container as FrameLayout
        if (container.visibility == View.VISIBLE) {
            backCallback.isEnabled = true
            supportFragmentManager.findFragmentByTag("tag_search_result")?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
            container.visibility = View.GONE
        } else {
            finish()
        }
    }

    /**
     * restartInput is posted 100 ms later on the field's own queue. The cursor moves to the end of
     * the text, or to 0 when the text is null.
     */
    fun focusSearchInput() {
        (((binding.toolbarBinding as CardBinding).first as CardBinding).second as TextInputEditText).apply {
            context?.let { ctx ->
                val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                postDelayed({
                    imm?.restartInput(this)
                }, 100)
            }
            setSelection(text?.length ?: 0)
        }
    }

    /**
     * Order matters: the list is emptied before the keyword is written into the field, and the
     * callback is updated only after the container has been handled, since it reads the
     * container's visibility.
     */
    fun performSearch(keyword: String) {
        initialState = false;
        (((binding.toolbarBinding as CardBinding).first as CardBinding).second as TextInputEditText).clearFocus()
        r1_2.G(this)
        viewModel.searchItems.i(Event(emptyList<Any>()))
        (((binding.toolbarBinding as CardBinding).first as CardBinding).second as TextInputEditText).setText(keyword)

        // keep at most 5 recent keywords, newest first
        val vm = viewModel
        val keywords = vm.keywords
        // Example: with [a, b, c, d, e], searching "f" drops e and gives [f, a, b, c, d].
        // Searching "c" instead removes c, leaving four, and gives [c, a, b, d, e].
        val index = keywords.indexOf(keyword)
        if (index != -1) {
            keywords.removeAt(index)
        }
        // Trims only when the size is exactly five after the duplicate has been removed.
        if (keywords.size == 5) {
            keywords.removeAt(keywords.lastIndex)
        }
        keywords.add(0, keyword)
        vm.saveKeywords()

        // Read on every search, so each search opens on the tab the intent asked for, or on tab 0.
        val tabPosition = intent.getIntExtra("extra_tab_position", DEFAULT_VALUE);
        val fragment = TabbedSearchFragment().apply {
            arguments = bundleOf(
                    "list_type" to "search",
                    "extra_keyword" to keyword,
                    "extra_tab_position" to tabPosition,
            )
        }

        supportFragmentManager.beginTransaction()
                .replace((binding.container as FrameLayout).id, fragment, "tag_search_result")
                .commit()
        r1_2.X(binding.container as FrameLayout)
        updateBackCallbackEnabled()
    }

    /**
     * With no saved keywords, an empty list is emitted and no header is shown. Otherwise the list
     * is one header followed by one row per keyword, in saved order.
     */
    fun loadRecentSearches() {
        val vm = viewModel
        val list = ArrayList<Any>()
        val keywords = vm.keywords
        if (keywords.isNotEmpty()) {
            list.add(HeaderEntity)
            list.addAll(keywords.map { HistoryEntity(ImageNotFoundException(it)) })
        }
        vm.searchItems.i(Event(list))
    }

    /**
     * Bold while the field has text and normal when it is empty. This is called at setup and on
     * each text change so the style tracks the content.
     */
    fun updateTextStyle() {
        val edtSearch = ((binding.toolbarBinding as CardBinding).first as CardBinding).second as TextInputEditText
        if (TextUtils.isEmpty(edtSearch.text)) {
            edtSearch.setTypeface(null, Typeface.NORMAL)
        } else {
            edtSearch.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Called at the end of performSearch, after the results fragment has been committed.
     */
    fun updateBackCallbackEnabled() {
        // Enable OnBackPressedCallback when the container is visible
        backCallback.isEnabled = (binding.container as FrameLayout).visibility == View.VISIBLE
    }
}
