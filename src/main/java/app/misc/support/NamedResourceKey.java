package app.misc.support;

/** A resource key identified by its name: two keys with the same name are the same key. */
public final class NamedResourceKey extends ResourceKey {
    public final String name;

    public NamedResourceKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamedResourceKey && name.equals(((NamedResourceKey) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
