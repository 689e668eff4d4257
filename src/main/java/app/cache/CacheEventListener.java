/*
 * Callback interface told the key of each cache hit, miss and put.
 */
package app.cache;

public interface CacheEventListener {
    void onHit(Object key);
    void onMiss(Object key);
    void onPut(Object key);
}
