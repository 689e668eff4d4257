/*
 * TypeToken subclass keeping ListDataResp<HomeResp.Data>, generic argument included, at runtime.
 */
package app.network;

import app.data.model.HomeResp;
import app.data.model.ListDataResp;
import com.google.gson.reflect.TypeToken;

public final class PagedResultTypeRef2 extends TypeToken<ListDataResp<HomeResp.Data>> {
}
