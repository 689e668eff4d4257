/*
 * Stand-in key material shared by the API server stand-in and the app's com.g2.app.Secrets stand-in.
 * The real keys can't be had and are not recovered: each run makes its own random keys and publishes them as
 * system properties g2.secret.<name> (a value already set, e.g. with -Dg2.secret.hostKey=..., is kept).
 */
package stub;

import java.security.SecureRandom;
import java.util.Base64;

public final class StubKeys {
    /** The names Secrets hands out; the AES keys and IVs are Base64 of 16 random bytes. */
    public static final String[] AES = {"hostKey", "hostIv", "cKey", "cIv", "vKey", "vIv", "adKey", "adIv"};
    /** Plain passphrases: dataKey derives the response key, UIDKey signs v1/register. */
    public static final String[] PLAIN = {"dataKey", "UIDKey", "clarityId"};

    private StubKeys() {}

    /** Makes sure every key is set, and returns nothing: read them with {@link #get}. */
    public static synchronized void ensure() {
        SecureRandom random = new SecureRandom();
        for (String name : AES) {
            if (System.getProperty("g2.secret." + name) == null) {
                byte[] bytes = new byte[16];
                random.nextBytes(bytes);
                System.setProperty("g2.secret." + name, Base64.getEncoder().encodeToString(bytes));
            }
        }
        for (String name : PLAIN) {
            if (System.getProperty("g2.secret." + name) == null) {
                byte[] bytes = new byte[12];
                random.nextBytes(bytes);
                System.setProperty("g2.secret." + name, Base64.getUrlEncoder().withoutPadding().encodeToString(bytes));
            }
        }
    }

    public static String get(String name) {
        ensure();
        return System.getProperty("g2.secret." + name);
    }
}
