/*
 * Writes a data object to a file under the given Options and returns a boolean result.
 */
package app.options;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, Options options);
}
