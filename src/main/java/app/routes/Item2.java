package app.routes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A known route: its provider, id within the provider, unique id, description and member routes. */
public class Item2 {
    public final Object provider;
    public final String id;
    public final String uniqueId;
    public Item description;
    public final List<Object> children = new ArrayList<>();

    public Item2(Object provider, String id, String uniqueId) {
        this.provider = provider;
        this.id = id;
        this.uniqueId = uniqueId;
    }

    /** Takes [item] as the route's description. */
    public void bind(Item item) {
        description = item;
    }

    /** Replaces the member routes. */
    public void updateChildren(Collection<?> routes) {
        children.clear();
        children.addAll(routes);
    }
}
