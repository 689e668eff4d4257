package app.network;

import types.TypeTokenWrapper;

/**
 * Subclassing keeps p_2 as a runtime-readable superclass type argument.
 */
public final class JsonElementTypeRef1 extends TypeTokenWrapper<com.google.gson.p_2> {
}
