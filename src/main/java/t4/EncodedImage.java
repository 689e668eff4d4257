package t4;

import B3.BufferedSource;

import com.facebook.common.references.CloseableReference;

import java.io.Closeable;

/**
 * An encoded image held by the cache: the Fresco EncodedImage together with a handle to its bytes
 * ({@link #reference}).
 */
public final class EncodedImage implements Closeable {
    public final com.facebook.imagepipeline.image.EncodedImage image;
    public final BufferedSource reference;

    public EncodedImage(com.facebook.imagepipeline.image.EncodedImage image) {
        this.image = image;
        CloseableReference<?> bytes = image.getByteBufferRef();
        this.reference = bytes == null ? null : new BufferedSource(bytes);
    }

    public static boolean isValid(EncodedImage encodedImage) {
        return encodedImage != null && encodedImage.image.isValid();
    }

    /** A new EncodedImage sharing the same bytes, or null when there is nothing valid to share. */
    public static EncodedImage cloneOrNull(EncodedImage encodedImage) {
        if (encodedImage == null) {
            return null;
        }
        com.facebook.imagepipeline.image.EncodedImage clone = encodedImage.image.cloneOrNull();
        return clone == null ? null : new EncodedImage(clone);
    }

    /** Throws IllegalStateException once the image has been closed. */
    public void checkValid() {
        if (!image.isValid()) {
            throw new IllegalStateException("EncodedImage is closed");
        }
    }

    @Override
    public void close() {
        BufferedSource.closeSafely(reference);
        image.close();
    }
}
