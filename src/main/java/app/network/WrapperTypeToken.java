package app.network;

import app.data.model.OrderResp;
import com.google.gson.reflect.TypeToken;

/**
 * Records OrderResp as the runtime type argument, for parsing the user's order list.
 */
public final class WrapperTypeToken extends TypeToken<OrderResp> {
}
