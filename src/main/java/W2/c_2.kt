package W2

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder

/** Glide's ResourceDrawableDecoder: loads the drawable an android.resource Uri names. */
class c_2(context: Context) : ResourceDrawableDecoder(context) {
    /** The drawable at its own size. */
    fun c(uri: Uri, options: Options): Resource<Drawable>? = decode(uri, 0, 0, options)
}
