package app.download

import android.os.Handler
import android.os.Looper
import app.ad.UpdateDialogFragment
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * One update download raced over several mirror URLs: each [app.task.DownloadTask] fetches one
 * URL; the first that completes becomes [targetFile] and is installed, the rest are dropped.
 * When every URL has failed, the progress is hidden.
 */
internal class DownloadController(fragment: UpdateDialogFragment) {
    var callback: DownloadCallback = fragment

    /** URLs still being fetched. */
    var taskCount: Int
        get() = remaining.get()
        set(value) {
            remaining.set(value)
            done.set(false)
        }

    var targetFile: File? = null

    private val remaining = AtomicInteger(0)
    private val done = AtomicBoolean(false)
    private val main = Handler(Looper.getMainLooper())

    /** True while no download has completed yet. */
    fun isOpen(): Boolean = !done.get()

    /** A task has the whole file in [downloaded]: the first one wins and is installed. */
    fun onDownloaded(downloaded: File) {
        val target = targetFile ?: return
        if (!done.compareAndSet(false, true)) {
            downloaded.delete()
            return
        }
        if (target.exists()) target.delete()
        if (!downloaded.renameTo(target)) {
            downloaded.copyTo(target, overwrite = true)
            downloaded.delete()
        }
        main.post {
            val screen = callback as UpdateDialogFragment
            screen.hideProgress()
            screen.startInstall(target)
        }
    }

    /** A task failed; when it was the last one and none completed, the progress is hidden. */
    fun onFailed() {
        if (remaining.decrementAndGet() <= 0 && !done.get()) {
            main.post { (callback as UpdateDialogFragment).hideProgress() }
        }
    }
}
