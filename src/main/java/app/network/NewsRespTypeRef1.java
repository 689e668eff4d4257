package app.network;

import com.g2.app.data.model.NewsResp;
import types.TypeTokenWrapper;

/**
 * Subclassing keeps NewsResp as a runtime-readable superclass type argument.
 */
public final class NewsRespTypeRef1 extends TypeTokenWrapper<NewsResp> {
}
