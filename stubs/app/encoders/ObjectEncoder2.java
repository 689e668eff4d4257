// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package encoders;

import java.io.IOException;

/**
 * firebase-encoders' ObjectEncoder: writes an object's fields into an encoder context ([a]; [encode] is the same call).
 * a8.d_2 is this interface under its other shrunk name.
 */
public interface ObjectEncoder2 {
    void a(Object obj, Object context) throws IOException;

    default void encode(Object obj, Object context) throws IOException {
        a(obj, context);
    }
}
