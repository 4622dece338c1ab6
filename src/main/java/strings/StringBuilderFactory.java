/*
 * Returns a new builder holding the given starting text on every call.
 */
package strings;

/**
 * Starts the builders behind toString.
 */
public final class StringBuilderFactory {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
