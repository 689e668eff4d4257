/*
 * TypeToken subclass keeping ListDataResp<MediaData>, generic argument included, at runtime.
 */
package app.network;

import app.data.model.ListDataResp;
import app.data.model.MediaData;
import com.google.gson.reflect.TypeToken;

public final class ResourceListTypeRef1 extends TypeToken<ListDataResp<MediaData>> {
}
