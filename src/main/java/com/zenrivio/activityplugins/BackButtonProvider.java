package com.zenrivio.activityplugins;

/**
 * A screen that says whether its action bar shows the back (up) button.
 */
public interface BackButtonProvider {
    boolean showBackButton();
}
