package app.network;

import app.data.model.DirectoryResp;
import com.google.gson.reflect.TypeToken;

/**
 * Empty subclass records DirectoryResp in its generic superclass, so Gson can read the comic
 * directory response type at runtime.
 */
public final class StringListProvider extends TypeToken<DirectoryResp> {
}
