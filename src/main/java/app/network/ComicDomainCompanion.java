package app.network;

import app.data.model.FavoriteResp;
import com.google.gson.reflect.TypeToken;

/**
 * Empty subclass records FavoriteResp in its generic superclass, so Gson can read the favorites
 * response type at runtime.
 */
public final class ComicDomainCompanion extends TypeToken<FavoriteResp> {
}
