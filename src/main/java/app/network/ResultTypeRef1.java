/*
 * Subclasses Gson's TypeToken so the PaymentResp type survives erasure at runtime.
 */
package app.network;

import app.data.model.PaymentResp;
import com.google.gson.reflect.TypeToken;

public final class ResultTypeRef1 extends TypeToken<PaymentResp> {
}
