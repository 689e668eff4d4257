/*
 * Captures ListDataResp<MediaData> with its type argument, which Class objects lose.
 */
package app.network;

import app.data.model.ListDataResp;
import app.data.model.MediaData;
import com.google.gson.reflect.TypeToken;

public final class ListResultTypeTokenW4 extends TypeToken<ListDataResp<MediaData>> {

}
