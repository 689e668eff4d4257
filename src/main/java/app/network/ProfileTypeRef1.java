package app.network;

import app.data.model.PlanResp;
import types.TypeTokenWrapper;

/**
 * Subclassing keeps PlanResp as a runtime-readable superclass type argument.
 */
public final class ProfileTypeRef1 extends TypeTokenWrapper<PlanResp> {
}
