/*
 * Subclasses Gson's TypeToken so the TokenResp type survives erasure at runtime.
 */
package app.network;

import com.g2.app.data.model.TokenResp;
import com.google.gson.reflect.TypeToken;

public final class TokenRespTypeRef2 extends TypeToken<TokenResp> {
}
