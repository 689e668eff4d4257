/*
 * Subclasses Gson's TypeToken, capturing JsonElement for tree-form parsing at runtime.
 */
package app.network;

import com.google.gson.reflect.TypeToken;

public final class JsonElementTypeRef1 extends TypeToken<com.google.gson.JsonElement> {
}
