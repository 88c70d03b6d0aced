package com.zenrivio.actionbar;

/**
 * Marks an activity that hosts the default action bar.
 */
public interface ActionBarHost {
}
