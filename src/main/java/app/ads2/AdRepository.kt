package app.ads2

import android.content.Context
import androidx.datastore.core.DataStore
import app.data.datastore.Domains
import app.data.datastore.News
import app.data.model.Domain
import app.media.MediaHelper
import app.sync.DomainType
import com.google.gson.Gson
import java.io.IOException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class AdRepository(
    private val context: Context,
    private val gson: Gson,
    private val domains: DataStore<Domains>,
    private val appInfo: DataStore<AppInfo>,
    private val token: DataStore<String>,
    private val userInfo: DataStore<UserInfo>,
    private val news: DataStore<News>,
    private val ads: DataStore<*>
) {
    companion object {
        private val cache = MediaHelper(20)
    }

    // Access token, read once when the repository is created
    private val sharedPreferences: String = runBlocking(EmptyCoroutineContext) {
        token.data.first()
    }
    private var mAdHost: String by GifImageHolder(
        "prefs_ad_url",
        ""
    )

    fun bearerToken(): String {
        return "Bearer ${sharedPreferences}"
    }

    /**
     * Load domain configuration
     * @param domainType The type of domains to load
     * @return Domain configuration for the specified type
     */
    fun loadAds(domainType: DomainType): Domain = runBlocking(EmptyCoroutineContext) {
        val data = domains.data.first()
        when (domainType) {
            DomainType.DATA_DOMAIN -> data.dataDomain
            DomainType.COMIC_DOMAIN -> data.comicDomain
            DomainType.IMAGE_DOMAIN -> data.imageDomain
            DomainType.STREAM_DOMAIN -> data.streamDomain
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
                    DomainType.DATA_DOMAIN -> current.copy(dataDomain = domain)
                    DomainType.COMIC_DOMAIN -> current.copy(comicDomain = domain)
                    DomainType.IMAGE_DOMAIN -> current.copy(imageDomain = domain)
                    DomainType.STREAM_DOMAIN -> current.copy(streamDomain = domain)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
