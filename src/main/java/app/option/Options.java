/*
 * Holds chosen option values in an ArrayMap keyed by Option. Lookups fall back to each option's
 * default. Every entry is fed into a digest for the disk cache key. Equality and hashing come from
 * the map contents.
 */
package app.option;

import strings.StringBuilderFactory;

import maps.ArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final ArrayMap values = new ArrayMap();

    @Override
    public void updateDiskCacheKey(MessageDigest md) {
        // Entries are visited in map order, and the digest depends on that order.
        for (int i = 0; i < values.size; i++) {
            Option key = (Option) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.CacheKeyUpdater updater = key.updater;
            // The key bytes are computed once and cached on the option.
            if (key.cachedKeyBytes == null) {
                key.cachedKeyBytes = key.key.getBytes(Key.CHARSET);
            }
            // The updater decides what goes into the digest; EMPTY_UPDATER adds nothing.
            updater.update(key.cachedKeyBytes, value, md);
        }
    }

    public <T> T get(Option<T> option) {
        // containsKey is checked first, so a stored null is returned as null. Example: with a
        // default of 5, a map holding null returns null, and a map without the option returns 5.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("Options{values=").append(values).append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
