package app.network;

import app.data.model.FavoriteRemoveResp;
import types.TypeTokenWrapper;

/**
 * Subclassing keeps FavoriteRemoveResp as a runtime-readable superclass type argument.
 */
public final class ListTypeRef1 extends TypeTokenWrapper<FavoriteRemoveResp> {
}
