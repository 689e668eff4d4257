package app.feed;

import java.util.List;

/**
 * Subclassing TypeToken keeps the generic List<? extends String> type available at runtime for
 * Gson.
 */
public final class ListTypeToken extends com.google.gson.reflect.TypeToken<List<? extends String>> {
}
