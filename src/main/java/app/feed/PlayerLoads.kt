package app.feed

import android.support.v4.media.session.y_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.AnimatApi
import app.common.Event
import app.data.model.ListDataResp
import app.data.model.MediaData
import app.data.model.StreamInfo
import app.data.model.SummaryResp
import app.data.model.VideoSummary
import app.entity.VideoIntroEntity
import app.media.toDisplayItem
import app.media.toVideoRecord
import app.network.ApiRepository
import app.sync.DomainType
import com.google.android.gms.internal.measurement.r1_2
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrarix.NetworkError
import net.elrarix.NetworkFailure
import net.elrarix.ServerError
import net.elrarix.SuccessResult
import net.elrarix.TimeoutError
import retrofit2.Response

/*
 * The video screen's loads on the player's view model: the video's summary, its stream URL
 * (fetchMedia, MediaFetchCoroutine) and the related videos. Each request gives one result: the
 * answer (a body the server marks as encrypted is decrypted first), the server's error code, a
 * time-out or a network failure; a failure goes to the callbacks' d as its dialog.
 */

/** The player's video repository (the repository its favourites go through). */
internal val PlayerViewModel.video: dagger.Lazy<ApiRepository>
    get() = dagger.Lazy { createStateHolder().get() as ApiRepository }

private fun ApiRepository.bodyOf(response: Response<String>): String? {
    val body = response.body() ?: return null
    val key = response.headers()["X-Response-Length"]
    return if (response.headers()["X-App-Name"] == "app" && !key.isNullOrEmpty()) cryptUtils.decryptWithDerivedKey(body, key) else body
}

private fun ApiRepository.request(call: suspend (AnimatApi, String) -> Response<String>, parse: (String) -> Any?): Flow<Any?> = flow<Any?> {
    val result: Any = try {
        val response = call(serviceHolder.target as AnimatApi, ApiRepository.getToken(this@request))
        val body = bodyOf(response)
        if (response.isSuccessful && body != null) SuccessResult(parse(body)) else ServerError(response.code(), null)
    } catch (e: SocketTimeoutException) {
        TimeoutError(e)
    } catch (e: IOException) {
        NetworkError(e)
    }
    emit(result)
}.flowOn(Dispatchers.IO)

/** GET {url}?host&chain&encrypt=true on the stream domain: the playable URL of a video's media. */
fun ApiRepository.getVideoDataFlow(url: String): Flow<Any?> {
    val stream = (dataStoreManager.get() as app.ads2.AdRepository).loadAds(DomainType.STREAM) as StreamInfo
    return request({ api, token -> api.fetchEncrypted(token, url, stream.tsurl, stream.chain, true) as Response<String> }) { it }
}

/** A stream URL result: the URL goes to callback.c as (url, play now); a failure to callback.d. */
internal suspend fun PlayerViewModel.handleVideoListResult(item: Any?, callback: y_2) {
    withContext(Dispatchers.Main) {
        @Suppress("UNCHECKED_CAST")
        when (item) {
            is SuccessResult<*> -> (callback.c as ((Any?) -> Any?)?)?.invoke(Pair(item.data as String, true))
            is NetworkFailure -> (callback.d as ((Any?) -> Any?)?)?.invoke(BaseViewModel.buildResponseDialog(this@handleVideoListResult, item))
        }
    }
}

/**
 * GET /v1/animat/summary/{id}: the video's detail, posted to [PlayerViewModel.favorite] (cover on
 * the image host, the update time's date part, the favourite stamp as a flag).
 */
fun PlayerViewModel.loadSummary(id: Int, callback: y_2) {
    viewModelScope.launch {
        showLoading(callback)
        val repository = video.get()
        repository.summaryFlow(id).collect { result -> postSummary(result, repository, callback) }
    }
}

/** GET /v1/animat/summary/{id}: the video's summary (a SummaryResp of VideoSummary), or the failure. */
fun ApiRepository.summaryFlow(id: Int): Flow<Any?> =
    request({ api, token -> api.fetchSummary(token, id) as Response<String> }) {
        gson.fromJson<SummaryResp<VideoSummary>>(it, object : TypeToken<SummaryResp<VideoSummary>>() {}.type)
    }

/**
 * A summary result: the loading indicator goes off; the summary is posted to the favourite state as
 * the video's intro (an empty list posts none), a failure's dialog goes to callback.d.
 */
internal fun PlayerViewModel.postSummary(result: Any?, repository: ApiRepository, callback: y_2) {
    hideLoading(callback)
    when (result) {
        is SuccessResult<*> -> {
            val summary = (result.data as SummaryResp<*>).success.data.firstOrNull() as VideoSummary? ?: return
            val info = VideoIntroEntity(
                summary.videoId, summary.seriesHashKey, summary.avKey, summary.name,
                repository.imageDomain.url + summary.coverPath,
                summary.viewCount, summary.actors, summary.tags,
                summary.updatedAt.split(" ").firstOrNull() ?: "",
                r1_2.R(summary.favoriteStamp),
            )
            @Suppress("UNCHECKED_CAST")
            (favorite as MutableLiveData<Event<VideoIntroEntity>>).value = Event(info)
        }
        is NetworkFailure -> {
            @Suppress("UNCHECKED_CAST")
            (callback.d as ((Any?) -> Any?)?)?.invoke(BaseViewModel.buildResponseDialog(this@postSummary, result))
        }
    }
}

/** Loads the stream URL of [media] (fetchMedia) in the view model's scope. */
fun PlayerViewModel.loadMedia(media: String, callback: y_2) {
    viewModelScope.launch { fetchMedia(media, callback) }
}

/**
 * The related videos of video [id]: the video repository's page (GET /v1/animat/samelike/{id}, the
 * first 12), posted with the player's list ads and their header to [PlayerViewModel.recommend].
 */
fun PlayerViewModel.loadRelated(id: Int, callback: y_2) {
    viewModelScope.launch {
        val repository = video.get()
        repository.loadPage(id).collect { result ->
            when (result) {
                is SuccessResult<*> -> postRecommend((result.data as ListDataResp<*>).data.data.map {
                    (it as VideoSummary).toMediaData().toVideoRecord(repository.imageDomain).toDisplayItem()
                })
                is NetworkFailure -> withContext(Dispatchers.Main) {
                    @Suppress("UNCHECKED_CAST")
                    (callback.d as ((Any?) -> Any?)?)?.invoke(BaseViewModel.buildResponseDialog(this@loadRelated, result))
                }
            }
        }
    }
}

/** A loaded video summary as the video it opens (the "video_data" a list row hands on). */
private fun VideoSummary.toMediaData(): MediaData = MediaData(
    videoId, seriesHashKey, avKey, seriesName, name, seriesCover, coverPath, thumbPath, media, tags, actors,
    duration, type, ep, maxEp, viewCount, null, favoriteStamp, updatedAt,
)

/** PUT /v1/animat/favorite/{id}: the video favoured on the server (a success, or the failure). */
fun ApiRepository.putVideoFavorite(id: Int): Flow<Any?> =
    request({ api, token -> api.updateFavorite(token, id) as Response<String> }) { it }
