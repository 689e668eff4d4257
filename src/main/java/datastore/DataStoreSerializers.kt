package datastore

import app.data.datastore.AdData
import app.data.datastore.AdDataSerializer
import app.data.datastore.Domains
import app.data.datastore.News
import kotlinx.serialization.builtins.serializer
import serialization.ValueBox

/*
 * The serializers of the app's data store files, as the DI graph (AppServiceProvider cases 10 to 15)
 * builds them with a kind and a text codec: domains.pb, token.pb, news.pb and ads.pb here; appInfo.pb is
 * app.system.SystemHandler and userInfo.pb gestures.TapGestureDetector.
 */

/** domains.pb: the api, comic, image and stream domains the host race chose. */
class DomainsStore(kind: Int, box: ValueBox) : JsonStoreSerializer<Domains>(Domains.serializer(), Domains(), box)

/** token.pb: the access token register or sign-in gave ("" until then). */
class TokenStore(kind: Int, box: ValueBox) : JsonStoreSerializer<String>(String.serializer(), "", box)

/** news.pb: the latest notice; the default has an empty title, which AdRepository.fetchNews reads as none. */
class NewsStore(kind: Int, box: ValueBox) : JsonStoreSerializer<News>(News.serializer(), News(), box)

/** ads.pb: the in-house ads by page key. */
class AdDataStore(kind: Int, box: ValueBox) : JsonStoreSerializer<AdData>(AdDataSerializer, AdData(), box)
