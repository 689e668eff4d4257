package app.feed

import app.api.ComicApi
import app.data.model.ContentResp
import app.network.RemoteDataRepository
import retrofit2.HttpException

/**
 * The page image URLs of chapter [chapterId] of the comic [hash], in page order: GET
 * /v1/comic/read?id on the current comic domain. An answer flagged by X-App-Name is decrypted with
 * the key derived from X-Response-Length first. A failed call throws (HttpException for an error
 * status).
 */
suspend fun RemoteDataRepository.getChapterImages(hash: String, chapterId: Int): List<String> {
    val domain = getComicDomain()
    val response = (apiClient.target as ComicApi).reportRead(getSessionToken(), chapterId, domain.tsUrl, domain.chain, 1, Int.MAX_VALUE)
    val raw = response.raw()
    val text = response.body()
    if (!raw.isSuccessful || text == null) throw HttpException(response)
    val length = raw.headers["X-Response-Length"]
    val json = if (raw.headers["X-App-Name"] == "app" && !length.isNullOrEmpty()) {
        cryptUtils.decryptWithDerivedKey(text, length)
    } else {
        text
    }
    return gson.fromJson(json, ContentResp::class.java).success.data
}
