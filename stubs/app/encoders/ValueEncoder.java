// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package encoders;

import java.io.IOException;

/** firebase-encoders' ValueEncoder: writes a value as one scalar into a value context. */
public interface ValueEncoder {
    void encode(Object value, ValueEncoderContext context) throws IOException;
}
