/*
 * Tracks the app's live activities grouped by Android task id, picks one task as the main task,
 * and measures foreground sessions from a visible-activity counter. pushActivity and popActivity
 * maintain the per-task lists, with the newest activity at the head. The first newly seen task
 * judged main by isMainTask becomes the main task. The lookup, finish and count methods only read
 * these lists. markActivityVisible and markActivityInvisible must be called in balanced pairs,
 * because the shared counter decides when a session starts and ends. startActivity launches
 * through the main task whenever one is known.
 */
package com.zenrivio.activitystack;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.SparseArray;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.GenericDelegable;

import java.util.LinkedList;
import java.util.List;

/**
 * A default Activity stack implementation.
 */
public class ActivityStackImpl extends GenericDelegable implements ActivityStack {
	/**
	 * The debug TAG.
	 */
	private static final String TAG = "ActivityStackImpl";

	/**
	 * The grace period for allowing an invisible interruption time between 2 
	 * main activities.  
	 */
	private static long SECTION_INTERRUPTION_TOLERANCE = 1000L; //ms	

	/**
	 * All available activity stacks.
	 */
	private final SparseArray<LinkedList<Activity>> mTasks;
	
	/**
	 * The Task Id of the main task.
	 */
	private int mMainTaskId;
	
	/**
	 * The total count of visible activities.
	 */
	private int mVisibleActivities;
	
	/**
	 * The milliseconds of when an activity becomes visible.
	 */
	private long mVisibleTimestamp;
	
	/**
	 * The milliseconds of when the last activity becomes invisible.
	 */
	private long mInvisibleTimestamp;
	
	/**
	 * The backup of mInvisibleTimestamp. 
	 */
	private long mInvisibleTimestampBackup;
	
	/**
	 * The task affinity of application. (see AndroidManifest.xml)
	 */
	private final String mTaskAffinity;

	/**
	 * Constructor.
	 */
	public ActivityStackImpl(Context context) {
		super(context);
		mTasks = new SparseArray<LinkedList<Activity>>();
		mMainTaskId = -1;
		mVisibleActivities = 0;
		mVisibleTimestamp = 0L;
		mInvisibleTimestamp = 0L;
		mInvisibleTimestampBackup = 0L;
		// isMainTask compares an activity's task affinity against this application-level affinity.
		mTaskAffinity = context.getApplicationInfo().taskAffinity;
	}
	
	/**
	 * Checks if the task is the main task.
	 * 
	 * @param taskId The Task Id to check
	 * @param activity An activity belongs to the task
	 * @return true if the task is the main task.
	 * @throws NameNotFoundException
	 */
	private final boolean isMainTask(int taskId, Activity activity)
			throws PackageManager.NameNotFoundException {
		// For a task root, the activity's own manifest entry decides the result, and a
		// single-instance root is never taken as main.
		if (activity.isTaskRoot()) {
			ActivityInfo ai = activity.getPackageManager().getActivityInfo(
					activity.getComponentName(), 0);
			if (ai.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) {
				return false;
			}
			return ai.taskAffinity.equals(mTaskAffinity);
		}
		
		ActivityManager am = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
		// For a non-root activity, the decision uses the base activity of the matching running
		// task. Only the first 10 running tasks are checked, so a task outside them yields false.
		final List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
		for (ActivityManager.RunningTaskInfo task : list) {
			if (taskId == task.id) {
				ActivityInfo ai = activity.getPackageManager().getActivityInfo(
						task.baseActivity, 0);
				return ai.taskAffinity.equals(mTaskAffinity);
			}
		}
		return false;
	}
	
	/**
	 * Moves a task to front.
	 * 
	 * @param taskId The task id
	 */
	@SuppressLint("NewApi")
	private final void moveTaskToFront(int taskId) {
		try {
			final ActivityManager am = (ActivityManager)getContext().getSystemService(Context.ACTIVITY_SERVICE);
			// The flags value 0 requests no extra move options. Any failure is only logged, so
			// callers never see an exception.
			am.moveTaskToFront(taskId, 0); 
        } catch (final Exception e) {
            McLog.INSTANCE.d(TAG, e, "moveTaskToFront(" + taskId + ")");
        }
	}

	@Override
	public Activity findActivity(ActivitySelector selector) {
		// Tasks are visited in SparseArray order, which is ascending task id. Within each task,
		// activities are visited from most recently pushed to oldest, and the first match is
		// returned.
		for (int i = 0; i < mTasks.size(); ++i) {
			final LinkedList<Activity> list = mTasks.valueAt(i);
			for (Activity activity : list) {
				if (selector.select(activity)) {
					return activity;
				}
			}
		}
		return null;
	}

	@Override
	public Activity findActivityInMainTask(ActivitySelector selector) {
		return findActivityInTask(mMainTaskId, selector);
	}

	@Override
	public Activity findActivityInTask(int taskId, ActivitySelector selector) {
		final LinkedList<Activity> list = mTasks.get(taskId);
		if (list != null) {
			for (Activity activity : list) {
				if (selector.select(activity)) {
					return activity;
				}
			}
		}
		return null;
	}

	@Override
	public void finishActivities(ActivitySelector selector) {
		for (int i = 0; i < mTasks.size(); ++i) {
			final LinkedList<Activity> list = mTasks.valueAt(i);
			for (Activity activity : list) {
				if (selector.select(activity)) {
					activity.finish();
				}
			}
		}
	}

	@Override
	public void finishActivitiesInMainTask(ActivitySelector selector) {
		finishActivitiesInTask(mMainTaskId, selector);
	}

	@Override
	public void finishActivitiesInTask(int taskId, ActivitySelector selector) {
		final LinkedList<Activity> list = mTasks.get(taskId);
		if (list != null) {
			for (Activity activity : list) {
				if (selector.select(activity)) {
					activity.finish();
				}
			}
		}		
	}

	@Override
	public long getElapsedTimeBetweenLastSession() {
		// A zero end time means no session has ended yet, which is reported as an unbounded gap.
		if (0L == mInvisibleTimestamp) {
			return Long.MAX_VALUE;
		}
		if (mVisibleActivities > 0) {
			// While a session is running, this is the gap before it began. For example, going
			// invisible at 5000 and visible again at 9000 gives 4000.
			return mVisibleTimestamp - mInvisibleTimestamp;
		}
		// Between sessions, this is the time elapsed since the last activity went invisible.
		return (SystemClock.elapsedRealtime() - mInvisibleTimestamp);
	}

	@Override
	public String getName() {
		return "mfe.activity_stack";
	}

	@Override
	public long getSessionStartTime() {
		if (mVisibleActivities > 0) {
			return mVisibleTimestamp;
		}
		return 0L;
	}

	@Override
	public void markActivityInvisible(Activity activity) {
		--mVisibleActivities;
		if (0 == mVisibleActivities) {
			// The previous end time is saved so that markActivityVisible can undo this end if the
			// app returns within the tolerance.
			mInvisibleTimestampBackup = mInvisibleTimestamp;
			mInvisibleTimestamp = SystemClock.elapsedRealtime();
		}
	}

	@Override
	public void markActivityVisible(Activity activity) {
		// The post-increment compares the count before this activity, so only the 0 to 1
		// transition is treated as a possible session start.
		if (mVisibleActivities++ == 0) {
			final long t = SystemClock.elapsedRealtime();
			// Suppose the app went invisible at 10000. Returning at 10600 is not later than 11000,
			// so the old session continues: its start is kept and the end time is rolled back.
			// Returning at 11500 instead starts a new session at 11500.
			if (t > mInvisibleTimestamp + SECTION_INTERRUPTION_TOLERANCE) {
				mVisibleTimestamp = t;
			} else {
				mInvisibleTimestamp = mInvisibleTimestampBackup;
			}
		}
	}

	@Override
	public void moveMainTaskToFront() {
		// A negative id means no main task is known.
		if (mMainTaskId >= 0) {
			moveTaskToFront(mMainTaskId);
		}
	}

	@Override
	public int numberOfActivities() {
		int count = 0;
		for (int i = 0; i < mTasks.size(); ++i) {
			count += mTasks.valueAt(i).size();
		}
		return count;
	}

	@Override
	public int numberOfActivitiesInMainTask() {
		return numberOfActivitiesInTask(mMainTaskId);
	}

	@Override
	public int numberOfActivitiesInTask(int taskId) {
		final LinkedList<Activity> list = mTasks.get(taskId);
		return (list != null) ? list.size() : 0;
	}

	@Override
	public void popActivity(Activity activity) {
		final int taskId = activity.getTaskId();
		final LinkedList<Activity> list = mTasks.get(taskId);
		if (list != null) {
			list.remove(activity);
			// An emptied task is dropped. If it was the main task, the id is cleared so that a
			// later new task can become main.
			if (list.size() == 0) {
				mTasks.delete(taskId);
				if (taskId == mMainTaskId) {
					mMainTaskId = -1;
				}
			}
		}
	}

	@Override
	public void pushActivity(Activity activity) {
		final int taskId = activity.getTaskId();
		LinkedList<Activity> list = mTasks.get(taskId);
		if (list == null) {
			list = new LinkedList<Activity>();
			mTasks.put(taskId, list);
			
			// Main-task detection runs only when a task is first seen and no main task is set. If
			// it throws, that task simply stays non-main.
			if (mMainTaskId < 0) {
				try {
					if (isMainTask(taskId, activity)) {
						mMainTaskId = taskId;
					}
				} catch (final Exception e) {
		            McLog.INSTANCE.w(TAG, e, "pushActivity(" + activity.toString() + ")");
				}
 			}
		}
		// Adding at the head keeps the newest activity first, so getLast in startActivity returns
		// the oldest activity of the task.
		list.addFirst(activity);
	}

	@Override
	public void startActivity(Intent intent, boolean asNewTask) {
		McLog.INSTANCE.d(TAG, "startActivity(), mMainTaskId = " + mMainTaskId + ", intent = " + intent.toString());
		try {
			if (mMainTaskId >= 0) {
				// The main task is brought forward first, and its oldest tracked activity then
				// starts the intent so the new activity joins that task.
				moveTaskToFront(mMainTaskId);
				
				final LinkedList<Activity> list = mTasks.get(mMainTaskId);
				final Activity activity = list.getLast();
				activity.startActivity(intent);
			} else {
				if (asNewTask) {
					intent = ActivityLauncherActivity.getIntent(getContext(), intent);
				}
				// Without a main task, the launch comes from the application context, which is not
				// an Activity, so FLAG_ACTIVITY_NEW_TASK is required.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
			}
		} catch (final Exception e) {
            McLog.INSTANCE.w(TAG, e, "startActivity()");
		}
	}

}
