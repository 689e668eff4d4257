/*
 * Asks several mirrors at once for a host. Each mirror gets its own request, and each request gets
 * a callback that shares the same two result holders, the full request list and both listeners.
 * The state's b callback is told to show progress before any request is made.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.callback.HostRaceCallback
import app.api.RawUrlApi as HostApi
import app.ui.Title as StringResource
import app.util.FileUtils
import java.io.File

suspend fun hostFetchJob(
    viewModel: TokenViewModel,
    state: y_2,
) {
    (state.b as Function2<Any?, Any?, Any?>).invoke(true, StringResource(arrayOf<Any>(), 2131952182))
    val hostRepo = viewModel.hostRepository

    val onError = HostRaceListener(viewModel, state, 0)
    val onError2 = HostRaceCompletion(state, viewModel)

    // the cached host is only used while its cache file still has content
    var cacheFile: String? = null
    // If cachedHost is empty, the cache file is never read and cacheFile stays null.
    if (hostRepo.cachedHost.length > 0) {
        val targetFile: File = File(hostRepo.context.cacheDir, hostRepo.cacheFileName)
        val targetLength = FileUtils.readText(targetFile).length
        if (targetLength > 0) {
            cacheFile = hostRepo.cachedHost
        }
    }
    // The comma-separated list yields four URLs, so four requests are created.
    val urls = "https://public.mirror-one.example/host.txt, https://public.mirror-two.example/host.txt, https://public.mirror-three.example/host.txt, https://public.mirror-four.example/host.txt"
        .trim()
        .split(",")

    // Every request receives the same cacheFile value, which is null when no usable cache exists.
    val list = urls.map { url ->
        (hostRepo.apiClient.service as HostApi).fetchHost(url, cacheFile)
    }
    val successRef = kotlin.jvm.internal.t()

    val successRef2 = kotlin.jvm.internal.u_2()

    // The host list is cleared before any request is enqueued, so the callbacks fill a fresh list.
    hostRepo.hosts.clear()

    // Each callback gets the whole request list and the shared holders, so a finishing request can
    // see the state of the others.
    for (job in list) {
        val onComplete = HostRaceCallback(
            successRef,
            onError,
            hostRepo,
            successRef2,
            list,
            onError2
        )
        job.enqueue(onComplete)
    }
}
