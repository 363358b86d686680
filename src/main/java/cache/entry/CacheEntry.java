/*
 * Pairs a key with the wall-clock time, in milliseconds, at which create ran.
 */
package cache.entry;

public class CacheEntry {
    public String key;
    public long timestamp;

    public static CacheEntry create(final String key) {
        final CacheEntry entry = new CacheEntry();
        entry.key = key;
        entry.timestamp = System.currentTimeMillis();
        return entry;
    }
}
