/*
 * Subclasses Gson's TypeToken so the ClassicResp type survives erasure at runtime.
 */
package app.network;

import app.data.model.ClassicResp;
import com.google.gson.reflect.TypeToken;

public final class ItemTypeRef1 extends TypeToken<ClassicResp> {
}
