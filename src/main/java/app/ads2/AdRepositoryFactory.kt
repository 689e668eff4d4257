package app.ads2

import android.content.Context
import androidx.datastore.core.DataStore
import app.data.datastore.AdData
import app.data.datastore.Domains
import app.data.datastore.News
import com.google.gson.Gson

/**
 * Builds the [AdRepository] from the DI graph's data stores, which it hands out untyped ([DataStore]<*>):
 * each is the store of the file its parameter names (domains.pb, appInfo.pb, token.pb, userInfo.pb,
 * news.pb, ads.pb), so it is passed on with that file's value type.
 */
@Suppress("UNCHECKED_CAST")
fun AdRepository(
    context: Context,
    gson: Gson,
    domains: DataStore<*>,
    appInfo: DataStore<*>,
    token: DataStore<*>,
    userInfo: DataStore<*>,
    news: DataStore<*>,
    ads: DataStore<*>
): AdRepository = AdRepository(
    context,
    gson,
    domains as DataStore<Domains>,
    appInfo as DataStore<AppInfo>,
    token as DataStore<String>,
    userInfo as DataStore<UserInfo>,
    news as DataStore<News>,
    ads as DataStore<AdData>
)
