/*
 * TypeToken subclass keeping SummaryResp<VideoSummary>, generic argument included, at runtime.
 */
package app.network;

import app.data.model.SummaryResp;
import app.data.model.VideoSummary;
import com.google.gson.reflect.TypeToken;

public final class ResultListTypeRef1 extends TypeToken<SummaryResp<VideoSummary>> {
}
