package com.zenrivio.activityplugins;

/**
 * Marks an activity that takes the activity plugins (like ActivityPluginCallback).
 */
public interface ActivityPluginHost {
}
