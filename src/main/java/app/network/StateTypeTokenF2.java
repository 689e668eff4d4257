package app.network;

import app.data.model.ComicSummaryResp;
import app.data.model.SummaryResp;
import token.TypeTokenWrapper;

/**
 * The subclass keeps the full type SummaryResp<ComicSummaryResp>, which erasure would otherwise
 * lose.
 */
public final class StateTypeTokenF2 extends TypeTokenWrapper<SummaryResp<ComicSummaryResp>> {

}
