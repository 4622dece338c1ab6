/*
 * Declares a shared UTF-8 Charset and a method that adds a value's bytes to a MessageDigest while
 * a disk cache key is computed.
 */
package app.option;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Something that feeds a disk cache key; CHARSET turns its strings into the digested bytes.
 */
public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest md);
}
