package app.feed

import app.network.RemoteDataRepository
import app.network.collectItems
import app.network.loadFlowCoroutine
import content.SeriesType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A series status's label resource, as the drawer category builder reads it. */
val SeriesType.title: Int get() = titleRes


/** The comic repository whose flows the drawer's record list is built from. */
val HomeViewModel2.repository get() = comicRepo

/** The drawer's classic comic lists (GET the classic pages, via [app.network.loadFlowCoroutine]). */
fun RemoteDataRepository.loadFlow(): Flow<Any?> = flow { loadFlowCoroutine(this@loadFlow) }

/** The drawer's second list (the tags, via [app.network.collectItems]). */
fun RemoteDataRepository.collect(): Flow<Any> = flow { this@collect.collectItems(this) }

/** Combines the two results into the drawer's (pages, tags) pair and posts it ([BuildPageListJob]). */
fun HomeViewModel2.buildPageList(first: Any?, second: Any?) {
    BuildPageListJob(this, null).a(first, second, null)
}
