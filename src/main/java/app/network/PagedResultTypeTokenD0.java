/*
 * Captures ListDataResp<HomeResp.Data> with its type argument, which Class objects lose.
 */
package app.network;

import app.data.model.HomeResp;
import app.data.model.ListDataResp;
import com.google.gson.reflect.TypeToken;

public final class PagedResultTypeTokenD0 extends TypeToken<ListDataResp<HomeResp.Data>> {

}
