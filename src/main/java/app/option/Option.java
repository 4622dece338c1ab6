/*
 * A named setting with a default value and an updater that writes its value into a message digest
 * for cache keys. Identity rests on the key alone, because equals and hashCode ignore the value
 * and the updater. cachedKeyBytes is filled lazily by Options when a digest is built.
 */
package app.option;

import android.text.TextUtils;

import strings.StringBuilderFactory;

import java.security.MessageDigest;

public final class Option<T> {

    /**
     * Writes nothing, so options created through of() leave the digest unchanged.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
            new CacheKeyUpdater<Object>() {
                // Do nothing.
                @Override
                public void update(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                }
            };

    public final String key;
    public final CacheKeyUpdater<T> updater;
    public final T value;
    /**
     * Volatile, so bytes stored by one thread are visible to others; Options fills it on first
     * use.
     */
    public volatile byte[] cachedKeyBytes;

    public Option(
            String key,
            T value,
            CacheKeyUpdater<T> updater) {
        // A null or empty key is rejected, since the key is the option's whole identity.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("Option{key='").append(key).append('\'').append('}').toString();
    }

    /**
     * Takes the value first and the key second, the reverse of the constructor.
     */
    public static Option of(Object value, String key) {
        return new Option<>(key, value, EMPTY_UPDATER);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // Two options with the same key but different defaults or updaters are equal, so they
            // replace each other as map keys.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
