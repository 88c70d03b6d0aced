package com.intel.messaging.action;

import android.content.Context;

/**
 * Finds the handler of an action that a message's buttons name by action id.
 */
public final class ActionFactory {
    /** Opens the promoted app's page in the store ({@link OpenPlayStore}). */
    public static final int ACTION_OPEN_PLAY_STORE = 1;

    private ActionFactory() {
    }

    /** The handler for the action id, or null for an id (or no id) this app has no handler for. */
    public static IAction getActionHandler(Integer actionId, Context context) {
        if (actionId != null && actionId == ACTION_OPEN_PLAY_STORE) {
            return new OpenPlayStore(context);
        }
        return null;
    }
}
