package app.callback

import app.feed.ClickActionHandler
import app.feed.SessionActionRunnable
import app.network.HostConfigStore
import files.TextFiles
import kotlin.jvm.internal.t
import kotlin.jvm.internal.u_2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * One mirror's answer in the host race. The first mirror that answers with a host file wins: its
 * ETag is kept, its (encrypted) body becomes the cached host.txt, and the decrypted host map goes
 * to [onHosts]; the other requests are cancelled. A 304 answer means the cached host.txt is still
 * current and is used as the winner's body. Every failure is counted in [failures] and noted in
 * the store's issues; the store handles the run once all [calls] have failed (cached host file,
 * else [onAllFailed]).
 */
class HostRaceCallback(
    private val winner: t,
    private val onHosts: ClickActionHandler,
    private val hostRepo: HostConfigStore,
    private val failures: u_2,
    private val calls: List<Call<String>>,
    private val onAllFailed: SessionActionRunnable,
) : Callback<String> {

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val cacheFile = File(hostRepo.context.cacheDir, hostRepo.hostFileName)
        val body: String? = when {
            response.code() == 304 -> TextFiles.read(cacheFile).ifEmpty { null }
            response.isSuccessful -> response.body()?.ifEmpty { null }
            else -> null
        }
        if (body == null) {
            fail("${call.request().url.host}: HTTP ${response.code()}")
            return
        }
        synchronized(winner) {
            if (winner.a != null) return
            winner.a = call
        }
        for (other in calls) if (other !== call) other.cancel()
        if (response.code() != 304) {
            hostRepo.hostPrefs = response.headers()["ETag"].orEmpty()
            TextFiles.write(cacheFile, body)
        }
        onHosts.invoke(hostRepo.parseHostMap(hostRepo.cryptUtils.decryptPayload(body)))
    }

    override fun onFailure(call: Call<String>, error: Throwable) {
        fail("${call.request().url.host}: ${error.message}")
    }

    private fun fail(issue: String) {
        val failed: Int
        synchronized(winner) {
            // Requests cancelled because another mirror already won are not failures.
            if (winner.a != null) return
            failures.a += 1
            hostRepo.issues.add(issue)
            failed = failures.a
        }
        hostRepo.handleHostLoadResult(failed, calls.size, onHosts, onAllFailed)
    }
}
