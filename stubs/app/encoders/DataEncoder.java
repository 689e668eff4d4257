// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package encoders;

import java.io.IOException;

/** firebase-encoders' ObjectEncoderContext: receives one field's value per add. */
public interface DataEncoder {
    DataEncoder add(FieldDescriptor field, long value) throws IOException;

    DataEncoder add(FieldDescriptor field, int value) throws IOException;

    DataEncoder add(FieldDescriptor field, double value) throws IOException;

    DataEncoder add(FieldDescriptor field, Object value) throws IOException;

    DataEncoder add(FieldDescriptor field, boolean value) throws IOException;
}
