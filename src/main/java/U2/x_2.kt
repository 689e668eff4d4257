package U2

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.InputStream

/** Glide's RecyclableBufferedInputStream, whose buffer comes from [pool]; [b] hands the buffer back. */
class x_2(input: InputStream, pool: ArrayPool) : RecyclableBufferedInputStream(input, pool) {
    fun b() = release()
}
