package app.feed;

import java.util.List;

/**
 * The type argument stays readable at runtime through this subclass's generic superclass.
 */
public final class ListTypeToken extends x8.a_2<List<? extends String>> {
}
