package app.ads2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.datastore.AdData
import app.data.model.AdBean
import app.system.SystemHandler
import com.google.gson.Gson
import dagger.internal.DoubleCheck
import datastore.AdDataStore
import datastore.Combinator
import datastore.DomainsStore
import datastore.NewsStore
import datastore.TokenStore
import gestures.TapGestureDetector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serialization.ValueBox
import java.io.File

/**
 * The in-house ads a screen gets from ads.pb: only for a user who is not VIP while the ad switch is on, one valid ad
 * (image, link, limit above 0) from each group. The stores are built as the app's graph builds them (cases 8, 10-15).
 */
@RunWith(RobolectricTestRunner::class)
class ContentRepositoryTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val repository = AdRepository(
        context, Gson(),
        Combinator.create(DomainsStore(6, ValueBox()), DataStoreProvider(context, 0)),
        Combinator.create(SystemHandler(5, ValueBox()), DataStoreProvider(context, 3)),
        Combinator.create(TokenStore(6, ValueBox()), DataStoreProvider(context, 2)),
        Combinator.create(TapGestureDetector(4, ValueBox()), DataStoreProvider(context, 1)),
        Combinator.create(NewsStore(6, ValueBox()), DataStoreProvider(context, 5)),
        Combinator.create(AdDataStore(5, ValueBox()), DataStoreProvider(context, 4)),
    )
    private val content = ContentRepository(DoubleCheck.lazy(javax.inject.Provider { repository }))

    private fun ad(id: Int, link: String?, limit: Int?) = AdBean(id, "g2", "img/$id.png", null, link, limit, null, "0")

    private fun storeAds() = runBlocking {
        repository.ads.updateData {
            AdData(mapOf("home" to listOf(listOf(ad(1, "https://ad.example/1", 3)), listOf(ad(2, "", 3)), listOf(ad(3, "https://ad.example/3", 0)))))
        }
    }

    @Test
    fun userWhoIsNotVipGetsOneValidAdPerGroup() {
        storeAds()
        val ads = runBlocking { content.loadFilteredPages("home") }!!
        assertEquals(listOf(1), ads.map { it.adId })
        assertNull(runBlocking { content.loadFilteredPages("reader") })
    }

    @Test
    fun vipUserGetsNone() {
        storeAds()
        // userInfo.pb as v1/user/info leaves it for a VIP user (level 2)
        File(context.filesDir, "datastore/userInfo.pb").writeText("""{"uid":7,"level":2}""")
        assertNull(runBlocking { content.loadFilteredPages("home") })
    }
}
