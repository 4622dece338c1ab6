/*
 * Tests Options and Option together. Options.get returns the option's default until a value is put
 * for it, and a stored null also counts as a value. Options with equal values are equal and have
 * equal hash codes. updateDiskCacheKey feeds every option into one digest through its updater, in
 * the order the values were put. Option keeps its key bytes after the first digest, and Option.of
 * rejects an empty key and compares options by key alone.
 */
package app.option;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

    // Digests the key and the value's text.
    private static final Option.CacheKeyUpdater<Object> UPDATER = (keyBytes, value, md) -> {
        md.update(keyBytes);
        // String.valueOf turns a null value into the text "null", so a stored null still adds
        // bytes to the digest.
        md.update(String.valueOf(value).getBytes(Key.CHARSET));
    };
    /**
     * The defaults 100 and "png" are what get returns for an Options that has no value put for the
     * option.
     */
    private static final Option<Object> WIDTH = new Option<>("width", 100, UPDATER);
    private static final Option<Object> FORMAT = new Option<>("format", "png", UPDATER);

    private static Options options(Object width, Object format) {
        Options options = new Options();
        options.values.put(WIDTH, width);
        options.values.put(FORMAT, format);
        return options;
    }

    private static byte[] digest(Options options) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(md);
        return md.digest();
    }

    @Test
    public void getFallsBackUntilPutAndDigestFollowsTheValuesInOrder() throws NoSuchAlgorithmException {
        Options options = new Options();
        assertEquals(100, options.get(WIDTH));
        options.values.put(WIDTH, 200);
        assertEquals(200, options.get(WIDTH));
        // A put null is a stored value and not an absence, so get returns null here instead of the
        // default 100.
        options.values.put(WIDTH, null);
        assertNull(options.get(WIDTH));

        assertEquals(options(1, "jpg"), options(1, "jpg"));
        assertEquals(options(1, "jpg").hashCode(), options(1, "jpg").hashCode());
        assertFalse(options(1, "jpg").equals(options(2, "jpg")));
        assertArrayEquals(digest(options(1, "jpg")), digest(options(1, "jpg")));
        assertFalse(MessageDigest.isEqual(digest(options(1, "jpg")), digest(options(2, "jpg"))));
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // Worked digest: width=1 gives "width" + "1" and format=jpg gives "format" + "jpg", joined
        // in put order as "width1formatjpg".
        md.update("width1formatjpg".getBytes(Key.CHARSET));
        assertArrayEquals(md.digest(), digest(options(1, "jpg")));
        // After one digest the key bytes are cached on the shared Option, so later digests of any
        // Options reuse the same array.
        byte[] cached = WIDTH.cachedKeyBytes;
        assertNotNull(cached);
        digest(options(3, "gif"));
        assertSame(cached, WIDTH.cachedKeyBytes);

        assertThrows(IllegalArgumentException.class, () -> Option.of(1, ""));
        // The two options have different defaults but the same key, and they are expected to be
        // equal.
        assertEquals(Option.of(1, "width"), Option.of(2, "width"));
    }
}
