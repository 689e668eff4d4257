/*
 * Wraps a result collector so that successful authentication results update the shared
 * AdRepository before they are passed on. Other results pass through unchanged, and the repository
 * write always comes before forwarding.
 */
package app.network

import app.ads2.AdRepository
import app.ads2.TokenMapping
import app.ads2.UserInfoMapper
import com.g2.app.data.model.TokenResp
import com.g2.app.data.model.UserInfoResp
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkResult
import net.elrarix.SuccessResult

class AuthResultCollector(
    private val out: FlowCollector<NetworkResult>,
    private val temp: TokenRepository,
    private val task: Int = 0
) : FlowCollector<NetworkResult> {
    override suspend fun emit(value: NetworkResult) {
        if (value is SuccessResult<*>) {
            val adR = temp.dataStoreManager.get() as AdRepository
            // Task 1 stores the user info, every other task stores the token.
            if (task == 1) {
                val info = (value.data as UserInfoResp).data
                adR.userInfo.emit(UserInfoMapper(info, null))
            } else {
                val data = (value.data as TokenResp).data
                // adHost is assigned before the token is emitted, so anything reacting to token
                // sees the new host.
                adR.adHost = data.token
                adR.token.emit(TokenMapping(data, null))
            }
        }
        out.emit(value)
    }
}
