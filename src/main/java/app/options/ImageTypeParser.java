/*
 * Works out an image's type and its orientation from either a ByteBuffer or an InputStream. The
 * orientation methods also receive a Glide ArrayPool. Any of the methods may throw IOException.
 */
package app.options;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageType getType(ByteBuffer byteBuffer) throws IOException;

    ImageType getType(InputStream inputStream) throws IOException;

    int getOrientation(InputStream inputStream, ArrayPool bufferPool) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, ArrayPool bufferPool) throws IOException;
}
