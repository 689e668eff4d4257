/*
 * Requests payment for a tab item, type and text through the user repository; loading shows on
 * start, a thrown exception sends buildOops() to scope.d, and each response goes to
 * PaymentResultCollector.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.entity.TabItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * 請求支付
 * */
internal suspend fun requestPayment(
    repository: PlanViewModel,
    item: TabItem,
    type: Int,
    text: String,
    scope: y_2,
) {
    repository.userRepo
        .paymentRequest(item.getId(), type, text)
        .onStart {
            showLoading(scope)
        }
        .catch {
            (scope.d as (Any?) -> Unit).invoke(buildOops())
        }
        .collect(
            PaymentResultCollector(repository, scope)
        )
}
