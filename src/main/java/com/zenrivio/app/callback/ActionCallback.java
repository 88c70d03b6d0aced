package com.zenrivio.app.callback;

/**
 * Implemented by screens (activities or fragments) that take part in back handling and that may
 * hold an action to run before a click's own action.
 */
public interface ActionCallback {
    /** Whether the screen handled the back key itself. */
    boolean isBackHandled();

    void onBackPressed();

    /** Whether an action is waiting to run. Screens without such actions have none. */
    default boolean hasPendingAction() {
        return false;
    }

    /** Runs the waiting action, if any. */
    default void runPendingAction() {
    }

    /** Whether the screen's menu (its navigation drawer) is open. Screens without one have none open. */
    default boolean isMenuOpen() {
        return false;
    }

    /** Closes the screen's menu, if it has one. */
    default void closeMenu() {
    }
}
