package app.api

import app.network.TokenRepository
import app.network.handleApiResponse
import com.g2.app.data.model.SuccessResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.elrarix.SuccessResult

/**
 * Reports a payment (POST /v1/payment/report with [params] as a JSON object) through the
 * repository [repository] holds; then, in [scope] on the main thread, runs [onSuccess] when the
 * server accepted it and [onFailure] otherwise (an error answer, or no answer at all).
 */
class ParamsUpload(
    private val params: Map<String, String>,
    private val repository: dagger.Lazy<*>,
    private val scope: CoroutineScope,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(self: CoroutineScope) {
        val repo = repository.get() as TokenRepository
        val report = JsonObject(params.mapValues { JsonPrimitive(it.value) })
        val result = try {
            flow<Any?> {
                handleApiResponse<SuccessResp>(repo.gson, repo.cryptUtils) {
                    (repo.cryptoHelper.target as UserApi).reportPayment(repo.getAccessToken(), report)
                }
            }.flowOn(Dispatchers.IO).first()
        } catch (e: Exception) {
            null
        }
        scope.launch(Dispatchers.Main) {
            if (result is SuccessResult<*>) onSuccess() else onFailure()
        }
    }
}
