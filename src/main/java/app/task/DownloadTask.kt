/*
 * Copies one URL into a .part file beside the controller's target. Before each 64 KB read it
 * checks controller.isOpen(), and if the controller has closed it deletes the part and stops. A
 * complete copy goes to onDownloaded. Any exception deletes the part and calls onFailed.
 */
package app.task

import app.download.DownloadController
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches one mirror [url] of the update for [controller] into a temporary file next to the
 * target, then hands it over ([kind] 17: the update download). Stops early once another mirror
 * has won.
 */
internal class DownloadTask(private val controller: DownloadController, private val url: String, private val kind: Int) : Runnable {
    override fun run() {
        // With no target file set, nothing is fetched and neither callback runs.
        val target = controller.targetFile ?: return
        // The URL's hash in hex keeps the part files of different URLs for one target apart; for
        // example, a hash of -1 becomes ffffffff through toUInt.
        val part = File(target.parentFile, target.name + "." + url.hashCode().toUInt().toString(16) + ".part")
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            try {
                // A code outside 2xx becomes an exception, so the catch below deletes the part and
                // reports the failure.
                if (connection.responseCode !in 200..299) throw java.io.IOException("HTTP ${connection.responseCode}")
                connection.inputStream.use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            if (!controller.isOpen()) {
                                output.close()
                                part.delete()
                                // This return leaves run without calling either callback; use
                                // closes the input and the finally still disconnects.
                                return
                            }
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
            // This is reached only after the stream was read to its end and both streams were
            // closed; an exception from onDownloaded also lands in the catch.
            controller.onDownloaded(part)
        } catch (e: Exception) {
            part.delete()
            controller.onFailed()
        }
    }
}
