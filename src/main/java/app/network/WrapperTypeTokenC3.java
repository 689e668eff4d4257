package app.network;

import app.data.model.OrderResp;
import token.TypeTokenWrapper;

/**
 * Empty subclass records OrderResp in its generic superclass, so the type can be read at runtime.
 */
public final class WrapperTypeTokenC3 extends TypeTokenWrapper<OrderResp> {

}
