package app.network;

import app.data.model.PaymentResp;
import types.TypeTokenWrapper;

/**
 * Subclassing keeps PaymentResp as a runtime-readable superclass type argument.
 */
public final class ResultTypeRef1 extends TypeTokenWrapper<PaymentResp> {
}
