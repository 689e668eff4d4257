/*
 * Subclasses Gson's TypeToken so the ErrorResp type survives erasure at runtime.
 */
package app.network;

import com.g2.app.data.model.ErrorResp;
import com.google.gson.reflect.TypeToken;

public final class ErrorRespTypeRef42 extends TypeToken<ErrorResp> {
}
