/*
 * Empty TypeToken subclass; Gson reads AutoSearchResp from its generic superclass.
 */
package app.network;

import app.data.model.AutoSearchResp;
import com.google.gson.reflect.TypeToken;

public final class ResultTypeTokenV extends TypeToken<AutoSearchResp> {

}
