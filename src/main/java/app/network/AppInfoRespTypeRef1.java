/*
 * Subclasses Gson's TypeToken so the AppInfoResp type survives erasure at runtime.
 */
package app.network;

import com.g2.app.data.model.AppInfoResp;
import com.google.gson.reflect.TypeToken;

public final class AppInfoRespTypeRef1 extends TypeToken<AppInfoResp> {
}
