package app.misc.support;

/** Key of an entry in a resource store; subclasses decide equality. */
public abstract class ResourceKey {
}
