// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package encoders;

import java.util.Map;

/** One field of an encoded object: its [name] and its annotations ([properties], by annotation type). */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
