package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

// Runs the page request on the IO dispatcher and re-emits everything it produces.
internal fun PageRepository.fetchPage(page: Int): Flow<Any> = flow {
  // The inner flow runs on the IO dispatcher via flowOn, while the outer flow re-emits in the
  // collector's context.
  flow<Any> {
    fetchPageCoroutine(gson, cryptoInteractor, this@fetchPage, page)
  }
      .onCompletion { }
      .flowOn(Dispatchers.IO)
      .collect { emit(it) }
}
