/*
 * Keeps scheduled tasks in memory and in a ScheduledTaskStore, and drives them from one shared
 * AlarmManager alarm on the elapsed-realtime clock. Public calls and task results synchronize on
 * the instance and request a check through asyncCheckScheduleTasksLocked, which queues a
 * CheckSchedule on a one-thread executor. A check recalculates every task when the derived boot
 * time or time-zone offset has moved, collects due tasks, re-arms the alarm for the earliest
 * remaining one, then fires the due tasks in trigger order. Each reminder reports back through
 * handleTaskResult, which updates and persists the task.
 */
package com.zenrivio.stp.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.alivelock.AliveLock;
import com.zenrivio.stp.alivelock.AliveLockManagerDelegate;
import com.zenrivio.stp.annotation.FindBugsSuppressWarnings;
import com.zenrivio.stp.concurrent.BackgroundWorker;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.framework.GenericDelegable;
import com.zenrivio.stp.util.AlarmUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * This is an implementation of interface ScheduleManager.
 */
public class ScheduleManagerImpl extends GenericDelegable implements ScheduleManager {
    private static final String TAG = "ScheduleManagerImpl";
    /**
     * Largest drift, in ms, tolerated between a freshly derived boot time and mDeviceBootTime
     * before every task is recalculated; sampling two clocks a moment apart shifts the derived
     * value slightly.
     */
    private final static long BOOT_TIME_DEVIATION = 1000;
    private final static long POWER_AWAKE_TIMEOUT = 10000L;
    /**
     * Tasks keyed by uri; read and changed only while holding this instance's monitor.
     */
    private final HashMap<String, ScheduledTask> mTasks = new HashMap<>();
    private final PendingIntent mAlarmIntent;
    /**
     * Wall-clock time of boot, computed as currentTimeMillis minus elapsedRealtime; 0 means
     * unknown and forces recalculation. Adding elapsedRealtime to it gives the current wall-clock
     * time.
     */
    private long mDeviceBootTime = 0;
    /**
     * Elapsed-realtime value the alarm was last set for; Long.MAX_VALUE means no alarm. Tasks that
     * become due earlier than this request a new check.
     */
    private long mAlarmTriggerTime = Long.MAX_VALUE;
    private int mTimeZoneOffset;

    /**
     * With a single worker thread, checks submitted here run one at a time and never overlap.
     */
    private final ThreadPoolExecutor mExecutor = BackgroundWorker.newPrivateExecutor(
            1, "ScheduleManagerImpl");

    /**
     * Scratch list of due tasks, filled under the lock and drained after it within the same check.
     */
    private final ArrayList<ScheduledTask> mTmp = new ArrayList<>();
    private final ScheduledTaskStore mTaskStore = new ScheduledTaskStore(getContext());

    /**
     * constructor.
     * @param context context.
     */
    public ScheduleManagerImpl(@NonNull final Context context) {
        super(context);
        int flags = 0;
        // API 31 and later require a PendingIntent to state its mutability, so FLAG_IMMUTABLE is
        // added there. Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent that every
        // alarm reuses, so setting an alarm replaces the previous one.
        if (Build.VERSION.SDK_INT >= 31) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        mAlarmIntent = PendingIntent.getBroadcast(
                getContext(), 0, new Intent(getContext(), ScheduleEventReceiver.class), flags);
    }


    @FindBugsSuppressWarnings("RV_RETURN_VALUE_IGNORED_BAD_PRACTICE")
    private void asyncCheckScheduleTasksLocked() {
        // A check reads all state afresh, so one queued check covers any number of requests; a
        // check already running may have missed the new change, which is why one more is queued
        // behind it when the queue is empty.
        if (mExecutor.getQueue().isEmpty()) {
            mExecutor.submit(new CheckSchedule(getContext()));
        }
    }

    private boolean checkRecalculationLocked(final long bootTime, final int timeZoneOffset) {
        // Example: if the user sets the clock forward one hour, now moves by 3,600,000 ms while
        // elapsedRealtime does not, so the derived boot time differs by far more than
        // BOOT_TIME_DEVIATION and every task is recalculated. A reboot, a stored value of 0 or a
        // time-zone change have the same effect.
        return (mDeviceBootTime == 0)
                || (Math.abs(bootTime - mDeviceBootTime) > BOOT_TIME_DEVIATION)
                || (timeZoneOffset != mTimeZoneOffset);
    }

    private void checkScheduleTasks() {
        // Blocks until the framework has finished initializing before any task is read.
        Framework.getInstance(getContext()).waitUntilInitialized();
        final long now = System.currentTimeMillis();
        final long elapsed = SystemClock.elapsedRealtime();
        final long bootTime = now - elapsed;
        final int offset = TimeZone.getDefault().getOffset(now);
        synchronized (this) {
            if (checkRecalculationLocked(bootTime, offset)) {
                recalculateTasksLocked(now, bootTime, offset);
            }
            // Marks due tasks as executing and returns the earliest trigger among the rest, which
            // becomes the alarm time.
            final long nextTriggerTime = pickUpExpiredTasksLocked(elapsed, mTmp);
            setAlarmLocked(nextTriggerTime);
        }
        // Sorting and firing happen after the synchronized block, so reminders run without the
        // monitor held; the earliest-due tasks fire first.
        Collections.sort(mTmp, new TaskComparator());
        for(final ScheduledTask task : mTmp) {
            // The wall-clock time sampled at the start of this check travels through the callback
            // to onFinished.
            fireTask(task, now);
        }
        mTmp.clear();
    }

    private void fireTask(@NonNull final ScheduledTask task, final long bootTime) {
        McLog.INSTANCE.d(TAG, "fire: " + task);
        // Both callback methods hand the result to handleTaskResult: onPostpone passes the new
        // trigger time and onFinish passes null.
        task.fire(getContext(), new ScheduleCallback() {
            @Override
            public void onPostpone(final long newNextTriggerTime) {
                dispatchTaskResult(ScheduleManagerImpl.this, task, bootTime, newNextTriggerTime);
            }

            @Override
            public void onFinish() {
                dispatchTaskResult(ScheduleManagerImpl.this, task, bootTime, null);
            }
        });
    }

    public static void dispatchTaskResult(final ScheduleManagerImpl service,
                                           ScheduledTask task,
                                           long bootTime,
                                           @Nullable Long newNextTriggerTime) {
        service.handleTaskResult(task, bootTime, newNextTriggerTime);
    }

    private synchronized void handleTaskResult(
            @NonNull ScheduledTask task, final long bootTime, @Nullable Long newNextTriggerTime) {
        // Results are dropped for tasks that are not marked executing, or that delete() has
        // removed from mTasks since they fired.
        if (task.executing && mTasks.containsValue(task)) {
            final long now = mDeviceBootTime + SystemClock.elapsedRealtime();
            if (newNextTriggerTime == null) {
                task.onFinished(getContext(), now, mDeviceBootTime, bootTime);
            } else {
                task.onPostponed(getContext(), now, mDeviceBootTime, newNextTriggerTime);
            }
            mTaskStore.updateStates(task);
            // If the task now falls due before the armed alarm, a check is queued to move the
            // alarm earlier; with no alarm set (Long.MAX_VALUE), any finite time qualifies.
            if (task.nextTriggerTime < mAlarmTriggerTime) {
                asyncCheckScheduleTasksLocked();
            }
            McLog.INSTANCE.d(TAG, "finish: " + task);
        } else {
            McLog.INSTANCE.d(TAG, "invalid: " + task);
        }
    }

    private long pickUpExpiredTasksLocked(
            final long elapsedTime,
            @NonNull final Collection<ScheduledTask> expiredTasks) {
        // Example: with elapsedTime 10,000 and tasks due at 8,000, 12,000 and 15,000, the first is
        // marked executing and added, and 12,000 is returned. Tasks already executing are skipped
        // entirely, so they neither fire twice nor hold the alarm; with nothing left,
        // Long.MAX_VALUE is returned.
        long nextTriggerTime = Long.MAX_VALUE;
        for(final ScheduledTask task : mTasks.values()) {
            if(task.executing) continue;
            final long taskTriggerTime = task.nextTriggerTime;
            if(elapsedTime >= taskTriggerTime) {
                task.executing = true;
                expiredTasks.add(task);
            } else if(nextTriggerTime > taskTriggerTime) {
                nextTriggerTime = taskTriggerTime;
            }
        }
        return nextTriggerTime;
    }

    private void recalculateTasksLocked(final long now, final long bootTime, final int timeZoneOffset) {
        mDeviceBootTime = bootTime;
        mTimeZoneOffset = timeZoneOffset;
        // Storing 0 first means that if the process stops before the loop completes, initialize()
        // reads a boot time of 0 and recalculates everything again; the real values are written
        // only after every task is done.
        ScheduleSettings.set(getContext(), 0, 0);
        for (final ScheduledTask task : mTasks.values()) {
            if (task.recalculate(getContext(), now, bootTime)) {
                mTaskStore.updateStates(task);
                McLog.INSTANCE.d(TAG, "update: " + task);
            }
        }
        ScheduleSettings.set(getContext(), mDeviceBootTime, mTimeZoneOffset);
    }

    private void setAlarmLocked(final long triggerTime) {
        // Recorded even when AlarmManager is unavailable, so later comparisons in set() and
        // handleTaskResult still use this time.
        mAlarmTriggerTime = triggerTime;
        final AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        if (null == alarmManager) {
            McLog.INSTANCE.w(TAG, "failed to get AlarmManager");
            return;
        }
        long alarmTriggerTime = mAlarmTriggerTime;
        if (alarmTriggerTime != Long.MAX_VALUE) {
            // ELAPSED_REALTIME_WAKEUP reads triggerTime on the elapsed-realtime clock and wakes
            // the device when it is reached.
            AlarmUtils.set(alarmManager, AlarmManager.ELAPSED_REALTIME_WAKEUP, alarmTriggerTime, mAlarmIntent);
            McLog.INSTANCE.d(TAG, "set alarm to [" +
                    (triggerTime - SystemClock.elapsedRealtime()) + "] milliseonds later.");
        } else {
            // With no pending task, the shared alarm is cancelled.
            alarmManager.cancel(mAlarmIntent);
            McLog.INSTANCE.d(TAG, "Stopped alarm.");
        }
    }

    @Override
    public synchronized void delete(@NonNull final String uri) {
        checkInitialization(true);
        checkNonNull(uri);
        // Removing the task from mTasks also makes handleTaskResult ignore any result still
        // pending for it; the alarm is left as it is, and a later check re-arms it.
        final ScheduledTask task = mTasks.remove(uri);
        if (task != null) {
            mTaskStore.delete(uri);
            McLog.INSTANCE.d(TAG, "delete: " + uri);
        }
    }

    @Nullable
    @Override
    public Schedule get(@NonNull final String uri) {
        synchronized (this) {
            checkInitialization(true);
            checkNonNull(uri);
            final ScheduledTask task = mTasks.get(uri);
            if (task == null) return null;
            // Builds a Schedule snapshot of the task using the current boot time.
            return task.getDetails(mDeviceBootTime);
        }
    }

    @NonNull
    @Override
    public String getName() {
        return ScheduleManager.NAME;
    }

    @Override
    public synchronized void initialize() {
        mDeviceBootTime = ScheduleSettings.getDeviceBootTime(getContext());
        mTimeZoneOffset = ScheduleSettings.getTimeZoneOffset(getContext());
        // Boot time and offset come from the previous run, so checkRecalculationLocked compares
        // the current clock against them.
        mTaskStore.load(mTasks);
        McLog.INSTANCE.d(TAG, "Loaded: " + mTasks);
        long now = System.currentTimeMillis();
        final long bootTime = now - SystemClock.elapsedRealtime();
        final int offset = TimeZone.getDefault().getOffset(now);
        if (checkRecalculationLocked(bootTime, offset)) {
            recalculateTasksLocked(now, bootTime, offset);
        } else {
            for(final ScheduledTask task : mTasks.values()) {
                // When neither boot time nor zone has changed, the only tasks recalculated and
                // saved are those whose nextTriggerTime is Long.MIN_VALUE, which Schedule.toString
                // labels as running.
                if(Long.MIN_VALUE==(task.nextTriggerTime)) {
                    task.recalculate(getContext(), now, mDeviceBootTime);
                    mTaskStore.updateStates(task);
                    McLog.INSTANCE.d(TAG, "update (during initialization): " + task);
                }
            }
        }
        // The first check is queued here and waits in waitUntilInitialized until the framework is
        // ready; super.initialize() runs last.
        asyncCheckScheduleTasksLocked();
        super.initialize();
    }

    public synchronized void onEvent(Intent intent) {
        // Every broadcast, whether an alarm or a time change, leads to the same full check; the
        // boot-time comparison in that check catches time changes.
        checkInitialization(true);
        asyncCheckScheduleTasksLocked();
    }

    @Override
    public synchronized void reset() {
        // Clears tasks in memory and in storage; the alarm and the stored boot time are left
        // untouched.
        mTasks.clear();
        mTaskStore.clear();
    }

    @Override
    public synchronized void set(
            @NonNull final String uri,
            @NonNull final ScheduleTrigger trigger,
            @NonNull final ScheduleReminder reminder) {
        checkInitialization(true);
        checkNonNull(uri, trigger, reminder);
        final long now = mDeviceBootTime + SystemClock.elapsedRealtime();
        ScheduledTask task = mTasks.get(uri);
        if (null == task) {
            task = new ScheduledTask(uri, trigger, reminder, now, 0, 0, 0);
            mTasks.put(uri, task);
        } else {
            task.trigger = trigger;
            task.reminder = reminder;
        }
        task.recalculate(getContext(), now, mDeviceBootTime);
        mTaskStore.save(task);
        // A check is queued only when this task is due before the armed alarm; otherwise the
        // existing alarm already fires early enough.
        if(task.nextTriggerTime < mAlarmTriggerTime) {
            asyncCheckScheduleTasksLocked();
        }
        McLog.INSTANCE.d(TAG, "set: " + task);
    }

    /**
     * sort tasks by next trigger time.
     */
    @FindBugsSuppressWarnings("SE_COMPARATOR_SHOULD_BE_SERIALIZABLE")
    public static final class TaskComparator implements Comparator<ScheduledTask> {

        /**
         * The constructor is private, so only this class creates comparators.
         */
        private TaskComparator() {
        }

        @Override
        public final int compare(final ScheduledTask left, final ScheduledTask right) {
            return Long.compare(left.nextTriggerTime, right.nextTriggerTime);
        }
    }

    /**
     * Runs a schedule check on the given manager.
     */
    public static void runScheduleCheck(ScheduleManagerImpl schedule) {
        schedule.checkScheduleTasks();
    }

    /**
     * check the schedule tasks in backgound.
     */
    public final class CheckSchedule implements Runnable {
        private final Context mContext;
        private final AliveLock mAliveLock;

        /**
         * Constructor of CheckSchedule.
         * @param context current context
         */
        public CheckSchedule(@NonNull final Context context) {
            // Holds the application context rather than the context passed in.
            mContext = context.getApplicationContext();
            // Locks are taken when the check is queued, so the device stays awake while the check
            // waits in the executor queue.
            mAliveLock = new AliveLockManagerDelegate(context).acquireAliveLock(TAG);
            mAliveLock.acquireWakeLock(context, 1, POWER_AWAKE_TIMEOUT);
        }

        @Override
        public final void run() {
            // The wake lock is taken again with a fresh timeout, since waiting in the queue may
            // have used up the first one.
            mAliveLock.acquireWakeLock(mContext, 1, POWER_AWAKE_TIMEOUT);
            try {
                // Exceptions from the check are logged, so the release below still runs.
                runScheduleCheck(ScheduleManagerImpl.this);
            } catch (final Exception e) {
                McLog.INSTANCE.w(TAG, "FirerTask.run()", e);
            }
            mAliveLock.release(mContext);
        }
    }

}
