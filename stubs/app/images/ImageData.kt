// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package images

import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.EncodedImage

/** Fresco's EncodedImage; [ensureMetadata] parses the size and rotation once. */
open class ImageData(source: CloseableReference<PooledByteBuffer>) : EncodedImage(source) {
    fun ensureMetadata() {
        if (!hasParsedMetaData()) parseMetaData()
    }
}
