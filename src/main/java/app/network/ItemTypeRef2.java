package app.network;

import app.data.model.ContentResp;
import types.TypeTokenWrapper;

/**
 * Subclassing keeps ContentResp as a runtime-readable superclass type argument.
 */
public final class ItemTypeRef2 extends TypeTokenWrapper<ContentResp> {
}
