package com.zenrivio.actionbar;

/**
 * A screen that tells its action bar whether to show the back (up) button.
 */
public interface ActionBarConfigurable {

    /** True when the action bar shows the back button. */
    boolean showBackButton();
}
