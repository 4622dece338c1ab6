/*
 * Holds the list of entries that Gson reads from and writes to JSON.
 */
package models;

import java.util.ArrayList;

/**
 * The apps a user saved, stored as JSON.
 */
public class AppSelection {
    public ArrayList<AppInfo> apps;
}
