/*
 * Rebuilds the home page list from the cached home_cache JSON; when the cache can't be used it
 * launches loadHome on the IO dispatcher instead. Sections are added in the order new, end,
 * ranking, rest, with addMetaUrl called after each of the first three, and the list is then posted
 * to mutablePageList.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import app.data.model.HomeResp
import app.common.Event as SuccessItems
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

suspend fun ComicReaderViewModel2.loadHomeCache() {
    val repo = comicRepo.get()
    val data = try {
        val file = File(repo.context.cacheDir, "home_cache")
        val json = file.readText()
        repo.gson.fromJson(json, TypeToken.get(HomeResp::class.java)).data
    } catch (e: Exception) { null }

    // No usable cache: load from the network instead
    if (data == null) {
        viewModelScope.launch(Dispatchers.IO) { loadHome() }
        return
    }

    val adConfig = loadAdConfig()
    val items = ArrayList<Any>()

    addNewCard(data.new, items)
    addMetaUrl(items, adConfig)

    addEndCard(data.end, items)
    addMetaUrl(items, adConfig)

    buildCombinedSection(data.ranking, items)
    addMetaUrl(items, adConfig)

    buildRestSection(data.data, items, adConfig)

    mutablePageList.value = SuccessItems(items)
}
