package app.ads2

import android.content.Context
import androidx.datastore.core.DataStore
import app.data.datastore.Domains
import app.data.datastore.News
import app.data.model.Domain
import android.util.LruCache
import app.sync.DomainType
import com.google.gson.Gson
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class AdRepository(
    val context: Context,
    val gson: Gson,
    private val domains: DataStore<Domains>,
    private val appInfo: DataStore<AppInfo>,
    val token: DataStore<String>,
    val userInfo: DataStore<UserInfo>,
    private val news: DataStore<News>,
    val ads: DataStore<app.data.datastore.AdData>
) {
    companion object {
        private val cache = LruCache<Any, Any>(20)

        /** Deletes one of the app's data-store files (files/datastore/[fileName]). */
        fun deleteCacheFile(context: Context, fileName: String) {
            com.bumptech.glide.c_2.i(context, fileName).delete()
        }
    }

    // Access token, read once when the repository is created
    @JvmField
    var cachedValue: String = runBlocking(EmptyCoroutineContext) {
        token.data.first()
    }
    private var mAdHost: String by GifImageHolder(
        "prefs_ad_url",
        ""
    )

    /** The access token held for requests (read from token.pb at creation), replaced when a sign-in or register returns one. */
    var adHost: String
        get() = cachedValue
        set(value) { cachedValue = value }

    /** The ads' image host from the app info, kept in prefs_ad_url (where the ad image loader reads it). */
    var adUrlPrefs: String
        get() = mAdHost
        set(value) { mAdHost = value }

    /** Stores the app info of a v1/appinfo answer in appInfo.pb. */
    suspend fun collect(info: com.g2.app.data.model.AppInfoResp.InfoData) {
        appInfo.updateData { info.map(this) }
    }

    /** Stores the news of a v1/news answer in news.pb. */
    suspend fun collect(detail: com.g2.app.data.model.NewsResp.NewsData) {
        news.updateData { detail.map() }
    }

    fun bearerToken(): String {
        return "Bearer ${cachedValue}"
    }

    /**
     * Load domain configuration
     * @param domainType The type of domains to load
     * @return Domain configuration for the specified type
     */
    fun loadAds(domainType: DomainType): Domain = runBlocking(EmptyCoroutineContext) {
        val data = domains.data.first()
        when (domainType) {
            DomainType.DATA_DOMAIN, DomainType.API -> data.dataDomain
            DomainType.COMIC_DOMAIN, DomainType.COMIC -> data.comicDomain
            DomainType.IMAGE_DOMAIN, DomainType.IMAGE -> data.imageDomain
            DomainType.STREAM_DOMAIN, DomainType.STREAM -> data.streamDomain
        }
    }


    /**
     * Read app information from the data store
     * @return Stored AppInfo object
     */
    suspend fun fetchAppInfo(): AppInfo {
        return appInfo.data.first()
    }


    /**
     * Read news information from the data store
     * @return News object, or null if its title is empty
     */
    suspend fun fetchNews(): News? {
        return news.data.first().takeIf { it.title.length > 0 }
    }

    /**
     * Read user information from the data store
     * @return Stored UserInfo object
     */
    suspend fun fetchUserInfo(): UserInfo {
        return userInfo.data.first()
    }

    /**
     * Store a domain configuration in the domains data store
     * @param domainType Type of domain to update
     * @param domain New domain configuration
     */
    suspend fun submitToDomains(domainType: DomainType, domain: Domain) {
        try {
            domains.updateData { current ->
                when (domainType) {
                    DomainType.DATA_DOMAIN, DomainType.API -> current.copy(dataDomain = domain as app.data.model.DomainData)
                    DomainType.COMIC_DOMAIN, DomainType.COMIC -> current.copy(comicDomain = domain as app.data.model.ComicDomain)
                    DomainType.IMAGE_DOMAIN, DomainType.IMAGE -> current.copy(imageDomain = domain as app.data.model.ImageDomain)
                    DomainType.STREAM_DOMAIN, DomainType.STREAM -> current.copy(streamDomain = domain as app.data.model.StreamInfo)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
