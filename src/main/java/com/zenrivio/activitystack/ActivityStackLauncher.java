package com.zenrivio.activitystack;

import android.content.Context;

/**
 * Reads the app's activity stack on behalf of screens: the start time of the user's session.
 */
public class ActivityStackLauncher {

    private final ActivityStack mStack;

    public ActivityStackLauncher(Context context) {
        mStack = new ActivityStackDelegate(context);
    }

    /** The time the current session started; a new session means a new timestamp. */
    public long getTimestamp() {
        return mStack.getSessionStartTime();
    }
}
