package com.zenrivio.fragments;

/**
 * A settings pane whose protection checkboxes the hosting screen sets.
 */
public interface PreferenceUpdater {
    void setProtectionChecked(boolean enabled);
}
