package app.feed

import android.support.v4.media.session.y_2
import app.network.RemoteDataRepository
import app.network.RequestFlowLambda

/** Builds the repository's request flow, wraps it with the session handler and collects it. */
private suspend fun sessionAdLoadCoroutine(viewModel: ComicReaderViewModel, session: y_2) {
  // Fails with ClassCastException unless comicRepo yields a RemoteDataRepository, and then nothing
  // is collected.
  val repository = viewModel.comicRepo.get() as RemoteDataRepository
  val requestFlow = RequestFlowLambda(repository, null)
  val flow = V9.K_2(requestFlow)
  val launcher = TaskLauncher(session, null, 1)
  val combined = V9.m_2(flow, launcher)
  val collector = SuspendDispatcher(viewModel, session, 2)
  combined.b(collector)
}
