// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package encoders;

import java.io.IOException;

/** firebase-encoders' ValueEncoderContext, with the adds its implementer has. */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
