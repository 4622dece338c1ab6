/*
 * Returns the default SharedPreferences of the context's package, so every caller reads and writes
 * the same preference file.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The preferences that hold the saved app selections.
 */
public final class PreferencesProvider {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
