package app.network;

import app.data.model.HomeResp;
import app.data.model.ListDataResp;
import types.TypeTokenWrapper;

/**
 * Subclassing keeps the full ListDataResp<HomeResp.Data> type past erasure for reflection.
 */
public final class PagedResultTypeRef2 extends TypeTokenWrapper<ListDataResp<HomeResp.Data>> {
}
