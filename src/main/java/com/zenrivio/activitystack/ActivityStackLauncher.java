package com.zenrivio.activitystack;

import android.content.Context;
import android.content.Intent;

/**
 * Reads the app's activity stack on behalf of screens: the start time of the user's session.
 */
public class ActivityStackLauncher {

    private final ActivityStack mStack;

    private final Context mContext;

    public ActivityStackLauncher(Context context) {
        mStack = new ActivityStackDelegate(context);
        mContext = context.getApplicationContext();
    }

    /** Starts the intent's activity through the app's activity stack, as a new task when newTask is set. */
    public void launch(Intent intent, boolean newTask) {
        mStack.startActivity(intent, newTask);
    }

    /** The time the current session started; a new session means a new timestamp. */
    public long getTimestamp() {
        return mStack.getSessionStartTime();
    }

    /**
     * Carries out the action on the app's activity stack. DEFAULT replaces the current stack with
     * the app's launcher screen, so the app starts again from its beginning.
     */
    public void launch(ActivityStackAction action) {
        if (action == ActivityStackAction.DEFAULT) {
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            }
        }
    }

    /** Carries out the action; EXIT_APP closes every activity of the app. */
    public void execute(StackAction action) {
        if (action == StackAction.EXIT_APP) {
            mStack.finishActivities(ActivitySelectors.Any);
        }
    }

    /** Replaces the app's current activity stack with the first screen of the group. */
    public void launch(ActivityGroup group) {
        Intent intent = new Intent(group.getAction());
        intent.setPackage(mContext.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }

    /** Number of the app's activities on the stack. */
    public int getStackSize() {
        return mStack.numberOfActivities();
    }
}
