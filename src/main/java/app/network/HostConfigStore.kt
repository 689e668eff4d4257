/*
 * Parses host domain lists and falls back to a cached, encrypted host file when loading fails.
 * parseHostMap turns a JSON object into an ordered map of up to four domain lists. When its two
 * counts match, handleHostLoadResult reports the failure with the collected issues. It then
 * decrypts the cache, parses it and passes the map to the handler, or runs the other action if the
 * cache is empty.
 */
package app.network

import android.content.Context
import app.ads2.AdCrypto
import app.data.model.ComicDomain
import app.data.model.DomainData
import app.data.model.ImageDomain
import app.data.model.StreamInfo
import app.datastore.DataStoreManager
import app.feed.ClickActionHandler
import app.feed.SessionActionRunnable
import files.TextFiles.read
import app.notify.StatusMessage
import app.prefs.GifImageHolder
import app.prefs.PrefsStore
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.File

class HostConfigStore(
    val context: Context,
    val prefs: PrefsStore,
    val cryptUtils: AdCrypto,
    private val gson: Gson,
    private val dataStoreManager: DataStoreManager
) {

    var hostPrefs: String by GifImageHolder("prefs_host_eTag", "")

    val hostFileName = "host.txt"
    val issues = mutableListOf<String>()

    fun parseHostMap(jsonString: String): LinkedHashMap<String, List<Any>> {
        val root = gson.fromJson(
            jsonString,
            TypeToken.get(JsonObject::class.java)
        ) as JsonObject
        // Insertion order is api, comic, img, stream; a key that is missing or holds an empty
        // array is left out, so {"api":[]} yields an empty map, while a non-array value fails the
        // cast.
        val hostMap = LinkedHashMap<String, List<Any>>()

        fun <T> readList(key: String, cls: Class<T>): List<T>? {
            val arr = root.get(key) as JsonArray? ?: return null
            if (arr.isEmpty) return null
            return arr.map { gson.fromJson(it, cls) }
        }

        readList("api", DomainData::class.java)?.let { hostMap["api"] = it }
        readList("comic", ComicDomain::class.java)?.let { hostMap["comic"] = it }
        readList("img", ImageDomain::class.java)?.let { hostMap["img"] = it }
        readList("stream", StreamInfo::class.java)?.let { hostMap["stream"] = it }

        return hostMap
    }

    fun handleHostLoadResult(
        loadSta: Int,
        even: Int,
        ex: ClickActionHandler,
        r: SessionActionRunnable,
    ) {
        // Acts only when loadSta equals even; the cache file is read once to test for content and
        // read again to decrypt it.
        if (loadSta == even) {
            StatusMessage("失敗", 1).send()
            val join = issues.joinToString(",")
            StatusMessage(0, join, false).send()
            if (read(File(context.cacheDir, hostFileName)).isNotEmpty()) {
                ex.invoke(
                    parseHostMap(
                        cryptUtils.decryptPayload(
                            read(File(context.cacheDir, hostFileName))
                        )
                    )
                )
            } else r.invoke()
        }
    }

    /** The store of the current domains, as the speed test's per-domain step (itemLoadContinuation) reaches it. */
    val adRepository: DataStoreManager get() = dataStoreManager
}
