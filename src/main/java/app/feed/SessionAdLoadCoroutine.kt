package app.feed

import android.support.v4.media.session.y_2
import app.network.RemoteDataRepository
import app.network.requestFlow
import kotlinx.coroutines.flow.onCompletion

/** Builds the repository's request flow, wraps it with the session handler and collects it. */
private suspend fun sessionAdLoadCoroutine(viewModel: ComicReaderViewModel, session: y_2) {
  // Fails with ClassCastException unless comicRepo yields a RemoteDataRepository, and then nothing
  // is collected.
  val repository = viewModel.comicRepo.get() as RemoteDataRepository
  val flow = requestFlow(repository)
  val launcher: suspend kotlinx.coroutines.flow.FlowCollector<Any>.(Throwable?) -> Unit = { TaskLauncher(1, session).run() }
  val combined = flow.onCompletion(launcher)
  val collector = SuspendDispatcher(viewModel, session, 2)
  combined.collect(collector)
}
