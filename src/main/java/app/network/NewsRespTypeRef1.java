/*
 * Subclasses Gson's TypeToken so the NewsResp type survives erasure at runtime.
 */
package app.network;

import com.g2.app.data.model.NewsResp;
import com.google.gson.reflect.TypeToken;

public final class NewsRespTypeRef1 extends TypeToken<NewsResp> {
}
