// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A cache key: it adds itself to a digest; keys are encoded as UTF-8. */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void update(MessageDigest messageDigest);
}
