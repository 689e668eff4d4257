package app.feed

import android.support.v4.media.session.y_2
import app.crash.CrashReporter
import app.data.model.DialogContent
import app.network.ApiRepository
import app.network.RemoteDataRepository
import app.ui.StaticTitleProvider
import app.util3.RawText
import app.ui.Title
import com.g2.app.R
import com.g2.app.data.model.SuccessResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import net.elrarix.NetworkFailure
import net.elrarix.SuccessResult

/*
 * The steps of the chapter (a video's summary) and the profile-image upload jobs, ChapterLoadJob and
 * ImageAdLoadJob. A session's b shows or hides the loading state, c takes a success, d the dialog
 * of a failure.
 */

/** A request's start step: the session's loading state goes on. */
class ChapterLoadingBlock(private val session: y_2) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        withContext(Dispatchers.Main) { showLoading(session) }
    }
}

/** The upload's start step: the session's loading state goes on. */
typealias ImageAdLoadingBlock = ChapterLoadingBlock

/**
 * Where a request flow's exception ends up, so that only results reach its collector: the failure
 * is recorded and the session's loading state goes off on the main thread. [kind] is the call site
 * (2 the upload, 7 the summary).
 */
class LoadErrorBlock(private val session: y_2, val kind: Int) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        CrashReporter.getInstance().recordException(cause)
        withContext(Dispatchers.Main) { hideLoading(session) }
    }
}

/** A video's summary result, as the player's summary load takes it (see postSummary). */
class ChapterCollector(private val owner: ChapterViewModel, private val session: y_2) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val repository = owner.videoRepo.get() as ApiRepository
        withContext(Dispatchers.Main) { owner.postSummary(value, repository, session) }
    }
}

/** A profile image that can't be found: its dialog goes to the session's failure. */
class ImageAdErrorBlock(private val session: y_2, private val dialog: DialogContent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (session.d as (Any?) -> Any?).invoke(dialog)
    }
}

/**
 * The upload's answer: the loading state goes off; the server's message goes as a dialog to the
 * session's success, a failure's dialog to its failure (on the main thread).
 */
class ImageAdErrorCollector(private val owner: FeedViewModel, private val session: y_2) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        withContext(Dispatchers.Main) {
            hideLoading(session)
            when (value) {
                is SuccessResult<*> -> {
                    val success = (value.data as SuccessResp?)?.success
                    val dialog = BaseViewModel.buildDialog(
                        RawText(success?.title.orEmpty()),
                        RawText(success?.msg.orEmpty()),
                        Title(emptyArray(), R.string.confirm),
                        {},
                    )
                    (session.c as (Any?) -> Any?).invoke(dialog)
                }
                else -> (session.d as (Any?) -> Any?).invoke(BaseViewModel.buildResponseDialog(owner, value as NetworkFailure))
            }
        }
    }
}
