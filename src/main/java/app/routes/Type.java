package app.routes;

/** The kind of route change a router waits for. */
public class Type {
}
