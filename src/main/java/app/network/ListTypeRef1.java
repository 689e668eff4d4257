/*
 * Subclasses Gson's TypeToken so the FavoriteRemoveResp type survives erasure at runtime.
 */
package app.network;

import app.data.model.FavoriteRemoveResp;
import com.google.gson.reflect.TypeToken;

public final class ListTypeRef1 extends TypeToken<FavoriteRemoveResp> {
}
