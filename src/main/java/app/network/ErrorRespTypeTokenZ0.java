/*
 * Empty TypeToken subclass; Gson reads ErrorResp from its generic superclass.
 */
package app.network;

import com.g2.app.data.model.ErrorResp;
import com.google.gson.reflect.TypeToken;

public final class ErrorRespTypeTokenZ0 extends TypeToken<ErrorResp> {

}
