/*
 * Empty TypeToken subclass; Gson reads OrderResp from its generic superclass.
 */
package app.network;

import app.data.model.OrderResp;
import com.google.gson.reflect.TypeToken;

public final class WrapperTypeTokenC3 extends TypeToken<OrderResp> {

}
