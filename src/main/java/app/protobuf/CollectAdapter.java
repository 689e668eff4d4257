package app.protobuf;

import java.io.OutputStream;

/**
 * An output stream that only counts the bytes written to it ([count]); ProtobufDataEncoder measures nested
 * messages with it.
 */
public final class CollectAdapter extends OutputStream {
    public long count;

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] bytes) {
        count += bytes.length;
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        count += length;
    }
}
