package com.zenrivio.app.drawer;

/**
 * Implemented by the screen part that owns the navigation drawer, so its host can ask for the
 * drawer's state and open it.
 */
public interface ActionCallback {
    boolean isDrawerOpen();

    void openDrawer();
}
