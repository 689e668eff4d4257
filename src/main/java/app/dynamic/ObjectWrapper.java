package app.dynamic;

/**
 * A wrapped object handed across a binder (Google Play services' IObjectWrapper), such as the
 * context a flag provider is initialized with.
 */
public interface ObjectWrapper extends com.google.android.gms.dynamic.IObjectWrapper {
}
