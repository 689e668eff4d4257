package app.network;

import com.g2.app.data.model.HistoryResp;
import token.TypeTokenWrapper;

/**
 * Empty subclass records HistoryResp in its generic superclass, so the type can be read at
 * runtime.
 */
public final class HistoryRespTypeTokenD1 extends TypeTokenWrapper<HistoryResp> {

}
