/*
 * Empty TypeToken subclass; Gson reads JsonElement from its generic superclass.
 */
package app.network;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

public final class GsonErrorTypeTokenD4 extends TypeToken<JsonElement> {

}
