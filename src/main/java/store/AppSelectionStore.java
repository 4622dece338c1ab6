/*
 * Each load builds a new Gson and parses the string stored under one of two keys: one for the main
 * selection and one for the filter list. Gson returns null for a missing string.
 */
package store;

import android.content.Context;

import com.google.gson.Gson;

import models.AppSelection;

import prefs.PreferencesProvider;

/**
 * Reads back the selections that the save listeners stored as JSON; null when nothing is saved.
 */
public final class AppSelectionStore {

    public static AppSelection loadSelection(Context context) {
        return load(context, "SELECTED_PKG");
    }

    public static AppSelection loadFilterSelection(Context context) {
        return load(context, "FILTER_PKG");
    }

    private static AppSelection load(Context context, String key) {
        return new Gson().fromJson(PreferencesProvider.getPreferences(context).getString(key, null), AppSelection.class);
    }
}
