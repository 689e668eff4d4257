package app.network

import app.ads2.AdCrypto
import com.g2.app.data.model.ChangePwdBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkResult

/** The change-password request (see [ChangePwdCall]) as the body of ChangePwdCoroutine's flow: its result goes to [collector]. */
internal suspend fun TokenRepository.ChangePwdRequestBlock(
    collector: FlowCollector<NetworkResult>,
    gson: Gson,
    decryptor: AdCrypto,
    changePwdBody: ChangePwdBody
) {
    ChangePwdCall(gson, decryptor, this, changePwdBody).invoke(FlowCollector { value -> collector.emit(value as NetworkResult) })
}
