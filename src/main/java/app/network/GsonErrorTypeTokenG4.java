package app.network;

import com.g2.app.data.model.ErrorResp;
import com.google.gson.reflect.TypeToken;

/**
 * Records ErrorResp as the runtime type argument, for parsing an install request's error body.
 */
public final class GsonErrorTypeTokenG4 extends TypeToken<ErrorResp> {
}
