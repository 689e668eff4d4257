package app.network;

import com.g2.app.data.model.ErrorResp;
import com.google.gson.reflect.TypeToken;

/**
 * Records ErrorResp as the runtime type argument, for parsing an error response body.
 */
public final class ParseErrorTypeToken extends TypeToken<ErrorResp> {
}
