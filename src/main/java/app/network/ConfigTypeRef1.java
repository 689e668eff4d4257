package app.network;

import app.data.model.JpHomeResp;
import types.TypeTokenWrapper;

/**
 * Subclassing keeps JpHomeResp as a runtime-readable superclass type argument.
 */
public final class ConfigTypeRef1 extends TypeTokenWrapper<JpHomeResp> {
}
