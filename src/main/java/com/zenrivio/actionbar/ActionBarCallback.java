package com.zenrivio.actionbar;

/**
 * Marks an activity that draws its own title bar: ActionBarActivityPluginFactory gives it no action
 * bar plugin.
 */
public interface ActionBarCallback {

    /** Whether the activity shows the toolbar of its own layout; none by default. */
    default boolean isToolbarEnabled() {
        return false;
    }
}
