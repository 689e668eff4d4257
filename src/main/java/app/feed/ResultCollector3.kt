/*
 * Handles each result of the comic list sync. A success payload is cast to ListDataResp and handed
 * to updatePaging. A server error becomes a dialog sent to the callback's d function: codes 429
 * and 430 use the server's own message, and every other code goes through buildResponseDialog. Any
 * remaining value is cast to NetworkFailure and passed to reportAdClick together with the
 * callback.
 */
package app.feed

class ResultCollector3(
    private val owner: ComicListViewModel,
    private val callback: android.support.v4.media.session.y_2
) : kotlinx.coroutines.flow.FlowCollector<net.elrarix.ResultWrapper<*>> {

    override suspend fun emit(value: net.elrarix.ResultWrapper<*>) {
        // The unchecked cast is done once here so that both server error branches share it.
        val callbackFunction = callback.d as (Any?) -> Unit

        when (value) {
            is net.elrarix.SuccessResult<*> -> {
                val data = value.data
                val listData = data as app.data.model.ListDataResp<*>
                owner.updatePaging(listData)
            }

            is net.elrarix.ServerError -> {
                // For 429 and 430 a null error body shows no dialog at all.
                when (value.code) {
                    // 429/430: show the server's own error message
                    429, 430 -> {
                        val body = value.body as com.g2.app.data.model.ErrorResp?
                        if (body != null) {
                            val title = app.core.Title(
                                resId = com.g2.kotlinanime.R.string.error,
                                formatArgs = emptyArray()
                            )
                            // When the body carries no message, the server_don_loi string is shown
                            // instead.
                            val msg = body.error?.msg
                                ?: owner.requireApplication().getString(com.g2.kotlinanime.R.string.server_don_loi)

                            val buttonOk = app.core.Title(
                                resId = com.g2.kotlinanime.R.string.accept,
                                formatArgs = emptyArray()
                            )

                            // Only one button is built, since the second title and action are
                            // null, and accepting runs ServiceFactory(18).
                            callbackFunction(
                                app.feed.BaseViewModel.buildDialog(
                                    title = title,
                                    message = app.core.ImageNotFoundException(msg),
                                    firstButtonTitle = buttonOk,
                                    firstButtonAction = app.data.model.ServiceFactory(18),
                                    secondButtonTitle = null,
                                    secondButtonAction = null
                                )
                            )
                        }
                    }

                    else -> {
                        callbackFunction(
                            app.feed.BaseViewModel.buildResponseDialog(owner, value)
                        )
                    }
                }
            }

            else -> {
                // Anything that is neither a success nor a ServerError is cast here, so another
                // type would throw ClassCastException.
                val error = value as net.elrarix.NetworkFailure
                owner.reportAdClick(error, callback)
            }
        }
    }
}
