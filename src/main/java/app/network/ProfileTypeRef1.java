/*
 * Subclasses Gson's TypeToken so the PlanResp type survives erasure at runtime.
 */
package app.network;

import app.data.model.PlanResp;
import com.google.gson.reflect.TypeToken;

public final class ProfileTypeRef1 extends TypeToken<PlanResp> {
}
