package app.routes;

/** A provider's group of routes: provider is the route provider. */
public class Group {
    public Object provider;

    public Group(Object provider) {
        this.provider = provider;
    }
}
