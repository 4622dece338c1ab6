/*
 * Returns one shared instance. tag passes names through unchanged, and debug writes at debug
 * priority.
 */
package logging;

import android.util.Log;

/**
 * Writes debug lines to android.util.Log.
 */
public final class Logger {

    private static final Logger LOGGER = new Logger();

    public static String tag(String name) {
        return name;
    }

    public static Logger get() {
        return LOGGER;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
