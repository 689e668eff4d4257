/*
 * Subclasses Gson's TypeToken so the SuccessResp type survives erasure at runtime.
 */
package app.network;

import com.g2.app.data.model.SuccessResp;
import com.google.gson.reflect.TypeToken;

public final class SuccessRespTypeRef1 extends TypeToken<SuccessResp> {
}
