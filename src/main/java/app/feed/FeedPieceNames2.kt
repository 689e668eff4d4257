package app.feed

import android.support.v4.media.session.y_2
import app.ads2.AdContent
import app.sync.DataType
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.NetworkFailure
import net.elrarix.SuccessResult

// More of the names the feed's collectors call the view models' members by.

/** A failed page request, typed as the collectors receive it (every failure is a NetworkFailure). */
internal suspend fun ComicListViewModel.reportAdClick(error: NetworkResponse.Error<*, *>, onResult: y_2) =
    reportAdClick(error as NetworkFailure, onResult)

/** The parsed body of a successful call. */
internal val <T> SuccessResult<T>.value: T get() = data

/** Ads of [ad] placed into [list] from [startIndex] on (see app.sync.insertAdsWithPosition). */
internal fun <T> DataType.Companion.insertAdsWithPosition(list: List<T>, ad: AdContent?, startIndex: Int): Pair<List<T>, Int> =
    app.sync.insertAdsWithPosition(list, ad, startIndex)

/** An order's plan name. */
internal val app.data.model.OrderResp.Order.planName: String get() = name

/** An order's plan duration (days). */
internal val app.data.model.OrderResp.Order.days: String get() = duration
