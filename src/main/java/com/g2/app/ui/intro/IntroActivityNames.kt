package com.g2.app.ui.intro

import android.content.Context
import android.support.v4.media.session.y_2
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ConcatAdapter
import app.ads.AdImageLoader
import app.data.model.DialogContent
import app.entity.TabItem
import app.feed.BaseViewModel
import app.feed.ErrorMapper
import app.feed.HistoryViewModel
import app.feed.PlanViewModel
import app.sync.Tag
import app.util.AppContext
import app.util.CountdownTimer
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.g2.app.R

/*
 * The members, adapters and models the comic detail screen reads, under the names it uses.
 */

/** A list adapter's items (BRVAH's items, R8 name `a`). */
internal val BaseQuickAdapter<*, *>.a: List<Any?> get() = items

/** Hands a new list to a list adapter (BRVAH's submitList, R8 name `q`). */
@Suppress("UNCHECKED_CAST")
internal fun BaseQuickAdapter<*, *>.q(list: List<*>?) = (this as BaseQuickAdapter<Any, *>).submitList(list as List<Any>?)

/** The concatenated adapter a helper shows (QuickAdapterHelper.adapter, R8 name `e`). */
internal val QuickAdapterHelper.e: ConcatAdapter get() = adapter

/** Adds an adapter after the helper's content (QuickAdapterHelper.addAfterAdapter, R8 name `a`). */
internal fun QuickAdapterHelper.a(afterAdapter: BaseQuickAdapter<*, *>): QuickAdapterHelper = addAfterAdapter(afterAdapter)

/** Loads a comic cover into the header's cover view. */
internal fun AdImageLoader.load(context: Context, url: String, imageView: ImageView) =
    loadCover(context, url, imageView)

/** The badge text of a cover tag. */
internal val Tag.label: String
    get() = AppContext.get().getString(
        when (this) {
            Tag.New -> R.string.tag_new
            Tag.Hot -> R.string.tag_hot
            Tag.Series -> R.string.series_type_one
            Tag.End -> R.string.series_type_two
            Tag.Ad -> R.string.tag_ad
        }
    )

/** The badge colour of a cover tag. */
internal val Tag.colorRes: Int
    get() = when (this) {
        Tag.New -> R.color.tag_bg_new
        Tag.Hot -> R.color.tag_bg_hot
        Tag.Series -> R.color.tag_bg_series
        Tag.End -> R.color.tag_bg_end
        Tag.Ad -> R.color.tag_bg_ad
    }

/** The dialog shown for a locked chapter (sign in or buy a plan). */
internal fun HistoryViewModel.unlockDialog(): DialogContent = ErrorMapper.createDialog(this, null, 3)

/** A reading source of the comic: its main and alternate links. */
interface IntroSource {
    fun mainLink(): String?
    fun altLink(): String?
}

/**
 * The comic's reading sources: the chapters its directory loaded (the gap entry of a shortened
 * list left out), each linking to its page path and its cover. With two or more the reader opens
 * with its bottom bar (previous, next, the chapter sheet).
 */
internal val HistoryViewModel.sources: List<IntroSource>
    get() = historyItems.mapNotNull { item ->
        when (item) {
            is app.entity.ChapterGridItem -> item.comic
            is app.entity.ChapterListItem -> item.comic
            else -> null
        }
    }.map { comic ->
        object : IntroSource {
            override fun mainLink(): String? = comic.fullPath
            override fun altLink(): String? = comic.cover
        }
    }

/** Dialogs the view model asks the screen to show. */
internal val HistoryViewModel.loading: LiveData<DialogContent?> get() = dialog

/** The plan offer a locked chapter's unlock dialog posts when confirmed (logPopup): its source. */
internal val HistoryViewModel.events: LiveData<Any?> get() = _event

/** Short messages the view model asks the screen to show. */
internal val HistoryViewModel.message: LiveData<app.common.Event<String>?> get() = toast

/** Whether the plan tab is the chosen one. */
internal fun TabItem.isSelected(): Boolean = isEnabled

/** The purchase confirmation of plan [item]; confirming runs [onConfirm]. */
internal fun PlanViewModel.buildTabDialog(item: TabItem, onConfirm: () -> Any?): DialogContent =
    buildPlanItem(item) { onConfirm() }

/** Loads the plans (the plan list's summary form when [summary] is true). */
internal fun PlanViewModel.loadPlans(callback: y_2, summary: Boolean?) =
    launchPurchase(summary, callback)

/** Posted when a purchase needs an account first. */
internal val PlanViewModel.mutableState: LiveData<Any?> get() = status

/** The default error dialog whose button runs [action]. */
internal fun BaseViewModel.buildDefaultDialog(action: Function0<*>): DialogContent =
    buildDefaultDialog { action.invoke() }

/** Stops the plan offer countdown. */
internal fun CountdownTimer.destroy() = cancel()

/** Loads the plans offered on this screen again (after a sign-in or sign-out). */
internal fun IntroActivity.reloadPlans() =
    planViewModel.loadPlans(y_2(app.intro.IntroStateHandler(this, 0), null, intro.IntroCallback(this, 17)), null)
