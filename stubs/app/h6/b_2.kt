// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package h6

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import java.net.URL

/**
 * Loads an image address into a bitmap off the main thread, scaled to [width] by [height]
 * (0 by 0: full size); [owner] is the image holder that started it.
 */
@Suppress("DEPRECATION")
class b_2(
    @JvmField val context: Context,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val owner: Any?,
) : AsyncTask<Uri, Void, Bitmap?>() {

    @JvmField var result: Bitmap? = null

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Uri): Bitmap? {
        val uri = params.firstOrNull() ?: return null
        return try {
            val stream = if (uri.scheme == "http" || uri.scheme == "https") URL(uri.toString()).openStream()
                else context.contentResolver.openInputStream(uri)
            val bitmap = stream?.use { BitmapFactory.decodeStream(it) } ?: return null
            if (width > 0 && height > 0) Bitmap.createScaledBitmap(bitmap, width, height, true) else bitmap
        } catch (e: Exception) {
            null
        }
    }

    @Deprecated("AsyncTask")
    override fun onPostExecute(bitmap: Bitmap?) {
        result = bitmap
    }
}
