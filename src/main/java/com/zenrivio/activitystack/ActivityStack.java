package com.zenrivio.activitystack;

import android.app.Activity;
import android.content.Intent;

/**
 * Keeps track of the app's running activities (per task) and of the user's session, so that
 * activities can be found, finished or started from anywhere. Reach it through
 * {@link ActivityStackDelegate}; the service is registered as "mfe.activity_stack".
 */
public interface ActivityStack {

    /**
     * Chooses activities of the stack.
     */
    interface ActivitySelector {
        boolean select(Activity activity);
    }

    Activity findActivity(ActivitySelector selector);

    Activity findActivityInMainTask(ActivitySelector selector);

    Activity findActivityInTask(int taskId, ActivitySelector selector);

    void finishActivities(ActivitySelector selector);

    void finishActivitiesInMainTask(ActivitySelector selector);

    void finishActivitiesInTask(int taskId, ActivitySelector selector);

    long getElapsedTimeBetweenLastSession();

    long getSessionStartTime();

    void markActivityInvisible(Activity activity);

    void markActivityVisible(Activity activity);

    void moveMainTaskToFront();

    int numberOfActivities();

    int numberOfActivitiesInMainTask();

    int numberOfActivitiesInTask(int taskId);

    void popActivity(Activity activity);

    void pushActivity(Activity activity);

    void startActivity(Intent intent, boolean newTask);
}
