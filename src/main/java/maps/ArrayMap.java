/*
 * Keeps each key and its value at the same index of two arrays. Lookups are a linear scan with
 * Objects.equals, so null keys work and each lookup costs O(size). Entries are only added or
 * replaced, never removed, and both arrays grow by doubling.
 */
package maps;

import java.util.Arrays;
import java.util.Objects;

/**
 * A map kept in two parallel arrays, in insertion order; size is the number of entries.
 */
public final class ArrayMap<K, V> {

    private Object[] keys = new Object[4];
    private Object[] values = new Object[4];
    public int size;

    private int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public K keyAt(int index) {
        // Valid indexes run from 0 to size-1, in insertion order; the casts are unchecked.
        return (K) keys[index];
    }

    public V valueAt(int index) {
        return (V) values[index];
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public V getOrDefault(Object key, V defaultValue) {
        int index = indexOfKey(key);
        // A key mapped to null returns null, not the default.
        return index >= 0 ? (V) values[index] : defaultValue;
    }

    /**
     * Replaces the value of a key already held, in its place; a new key goes last.
     */
    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            V old = (V) values[index];
            values[index] = value;
            return old;
        }
        // For example, the fifth new key finds size 4 equal to length 4, so both arrays grow to 8.
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    // Equal when both hold the same entries, in any order.
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ArrayMap)) {
            return false;
        }
        ArrayMap<?, ?> other = (ArrayMap<?, ?>) o;
        if (size != other.size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            int index = other.indexOfKey(keys[i]);
            // Keys are unique within each map and the sizes match, so finding every key with an
            // equal value proves both maps hold the same entries.
            if (index < 0 || !Objects.equals(values[i], other.values[index])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            // Summing key-hash XOR value-hash ignores order, so maps that are equal by equals get
            // the same hash.
            hash += Objects.hashCode(keys[i]) ^ Objects.hashCode(values[i]);
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            // For example, keys a and b mapped to 1 and 2 print as {a=1, b=2}.
            builder.append(i > 0 ? ", " : "").append(keys[i]).append('=').append(values[i]);
        }
        return builder.append('}').toString();
    }
}
