package com.zenrivio.actionbar;

/**
 * Marks an activity that shows no action bar.
 */
public interface ActionBarHidden {
}
