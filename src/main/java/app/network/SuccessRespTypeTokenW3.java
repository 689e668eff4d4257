package app.network;

import com.g2.app.data.model.SuccessResp;
import token.TypeTokenWrapper;

/**
 * Empty subclass records SuccessResp in its generic superclass, so the type can be read at
 * runtime.
 */
public final class SuccessRespTypeTokenW3 extends TypeTokenWrapper<SuccessResp> {

}
