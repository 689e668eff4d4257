package com.g2.app.ui

import app.entity.UiModel
import app.feed.HomeViewModel2
import app.feed.parallelLoad as feedParallelLoad
import app.feed.statusCoroutine as feedStatusCoroutine
import app.feed.uploadRecordScheduler as feedUploadRecordScheduler
import app.feed.vipDownloadScheduler as feedVipDownloadScheduler
import app.sync.EnumKind
import content.SeriesType

// The home view model's calls, under the names the main screen makes them by.

/** A drawer category: the comic [kind], narrowed to [status] when one is given. */
fun HomeViewModel2.Companion.toCategoryItem(kind: EnumKind, status: SeriesType?): UiModel =
    HomeViewModel2.createItem(kind, status)

/** Posts the plan icon (first buy or re-buy) for the floating button. */
suspend fun HomeViewModel2.statusCoroutine() = feedStatusCoroutine(this)

/**
 * The notice ("公告") button check: whether the floating button shows a promotion or the stored
 * news, worked out again as at start (HomeViewModel2.loadHome posts isShow and the dialog).
 */
suspend fun HomeViewModel2.publicBtnCheck() = loadHome()

/** Nothing in this tree tells what this start-up check reads or checks, so it does nothing. */
suspend fun HomeViewModel2.readkeyCheck() = Unit

/** Publishes the stored user again, so the drawer and toolbar show the current account. */
suspend fun HomeViewModel2.userinfoCheck() = saveUiState(dataStoreManager.fetchUserInfo())

/** Enqueues the daily watch-record upload for a VIP user. */
suspend fun HomeViewModel2.uploadRecordScheduler() = feedUploadRecordScheduler()

/** Enqueues the watch-record download for a VIP user not yet synced. */
suspend fun HomeViewModel2.vipDownloadScheduler() = feedVipDownloadScheduler()

/** Rebuilds the drawer's record list whenever the repository's flows emit. */
suspend fun HomeViewModel2.parallelLoad() = feedParallelLoad()

/** The value a one-time event holds. */
val <T> app.common.Event<T>.data: T get() = content

/**
 * Loads the home tabs into the pager (HomeViewModel2.homeTabs), then binds the drawer to the
 * signed-in user as it changes (UserStore), as the other drawer screens do.
 */
suspend fun MainActivity.mainTabsLoader() {
    setupTabs(mainViewModel.homeTabs)
    app.core.state.UserStore.userFlow.collect { bindUserEntity(it) }
}

/** The comic repository whose flows the drawer's record list is built from. */
val HomeViewModel2.repository get() = comicRepo

/** Submits [items] as the adapter's list (BaseQuickAdapter.submitList, under its shrunk name). */
@Suppress("UNCHECKED_CAST")
fun com.chad.library.adapter4.BaseQuickAdapter<*, *>.q(items: List<*>) =
    (this as com.chad.library.adapter4.BaseQuickAdapter<Any?, *>).submitList(items as List<Any?>)
