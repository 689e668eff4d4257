package app.system;

/** A reusable entry handed out and taken back by {@link ObjectPool}. */
public final class PoolEntry extends K2.c_2 {
}
