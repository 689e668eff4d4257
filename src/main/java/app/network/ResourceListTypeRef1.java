package app.network;

import app.data.model.ListDataResp;
import app.data.model.MediaData;
import types.TypeTokenWrapper;

/**
 * Subclassing keeps the full ListDataResp<MediaData> type past erasure for reflection.
 */
public final class ResourceListTypeRef1 extends TypeTokenWrapper<ListDataResp<MediaData>> {
}
