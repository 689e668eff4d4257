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
import manager.DataStoreManager
import app.feed.BaseViewModel as ErrorMapper
import prefs.PreferenceDelegate
import java.util.ArrayList
import app.common.Event

class SearchHistoryViewModel(
    private val comicRepo: e9.a_2<*>,
    private val videoRepo: e9.a_2<*>,
    private val gson: Gson,
    override val dataStoreManager: DataStoreManager,
    application: Application
) : ErrorMapper(application) {

    private val mutableHistory = MutableLiveData<Event<List<Any>>>()
    val history: LiveData<Event<List<Any>>> = mutableHistory

    private val mutableSuggestions = MutableLiveData<Event<List<Any>>>()
    val suggestions: LiveData<Event<List<Any>>> = mutableSuggestions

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

    override fun onCleared() {
        // Cancels any outstanding search when the ViewModel is cleared.
        searchJob?.cancel()
    }

}
