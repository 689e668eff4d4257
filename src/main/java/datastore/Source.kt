package datastore

import androidx.datastore.core.DataStore

/**
 * One of the app's DataStores (domains.pb, appInfo.pb, token.pb, userInfo.pb, news.pb, ads.pb) as the
 * DI graph hands them out; the value type is that of its file.
 */
typealias Source = DataStore<*>
