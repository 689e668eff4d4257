package app.ads

import android.content.Context
import android.graphics.Bitmap
import app.ads2.AdCrypto
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import di.AppComponent
import java.nio.ByteBuffer

/**
 * The app's Glide set-up (declared in the manifest, where Glide reads its modules): the images the
 * servers send are encrypted, so the decoders that decrypt them go before Glide's own, [MultiDecoder]
 * for pictures (requests flagged AD_IMAGE, COMIC_IMAGE or VIDEO_IMAGE) and [AdGifDecoder] for ad GIFs
 * (AD_GIF_IMAGE); requests without a flag are left to Glide. The keys are the app's [AdCrypto].
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
class AdGlideModule : com.bumptech.glide.module.GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) = Unit

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val app = context.applicationContext as com.g2.app.App
        val crypto = (app.lazyComponent.provideComponent() as AppComponent).cryptProvider.get() as AdCrypto
        registry.prepend(
            Registry.BUCKET_GIF, ByteBuffer::class.java, GifDrawable::class.java,
            AdGifDecoder(context, crypto, ArrayList(registry.imageHeaderParsers), glide.bitmapPool, glide.arrayPool),
        )
        registry.prepend(
            Registry.BUCKET_BITMAP, ByteBuffer::class.java, Bitmap::class.java,
            MultiDecoder(crypto, glide.bitmapPool) as ResourceDecoder<ByteBuffer, Bitmap>,
        )
    }
}
