package app.intro

import binding.IntroHeaderBinding as IntroBannerBinding
import app.entity.IntroEntity
import app.feed.ClickActionHandler
import app.history.HistoryQuery
import app.history.HistoryRecord
import com.g2.app.R
import com.g2.app.ui.intro.IntroActivity
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.r1_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Looks up the latest history entry for the given intro and points the banner button
 * at it, or at the fallback action when there is none.
 */
internal suspend fun IntroActivity.loadIntroBanner(entryRequest: IntroEntity) {
    // The latest history entry for this intro decides both the banner text and where its button
    // leads.
    val viewModel = historyViewModel()
    val repository = viewModel.historyRepo.get()
    val entryId = entryRequest.hash
    val database = repository.dao.database
    // Read-only query, run outside a transaction.
    val latestResult = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        X1_2.x(HistoryQuery(entryId, 0), database, continuation, true, false)
    } as HistoryRecord?

    if (latestResult == null) {
        (binding.introBanner as IntroBannerBinding).actionButton.setText(R.string.no_intro)
        // No history yet: the button shows the no-intro text and gets the fallback listener, kind
        // 27.
        r1_2.M((binding.introBanner as IntroBannerBinding).actionButton, IntroBannerClickListener(this, 27))
    } else {
        (binding.introBanner as IntroBannerBinding).actionButton.setText(R.string.view_latest_intro)
        // The click handler receives the found record, so the button opens that entry.
        r1_2.M((binding.introBanner as IntroBannerBinding).actionButton, ClickActionHandler(this, latestResult, 13))
    }
}
