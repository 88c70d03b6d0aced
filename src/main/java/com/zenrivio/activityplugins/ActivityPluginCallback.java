package com.zenrivio.activityplugins;

/**
 * Marks an activity that takes part in the activity plugins (the plugin factories look for it).
 */
public interface ActivityPluginCallback {
}
