/*
 * Captures SummaryResp<ComicSummaryResp> with its type argument, which Class objects lose.
 */
package app.network;

import app.data.model.ComicSummaryResp;
import app.data.model.SummaryResp;
import com.google.gson.reflect.TypeToken;

public final class StateTypeTokenF2 extends TypeToken<SummaryResp<ComicSummaryResp>> {

}
