package app.routes;

/** A route as a provider describes it. */
public interface Item {
    /** The route's id within its provider. */
    String id();
}
