/*
 * Plain fields, filled by Gson when a selection is loaded or set directly by code; AppListHelper
 * sets pinned on the entries it builds.
 */
package models;

/**
 * One app entry of the lists: what it shows, the activity it names, and whether the user marked
 * it. Stored as JSON inside an AppSelection.
 */
public class AppInfo {
    public String label;
    public String packageName;
    public String className;
    public boolean pinned;
    public boolean selected;
}
