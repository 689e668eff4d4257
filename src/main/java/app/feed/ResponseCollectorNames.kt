package app.feed

import android.support.v4.media.session.y_2
import androidx.lifecycle.MutableLiveData
import app.data.model.DialogContent
import app.data.model.ImageDomain
import app.data.model.ListDataResp
import app.network.ApiRepository
import app.paging.PageState
import net.elrarix.NetworkFailure

// The names ResponseCollector (a page of the video list) reads the page, the paging and the video
// view model by.

/** The last page the server reports, which tells whether another page follows. */
internal val ListDataResp.ListData<*>.nextPageUrl: Int get() = lastPage

/** The page's items. */
internal val ListDataResp.ListData<*>.results: List<*> get() = data

/** The last page, as the page result reports it. */
internal var PageState.nextPageUrl: Int
    get() = lastPage
    set(value) { lastPage = value }

/** Whether a page follows the one being applied. */
internal fun PageState.hasNext(): Boolean = page < lastPage

/** The video repository the pages are requested from. */
@Suppress("UNCHECKED_CAST")
internal val VideoViewModel.apiClient: dagger.Lazy<ApiRepository> get() = videoRepo as dagger.Lazy<ApiRepository>

/** The image host the videos' image paths are relative to. */
internal fun ApiRepository.baseUrl(): ImageDomain = imageDomain

/** The position within the ad interval the next page's ads continue from. */
internal val VideoViewModel.adInterval: Int get() = videoPage

/** Keeps the position within the ad interval reported by the ad insertion ([kind] 2: the video list's). */
internal class HostCallback(private val kind: Int, private val host: VideoViewModel) : (Int) -> Unit {
    override fun invoke(position: Int) {
        host.videoPage = position
    }
}

/** Posts [value] from any thread. */
internal fun <T> MutableLiveData<T>.publish(value: T) = postValue(value)

/** The dialog for a failed call. */
internal fun VideoViewModel.parseError(error: NetworkFailure): DialogContent = BaseViewModel.buildResponseDialog(this, error)

/** Hands the error [dialog] to [handlers]' failure callback. */
internal fun ShowErrorTask(handlers: y_2, dialog: DialogContent) = ShowErrorStep(handlers, dialog, null)
