/*
 * Builds a Retrofit client for a fresh ApiStubServer and an AdCrypto whose CryptoKeys are all
 * filled from Secrets for the package name. It then checks three decrypt paths: decryptPayload on
 * the host list, decryptWithDerivedKey on a register answer using its X-Response-Length header,
 * and decryptBytes on AES/CBC media. The scalars converter is added before Gson, so String bodies
 * reach the decrypt calls raw.
 */
package app.ads2

import app.ads.AdType
import app.api.RawUrlApi
import app.api.UserApi
import app.crypto.CryptoKeys
import com.g2.app.Secrets
import com.g2.app.data.model.TokenBody
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import stub.ApiStubServer
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * What every server answer rests on: AdCrypto, with the keys Secrets hands out, reads the host list, the encrypted
 * API bodies and the media that the server sends, through the app's own Retrofit interfaces.
 */
@RunWith(RobolectricTestRunner::class)
class AdCryptoTest {
    private lateinit var server: ApiStubServer
    private lateinit var retrofit: Retrofit
    private lateinit var crypto: AdCrypto

    @Before
    fun setUp() {
        server = ApiStubServer.start(0)
        // Retrofit requires a base URL that ends in a slash, hence the appended "/".
        retrofit = Retrofit.Builder().baseUrl(server.origin() + "/")
            .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build()
        // as AppServiceProvider builds it: every key from Secrets
        val secrets = Secrets()
        val keys = CryptoKeys()
        keys.hostKey = secrets.getHostKey("com.g2.app")
        keys.hostIv = secrets.getHostIv("com.g2.app")
        keys.dataKey = secrets.getDataKey("com.g2.app")
        keys.cKey = secrets.getCKey("com.g2.app")
        keys.cIv = secrets.getCIv("com.g2.app")
        keys.vKey = secrets.getVKey("com.g2.app")
        keys.vIv = secrets.getVIv("com.g2.app")
        keys.adKey = secrets.getAdKey("com.g2.app")
        keys.adIv = secrets.getAdIv("com.g2.app")
        // AdCrypto receives keys only through this object, so every field must be set before it is
        // built.
        crypto = AdCrypto(keys)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun hostListDecryptsToTheFourDomainLists() {
        // The full URL overrides the base URL; the body is the encrypted text as a String.
        val body = retrofit.create(RawUrlApi::class.java).fetchUrl(server.origin() + "/host.txt", null).execute().body()!!
        val hosts = JsonParser.parseString(crypto.decryptPayload(body)).asJsonObject
        // Gson's JsonObject keeps insertion order, so this checks both the four keys and their
        // order.
        assertEquals(listOf("api", "comic", "img", "stream"), hosts.keySet().toList())
        assertEquals(server.origin() + "/", hosts.getAsJsonArray("api")[0].asJsonObject.get("url").asString)
    }

    @Test
    fun registerAnswerDecryptsWithItsResponseHeaderAndAWrongSignatureIsRefused() = runBlocking {
        val api = retrofit.create(UserApi::class.java)
        val uidKey = Secrets().getUIDKey("com.g2.app")
        // The signature is the lowercase hex SHA-256 of uidKey, then the device id, then uidKey.
        // "%02x" prints each byte as two digits, for example -1 as ff.
        val digest = MessageDigest.getInstance("SHA-256").digest("${uidKey}device-1$uidKey".toByteArray())
        val signed = digest.joinToString("") { "%02x".format(it) }

        val ok = api.register(TokenBody("device-1", 2, "robolectric", signed))
        val token = JsonParser.parseString(crypto.decryptWithDerivedKey(ok.body()!!, ok.headers()["X-Response-Length"]!!))
            .asJsonObject.getAsJsonObject("success").get("token").asString
        assertTrue(token.isNotEmpty())

        // The reversed hex string has the same length but a different value, so the server refuses
        // it with 403.
        val refused = api.register(TokenBody("device-1", 2, "robolectric", signed.reversed()))
        assertEquals(403, refused.code())
        // error bodies come as plain JSON, which the app's error mapping parses as it is
        val error = refused.errorBody()!!.string()
        assertEquals("簽名不符", JsonParser.parseString(error).asJsonObject.getAsJsonObject("error").get("msg").asString)
    }

    @Test
    fun mediaDecryptsWithItsOwnKeyAndUnreadableBytesComeBackAsTheyAre() {
        val page = byteArrayOf(1, 2, 3, 4, 5)
        // With PKCS5 padding, the 5-byte page encrypts to one 16-byte block.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val keys = Secrets()
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Base64.getDecoder().decode(keys.getCKey("")), "AES"),
            IvParameterSpec(Base64.getDecoder().decode(keys.getCIv(""))))
        val encrypted = cipher.doFinal(page)
        // Decrypting with AdType.COMIC must give back the original five bytes.
        assertArrayEquals(page, crypto.decryptBytes(AdType.COMIC, encrypted))
        // a page cut short is no whole cipher block, so no key can read it: the bytes are handed back unchanged
        val cut = encrypted.copyOf(encrypted.size - 1)
        assertArrayEquals(cut, crypto.decryptBytes(AdType.COMIC, cut))
    }
}
