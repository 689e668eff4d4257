/*
 * Empty TypeToken subclass; Gson reads HistoryResp from its generic superclass.
 */
package app.network;

import com.g2.app.data.model.HistoryResp;
import com.google.gson.reflect.TypeToken;

public final class HistoryRespTypeTokenD1 extends TypeToken<HistoryResp> {

}
