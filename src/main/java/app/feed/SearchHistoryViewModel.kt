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
import prefs.PreferenceDelegate
import java.util.ArrayList

class SearchHistoryViewModel(
    private val comicRepo: e9.a_2<*>,
    private val videoRepo: e9.a_2<*>,
    private val gson: Gson,
    override val dataStoreManager: DataStoreManager,
    application: Application
) : ErrorMapper(application) {

    private val mutableHistory = MutableLiveData<List<String>>()
    val history: LiveData<List<String>> = mutableHistory

    private val mutableSuggestions = MutableLiveData<List<String>>()
    val suggestions: LiveData<List<String>> = mutableSuggestions

    /**
     * Holds the history as a JSON array of strings. Nothing is parsed until something has been
     * saved.
     */
    private var searchHistory by PreferenceDelegate("prefs_search_history", "")
    private val historyList = ArrayList<String>()
    var searchJob: Job? = null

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
