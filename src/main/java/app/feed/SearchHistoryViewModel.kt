package app.feed

import android.app.Application
import android.support.v4.media.session.y_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import manager.DataStoreManager
import app.feed.BaseViewModel as ErrorMapper
import prefs.PreferenceDelegate
import java.util.ArrayList
import app.common.Event

class SearchHistoryViewModel(
    internal val comicRepo: dagger.Lazy<*>,
    internal val videoRepo: dagger.Lazy<*>,
    private val gson: Gson,
    override val dataStoreManager: DataStoreManager,
    application: Application
) : ErrorMapper(application) {

    /** The floating button's plan icon (first buy or re-buy), posted by [StatusMessageLambda]. */
    internal val mutableHistory = MutableLiveData<Event<String>>()
    val history: LiveData<Event<String>> = mutableHistory

    private val mutableSuggestions = MutableLiveData<Event<List<Any>>>()
    val suggestions: LiveData<Event<List<Any>>> = mutableSuggestions

    /** The keyword suggestions [LoadHomeListJob] posts (a [app.core.ResultWrapper] of the rows). */
    val resultLiveData = MutableLiveData<app.core.ResultWrapper>()

    /** The rows the search screen lists: the recent searches, or nothing while results show. */
    val searchItems = MutableLiveData<Event<List<Any>>>()

    /**
     * Holds the history as a JSON array of strings. Nothing is parsed until something has been
     * saved.
     */
    private var searchHistory by PreferenceDelegate("prefs_search_history", "")
    private val historyList = ArrayList<String>()
    var searchJob: Job? = null

    /** The recent search keywords, newest first (at most 5 are kept by the search screen). */
    val keywords: ArrayList<String>
        get() = historyList

    init {
        if (searchHistory.isNotEmpty()) {
            val saved: ArrayList<String> =
                gson.fromJson(searchHistory, object : TypeToken<ArrayList<String>>() {}.type)
            // Read only once, at construction. Later edits to historyList are kept only after
            // saveSearchHistory runs.
            historyList.addAll(saved)
        }
    }

    internal suspend fun dispatchSearchResult(success: Boolean, callbacks: y_2) {
        // The result callback is delivered on Main.
        withContext(Dispatchers.Main, SearchResultLambda(callbacks, success))
    }

    /** Stores [keywords]. */
    fun saveKeywords() = saveSearchHistory()

    /** Reads the stored keywords again, replacing the ones held. */
    fun loadKeywords() {
        val saved: ArrayList<String> = if (searchHistory.isEmpty()) ArrayList()
            else gson.fromJson(searchHistory, object : TypeToken<ArrayList<String>>() {}.type)
        historyList.clear()
        historyList.addAll(saved)
    }

    fun saveSearchHistory() {
        // Writes the whole list, replacing the previously stored JSON.
        val json = gson.toJson(historyList)
        searchHistory = json
    }

    /** Loads the suggestions for [keyword] ([LoadHomeListJob]), in place of any still loading. */
    fun loadSuggestions(keyword: String, callbacks: y_2) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                with(LoadHomeListJob(this@SearchHistoryViewModel, callbacks, ArrayList(), keyword)) { invoke() }
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Replaced or the field cleared while loading: the loading state still ends.
                kotlinx.coroutines.withContext(kotlinx.coroutines.NonCancellable) { syncHistory(false, callbacks) }
                throw e
            }
        }
    }

    override fun onCleared() {
        // Cancels any outstanding search when the ViewModel is cleared.
        searchJob?.cancel()
    }

}
