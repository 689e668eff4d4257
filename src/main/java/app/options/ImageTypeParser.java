package app.options;

import app.pool.BufferPool;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) throws IOException;

    ImageHeaderParser$ImageType getType(InputStream inputStream) throws IOException;

    /**
     * Each query comes in ByteBuffer and InputStream forms, and any of them may throw IOException.
     */
    int getOrientation(InputStream inputStream, BufferPool bufferPool) throws IOException;

    int getOrientation(ByteBuffer byteBuffer, BufferPool bufferPool) throws IOException;
}
