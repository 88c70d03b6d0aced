package com.zenrivio.activityplugins;

/**
 * Marks an activity that takes part in the activity plugins (the plugin factories look for it).
 */
public interface ActivityPluginCallback {

    /** Whether the plugins apply to this activity; an activity may opt out. */
    default boolean isPluginEnabled() {
        return true;
    }
}
