/*
 * A flow collector whose emit does one of several jobs, chosen by kind. Network results go to view
 * model or fragment callbacks, and home and video responses are cached before being forwarded. It
 * can also stop a flow at a predicate or keep the first match, run an action before forwarding,
 * pick a folding feature out of a window layout, or pass constraint states to a listener. The
 * meaning of owner and payload depends on kind, and kinds 1 and 3 share processResponse.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.feed

import android.net.Uri
import android.support.v4.media.session.RequestCallbacks
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.analytics.ItemEvent
import app.analytics.KeywordEvent
import app.data.model.ItemDetailResp
import app.data.model.JpHomeResp
import app.data.model.KeywordResp
import net.elrarix.ServerError as HttpErrorResult
import net.elrarix.NetworkFailure
import net.elrarix.NetworkResult
import app.network.AnySuccessResult as SuccessResult
import app.network.RemoteDataRepository as HomeRepository
import app.repository.VideoRepository
import app.common.Event
import app.util.CrashReporter
import app.ad.CacheWriter.write as writeCache
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

class SuspendDispatcher : FlowCollector<Any?> {
    /**
     * Set once per instance; this value decides how emit and processResponse cast owner and
     * payload.
     */
    private val kind: Int
    private val owner: Any?
    private val payload: Any?

    constructor(owner: FavoriteViewModelBase, payload: RequestCallbacks, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    /**
     * Note the parameter order: payload comes first, then owner.
     */
    constructor(payload: Any?, owner: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.owner = owner
    }

    /**
     * Always uses kind 8: payload is the downstream collector and owner is the action run before
     * each value is forwarded.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) {
        this.kind = 8
        this.payload = collector
        this.owner = action
    }

    /**
     * Only emit calls this, for kinds 1 and 3. Kind 1 treats owner as the reader view model, and
     * any other kind takes the video fragment branch.
     */
    suspend fun processResponse(result: NetworkResult) {
        when (kind) {
            1 -> {
                val action = owner as ComicReaderViewModel2
                if (result !is SuccessResult) {
                    val error = action.buildErrorDialog(result as NetworkFailure)
                    val callbacks = payload as RequestCallbacks
                    // Switches to the main dispatcher so showError runs on the main thread,
                    // whatever dispatcher collects the flow.
                    withContext(Dispatchers.Main) {
                        callbacks.showError(error)
                    }
                } else {
                    // On success, loadContent runs before launchLoad.
                    action.loadContent()
                    action.launchLoad()
                }
            }
            else -> {
                val callbacks = payload as RequestCallbacks
                val fragment = owner as VideoPlayerFragment
                val videoSource = fragment.videoSource
                if (result !is SuccessResult) {
                    // A server error with any code other than 403 returns without calling the
                    // callbacks. Only non-server failures reach handleError.
                    if (result is HttpErrorResult) {
                        // Access denied: drop the cached playlist and clear the source.
                        if (result.code == 403) {
                            val context = fragment.requireContext()
                            try {
                                // The same file name that kind 5 passes to writeCache.
                                val file = File(context.cacheDir, "video.m3u8")
                                if (file.exists()) {
                                    file.delete()
                                }
                            } catch (e: Exception) {
                                // A failed delete is recorded and does not stop the source from
                                // being cleared below.
                                CrashReporter.getInstance().recordException(e)
                            }
                            // An empty uri paired with false marks the source as cleared and not
                            // playable.
                            videoSource.postValue(Event(Pair("", false)))
                            withContext(Dispatchers.Main) {
                                callbacks.onFailure(Unit)
                            }
                        }
                        return
                    }
                    fragment.handleError(result as NetworkFailure, callbacks)
                    return
                }
                // On success the playlist is read from the cache directory. If the file is
                // missing, nothing is posted and no callback runs.
                val file = File(fragment.requireContext().cacheDir, "video.m3u8")
                if (!file.exists()) {
                    return
                }
                // Uri.fromFile gives a file-scheme URI that points at the cached playlist.
                val uri = Uri.fromFile(file).toString()
                val playable = fragment.checkPlayable()
                videoSource.postValue(Event(Pair(uri, playable)))
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as NetworkResult
                val callbacks = payload as RequestCallbacks
                // onSuccess is called before tracking. Tracking runs only when the tracker is not
                // null and the body is one of the two known response types.
                if (result is SuccessResult) {
                    callbacks.onSuccess(Unit)
                    val viewModel = owner as FavoriteViewModelBase
                    val body = result.data
                    val tracker = viewModel.tracker
                    if (body is ItemDetailResp) {
                        if (tracker != null) {
                            val item = body.data.item
                            // ItemEvent takes the id converted with toInt, while KeywordEvent
                            // below takes the id unchanged.
                            tracker.track(ItemEvent(0, item.id.toInt(), item.name))
                        }
                    } else if (body is KeywordResp) {
                        if (tracker != null) {
                            val item = body.data.item
                            tracker.track(KeywordEvent(item.name, item.id))
                        }
                    }
                } else {
                    callbacks.onFailure(Unit)
                }
            }
            // Kinds 1 and 3 both go through processResponse, which picks its branch by kind.
            1 -> processResponse(value as NetworkResult)
            2 -> {
                val result = value as NetworkResult
                val viewModel = owner as ComicReaderViewModel
                if (result is SuccessResult) {
                    // The success body is cast to JpHomeResp.
                    viewModel.showHome(result.data as JpHomeResp)
                } else {
                    val error = viewModel.buildErrorDialog(result as NetworkFailure)
                    val callbacks = payload as RequestCallbacks
                    withContext(Dispatchers.Main) {
                        callbacks.showError(error)
                    }
                }
            }
            3 -> processResponse(value as NetworkResult)
            4 -> {
                val collector = payload as FlowCollector<Any?>
                val result = value as NetworkResult
                // Cache a successful home response before passing it on.
                if (result is SuccessResult) {
                    val context = (owner as HomeRepository).context
                    val json = (result.data as JsonObject).toString()
                    // Failure results skip the cache write but are still forwarded below.
                    writeCache(context, "home_cache", json)
                }
                collector.emit(result)
            }
            5 -> {
                val collector = payload as FlowCollector<Any?>
                val result = value as NetworkResult
                if (result is SuccessResult) {
                    // Same pattern as kind 4, but the body is a string saved under the playlist
                    // name.
                    writeCache((owner as VideoRepository).context, "video.m3u8", result.data as String)
                }
                collector.emit(result)
            }
            6 -> {
                // Emits while the predicate holds, then stops the flow.
                val predicate = payload as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (owner as FlowCollector<Any?>).emit(value)
                } else {
                    // Passing this as the owner lets the abort be matched to this collector when
                    // the flow catches it.
                    throw AbortFlowException(this)
                }
            }
            7 -> {
                // Keeps the first matching value and stops the flow.
                val predicate = payload as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (owner as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
            8 -> {
                val collector = payload as FlowCollector<Any?>
                (owner as suspend (Any?) -> Unit)(value)
                collector.emit(value)
            }
            9 -> {
                val collector = payload as FlowCollector<Any?>
                val layoutInfo = value as WindowLayoutInfo
                // Only the first folding feature is used. For a layout with no folding feature,
                // for example an empty displayFeatures list, nothing is emitted.
                val feature = layoutInfo.displayFeatures.firstOrNull { it is FoldingFeature } as? FoldingFeature
                if (feature != null) {
                    collector.emit(feature)
                }
            }
            else -> {
                // Any kind not matched above ends up here and passes each state, together with the
                // WorkSpec, to the listener.
                val state = value as ConstraintsState
                (payload as OnConstraintsStateChangedListener).onConstraintsStateChanged(owner as WorkSpec, state)
            }
        }
    }
}
