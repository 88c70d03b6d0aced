package com.zenrivio.utils;

/**
 * An entry that the app's item lists (scan threats, app data) hold side by side; the lists tell the
 * kinds apart by their classes.
 */
public interface ListItem {
}
