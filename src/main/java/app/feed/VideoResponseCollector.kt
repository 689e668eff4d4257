/*
 * Turns each video-list response into display items: an error is reported through the callback,
 * while a success is converted to records using the client's image domain, merged with the session
 * config and appended to the session list.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.data.model.ErrorResp
import app.data.model.ListDataResp
import com.g2.app.data.remote.NetworkResponse
import app.data.model.MediaData
import app.sync.AdInserter as ListMerger
import kotlinx.coroutines.flow.FlowCollector

internal class VideoResponseCollector(
    private val repository: SessionRepository,
    private val callback: y_2
) : FlowCollector<NetworkResponse<ListDataResp<MediaData>, ErrorResp>> {
    override suspend fun emit(value: NetworkResponse<ListDataResp<MediaData>, ErrorResp>) = processVideos(value)

    suspend fun processVideos(value: NetworkResponse<ListDataResp<MediaData>, ErrorResp>) {
        // Non-Success values are cast to NetworkResponse.Error; the early return leaves the list
        // unchanged.
        if (value !is NetworkResponse.Success) {
            SessionRepository.reportError(
                repository,
                value as NetworkResponse.Error<ListDataResp<MediaData>, ErrorResp>,
                callback
            )
            return
        }

        // apiClient.get() is called again for every item inside this map.
        val records =
            value.data.data.list.map { response ->
                MediaData.convertToRecord(response, repository.apiClient.get().imageDomain)
            }
        val items = records.map { record -> MediaData.toDisplayItem(record) }
        val config = SessionRepository.loadConfig(repository)
        // merge returns a pair; only its first component is appended, and 0 is passed as the third
        // argument.
        val merged = ListMerger.merge(items, config, 0).first
        SessionRepository.appendFlagged(repository, merged)
    }
}
