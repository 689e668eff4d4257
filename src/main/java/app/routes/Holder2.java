package app.routes;

import java.util.Collection;

/**
 * The router's route state: the route selected now (current, of currentType) and the selection
 * waiting for its route (pendingType in pendingGroup); null when none.
 */
public abstract class Holder2 {
    public Type pendingType;
    public Group pendingGroup;
    public Type currentType;
    public Item2 current;

    /** The unique id of route [id] of [provider]. */
    public abstract String createUniqueId(Object provider, String id);

    /** Reports that [route] of [type] was selected for [reason], with the group and its member routes. */
    public abstract void notifyChanged(Holder2 routes, Item2 route, Type type, int reason, Group group, Collection<?> children);

    /** Updates [route] from its new description [item]. */
    public abstract void update(Item2 route, Item item);
}
