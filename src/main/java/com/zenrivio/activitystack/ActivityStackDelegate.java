/*
 * Forwards every ActivityStack call to an implementation looked up from the Framework service
 * registry when the delegate is built. If no implementation is registered, each method logs a
 * warning and falls back to a neutral result. That result is null for finds, zero for counts and
 * the session start time, Long.MAX_VALUE for the elapsed time, and no action for the rest. The
 * lookup happens once in the constructor, so an implementation registered later is not seen by an
 * existing delegate.
 */
package com.zenrivio.activitystack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;

/**
  * Facade for ActivityStack impl.
  *
  * <p>Infrastructure developers should integrate an ActivityStack.
  * Any other programmer should call ActivityStack interface thru
  * this class.
  * @see ActivityStack
  */
public final class ActivityStackDelegate implements ActivityStack {

    private static final String TAG = "ActivityStackDelegate";
    /**
     * Null when the lookup found nothing; every method checks it before forwarding.
     */
    private final ActivityStack mImpl;

    /**
      * Constructs a delegate.
      * @param context context
      */
    public ActivityStackDelegate(Context context) {
        // The service is cast without a type check, so an object of another type under this key
        // fails here with ClassCastException.
        mImpl = (ActivityStack) Framework.getInstance(context)
                .getService("mfe.activity_stack");
        if (mImpl == null) {
            McLog.INSTANCE.w(TAG, "Implementation not found.");
        }
    }

    @Override
    public Activity findActivity(ActivitySelector selector) {
        if (mImpl != null) {
            return mImpl.findActivity(selector);
        }
        McLog.INSTANCE.w(TAG, "findActivity() returng null.");
        return null;
    }

    @Override
    public Activity findActivityInMainTask(ActivitySelector selector) {
        if (mImpl != null) {
            return mImpl.findActivityInMainTask(selector);
        }
        McLog.INSTANCE.w(TAG, "findActivityInMainTask() returng null.");
        return null;
    }

    @Override
    public Activity findActivityInTask(int taskId, ActivitySelector selector) {
        if (mImpl != null) {
            return mImpl.findActivityInTask(taskId, selector);
        }
        McLog.INSTANCE.w(TAG, "findActivityInTask() returng null.");
        return null;
    }

    @Override
    public void finishActivities(ActivitySelector selector) {
        if (mImpl != null) {
            // Returns right after forwarding, so the warning below is logged only when no
            // implementation exists.
            mImpl.finishActivities(selector);
            return;
        }
        McLog.INSTANCE.w(TAG, "finishActivities() do nothing.");
    }

    @Override
    public void finishActivitiesInMainTask(ActivitySelector selector) {
        if (mImpl != null) {
            mImpl.finishActivitiesInMainTask(selector);
            return;
        }
        McLog.INSTANCE.w(TAG, "finishActivitiesInMainTask() do nothing.");
    }

    @Override
    public void finishActivitiesInTask(int taskId, ActivitySelector selector) {
        if (mImpl != null) {
            mImpl.finishActivitiesInTask(taskId, selector);
            return;
        }
        McLog.INSTANCE.w(TAG, "finishActivitiesInTask() do nothing.");
    }

    @Override
    public long getElapsedTimeBetweenLastSession() {
        if (mImpl != null) {
            return mImpl.getElapsedTimeBetweenLastSession();
        }
        McLog.INSTANCE.w(TAG, "getElapsedTimeBetweenLastSession() returing MAX_VALUE.");
        // With MAX_VALUE as the gap, a caller that compares it to any threshold finds the
        // threshold exceeded when no implementation exists.
        return Long.MAX_VALUE;
    }

    @Override
    public long getSessionStartTime() {
        if (mImpl != null) {
            return mImpl.getSessionStartTime();
        }
        McLog.INSTANCE.w(TAG, "getSessionStartTime() returing 0.");
        // Returns 0 in place of a session start time.
        return 0L;
    }

    @Override
    public void markActivityInvisible(Activity activity) {
        if (mImpl != null) {
            mImpl.markActivityInvisible(activity);
            return;
        }
        McLog.INSTANCE.w(TAG, "markActivityInvisible() do nothing.");
    }

    @Override
    public void markActivityVisible(Activity activity) {
        if (mImpl != null) {
            mImpl.markActivityVisible(activity);
            return;
        }
        McLog.INSTANCE.w(TAG, "markActivityVisible() do nothing.");
    }

    @Override
    public void moveMainTaskToFront() {
        if (mImpl != null) {
            mImpl.moveMainTaskToFront();
            return;
        }
        McLog.INSTANCE.w(TAG, "moveMainTaskToFront() do nothing.");
    }

    @Override
    public int numberOfActivities() {
        if (mImpl != null) {
            return mImpl.numberOfActivities();
        }
        McLog.INSTANCE.w(TAG, "findActivityInMainTask() returng 0.");
        return 0;
    }

    @Override
    public int numberOfActivitiesInMainTask() {
        if (mImpl != null) {
            return mImpl.numberOfActivitiesInMainTask();
        }
        McLog.INSTANCE.w(TAG, "numberOfActivitiesInMainTask() returng 0.");
        return 0;
    }

    @Override
    public int numberOfActivitiesInTask(int taskId) {
        if (mImpl != null) {
            return mImpl.numberOfActivitiesInTask(taskId);
        }
        McLog.INSTANCE.w(TAG, "numberOfActivitiesInTask() returng 0.");
        return 0;
    }

    @Override
    public void popActivity(Activity activity) {
        if (mImpl != null) {
            mImpl.popActivity(activity);
            return;
        }
        McLog.INSTANCE.w(TAG, "popActivity() do nothing.");
    }

    @Override
    public void pushActivity(Activity activity) {
        if (mImpl != null) {
            mImpl.pushActivity(activity);
            return;
        }
        McLog.INSTANCE.w(TAG, "pushActivity() do nothing.");
    }

    @Override
    public void startActivity(Intent intent, boolean newTask) {
        if (mImpl != null) {
            // newTask is passed through unchanged; how it is applied is up to the implementation.
            mImpl.startActivity(intent, newTask);
            return;
        }
        McLog.INSTANCE.w(TAG, "startActivity() do nothing.");
    }

}
