package com.zenrivio.app.drawer;

import android.view.MenuItem;

/**
 * The navigation drawer's menu callbacks.
 */
public final class DrawerMenu {

    private DrawerMenu() {
    }

    /** Told of a click on a drawer menu item; returns whether the click was handled. */
    public interface Listener {
        boolean onNavigationMenuItemClick(MenuItem item);
    }
}
