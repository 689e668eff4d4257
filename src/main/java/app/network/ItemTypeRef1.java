package app.network;

import app.data.model.ClassicResp;
import types.TypeTokenWrapper;

/**
 * Subclassing keeps ClassicResp as a runtime-readable superclass type argument.
 */
public final class ItemTypeRef1 extends TypeTokenWrapper<ClassicResp> {
}
