/*
 * Empty TypeToken subclass; Gson reads SuccessResp from its generic superclass.
 */
package app.network;

import com.g2.app.data.model.SuccessResp;
import com.google.gson.reflect.TypeToken;

public final class SuccessRespTypeTokenW3 extends TypeToken<SuccessResp> {

}
