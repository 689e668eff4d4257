package app.feed

import android.support.v4.media.session.y_2
import app.data.model.ImageDomain
import app.data.model.SummaryResp
import app.data.model.VideoSummary
import app.network.ApiRepository
import com.g2.app.data.remote.NetworkResponse

// The names SummaryCollector (a video's summary for the player screen) reads the summary and the
// player's view model by.

/** The summary's items. */
internal val <T> SummaryResp.SummaryBody<T>.list: List<T> get() = data

internal val VideoSummary.id: Int get() = videoId

internal val VideoSummary.hash: String get() = seriesHashKey

internal val VideoSummary.title: String get() = name

/** The cover's path on the image host. */
internal val VideoSummary.cover: String get() = coverPath

internal val VideoSummary.views: Int get() = viewCount

internal val VideoSummary.actor: List<String>? get() = actors

internal val VideoSummary.tag: List<String>? get() = tags

internal val VideoSummary.updateTime: String get() = updatedAt

/** Whether the video is among the user's favourites ("Y"). */
internal val VideoSummary.isFavorite: String get() = favoriteStamp

/** The video repository, which holds the image host configuration. */
@Suppress("UNCHECKED_CAST")
internal val PlayerViewModel.configRepo: dagger.Lazy<ApiRepository> get() = videoRepo as dagger.Lazy<ApiRepository>

/** The image host the covers are served from. */
internal fun ApiRepository.getConfig(): ImageDomain = imageDomain

internal val ImageDomain.imageHost: String get() = url

/** The video's summary as the player shows it. */
internal val PlayerViewModel.summary get() = mutableDetail

/** A failed summary request: its error goes to [handlers] (see PlayerViewModel.showError). */
internal suspend fun PlayerViewModel.postVideoResponse(error: NetworkResponse.Error<*, *>, handlers: y_2) = showError(error, handlers)
