/*
 * Reaches the sidecar extension. One method gets the sidecar implementation using the application
 * context. The other reads the sidecar API version string and parses it into an f2.e_2 version.
 */
package androidx.window.layout;

import android.content.Context;
import android.text.TextUtils;

import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarProvider;

public abstract class q_2 {
    public static final SidecarInterface a(Context context) {
        Context applicationContext = context.getApplicationContext();
        return SidecarProvider.getSidecarImpl(applicationContext);
    }

    public static final f2.e_2 b() {
        try {
            String apiVersion = SidecarProvider.getApiVersion();
            if (!TextUtils.isEmpty(apiVersion)) {
                // loads the version class before parsing
                f2.e_2 companion = f2.e_2.f;
                return a2.a_2.n(apiVersion);
            }
        } catch (NoClassDefFoundError | UnsupportedOperationException unused) {
        }
        // Null covers three cases: an empty version string, a sidecar class that is missing, and a
        // sidecar that reports the version call as unsupported.
        return null;
    }
}
