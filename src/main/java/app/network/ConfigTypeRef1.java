/*
 * Subclasses Gson's TypeToken so the JpHomeResp type survives erasure at runtime.
 */
package app.network;

import app.data.model.JpHomeResp;
import com.google.gson.reflect.TypeToken;

public final class ConfigTypeRef1 extends TypeToken<JpHomeResp> {
}
