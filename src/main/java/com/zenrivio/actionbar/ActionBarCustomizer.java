package com.zenrivio.actionbar;

/**
 * An activity that tells its action bar plugin whether it shows the action bar.
 */
public interface ActionBarCustomizer {
    boolean hasActionBar();
}
