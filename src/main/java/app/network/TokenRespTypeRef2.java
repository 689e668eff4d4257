package app.network;

import com.g2.app.data.model.TokenResp;
import types.TypeTokenWrapper;

/**
 * Subclassing keeps TokenResp as a runtime-readable superclass type argument.
 */
public final class TokenRespTypeRef2 extends TypeTokenWrapper<TokenResp> {
}
