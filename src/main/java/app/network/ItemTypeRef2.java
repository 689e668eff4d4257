/*
 * Subclasses Gson's TypeToken so the ContentResp type survives erasure at runtime.
 */
package app.network;

import app.data.model.ContentResp;
import com.google.gson.reflect.TypeToken;

public final class ItemTypeRef2 extends TypeToken<ContentResp> {
}
