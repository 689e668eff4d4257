/*
 * Turns a successful order response into a list of OrderEntity rows and passes it to session.c; on
 * failure it builds a dialog through the view model and passes it to session.d.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.data.model.ErrorResp
import app.entity.OrderEntity
import app.data.model.OrderResp
import app.ad.ImageNotFoundException
import app.ui.Title
import kotlinx.coroutines.flow.FlowCollector
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.SuccessResult

class ResultCollector(
    val repository: FeedViewModel,
    val session: y_2,
) : FlowCollector<NetworkResponse<OrderResp, ErrorResp>> {

    override suspend fun emit(value: NetworkResponse<OrderResp, ErrorResp>) {
        if (value is SuccessResult<OrderResp>) {
            // Each order maps to one entity, in the same order, and an empty orders list still
            // delivers an empty list; the price goes into a one-element argument array for Title
            // with a fixed numeric ID.
            val list = value.data.orders.map { order ->
                OrderEntity(
                    ImageNotFoundException(order.date),
                    ImageNotFoundException(order.planName),
                    ImageNotFoundException(order.days),
                    Title(arrayOf<Any>(order.price), 2131952213)
                )
            }
            (session.c as (Any?) -> Any?).invoke(list)
        } else {
            val failure = value as NetworkResponse.Error<OrderResp, ErrorResp>
            val dialog = repository.buildResponseDialog(failure)
            (session.d as (Any?) -> Any?).invoke(dialog)
        }
    }
}
