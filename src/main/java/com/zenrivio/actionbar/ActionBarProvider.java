package com.zenrivio.actionbar;

/**
 * An activity that tells its action bar whether the home (up) button shows.
 */
public interface ActionBarProvider {
    boolean isHomeEnabled();
}
