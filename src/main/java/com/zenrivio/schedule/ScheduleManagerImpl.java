/*
 * Keeps scheduled tasks keyed by URI in memory, mirrors them to an SQLite task store, and fires
 * their reminders when due. Trigger times are held relative to device boot, so the class also
 * tracks the wall-clock boot time and the time zone offset, and recalculates every task when
 * either shifts. Public calls and alarm events only change state under the object lock and queue a
 * check on a background executor. That check collects due tasks, re-arms one wake-up alarm for the
 * earliest remaining task, and then fires the due reminders outside the lock. Each reminder
 * reports back through a callback that either completes or postpones its task.
 */
package com.zenrivio.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemClock;

import com.zenrivio.android.alivelock.AliveLock;
import com.zenrivio.android.alivelock.AliveLockManagerDelegate;
import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.utils.AlarmUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;

public class ScheduleManagerImpl extends GenericDelegable
implements ScheduleManager {

    private static final String TAG = "ScheduleManagerImpl";
    /**
     * Caps each wake-lock acquisition at 10 seconds, so a stalled check cannot keep the CPU on
     * beyond that.
     */
    private static final long POWER_AWAKE_TIMEOUT = 10 * 1000;
    /**
     * Current time and uptime are read at slightly different instants, so a recomputed boot time
     * wobbles by a few milliseconds. Only a shift of more than one second, such as a reboot or a
     * wall-clock change, forces recalculation.
     */
    private static final long BOOT_TIME_DEVIATION = 1 * 1000;

    public ScheduleManagerImpl(final Context context) {
        super(context);
    } //ScheduleManagerImpl

	/**
	 * One check pass queued on the executor. The constructor runs on the submitting thread and
	 * already takes the wake lock, so the device stays awake while the pass waits in the queue.
	 */
	public final class CheckScheduleTask extends TraceableRunnable {
        private final Context appContext;
        private ScheduleManagerImpl owner = ScheduleManagerImpl.this;
        private final AliveLock wakeLock;
        
        public CheckScheduleTask(final Context context) {
            super("ScheduleManagerImpl", "CheckSchedule");
            this.appContext = context.getApplicationContext();
            final AliveLockManagerDelegate wakeLockMgr = new AliveLockManagerDelegate(context);
            wakeLock = wakeLockMgr.acquireAliveLock(TAG);
            wakeLock.acquireWakeLock(context, PowerManager.PARTIAL_WAKE_LOCK, POWER_AWAKE_TIMEOUT);
        }

        @Override
        public final void run() {
            // Acquired again with a fresh 10-second timeout when the pass actually starts, because
            // the constructor's timeout counted from submission.
            wakeLock.acquireWakeLock(appContext, PowerManager.PARTIAL_WAKE_LOCK, POWER_AWAKE_TIMEOUT);
            try {
                ScheduleManagerImpl.runScheduleCheck(owner);
            } catch (final Exception e) {
                McLog.INSTANCE.w(TAG, e, "FirerTask.run()");
            }
            // Reached after any Exception, since the catch above swallows it, so the pass always
            // ends its wake lock.
            wakeLock.release(appContext);
        }
    }

	/**
	 * Sorts due tasks by their boot-relative trigger time, earliest first, so reminders fire in
	 * the order they fell due.
	 */
	@FindBugsSuppressWarnings("SE_COMPARATOR_SHOULD_BE_SERIALIZABLE")
    public static final class TaskTimeComparator implements Comparator {
		private TaskTimeComparator() {
		}

		@Override
		public final int compare(final Object lhs, final Object rhs) {
			final ScheduleTask lhsTask = (ScheduleTask) lhs;
			final ScheduleTask rhsTask = (ScheduleTask) rhs;
			return (int) (lhsTask.nextTriggerTime - rhsTask.nextTriggerTime);
		}
	}

    /**
     * Wall-clock boot time in ms (current time minus elapsed realtime), used to convert between
     * boot-relative trigger times and wall-clock times. A stored value of 0 means unknown.
     */
    private long mDeviceBootTime;
    /**
     * Time zone offset in ms that was in effect when trigger times were last computed. A change
     * forces recalculation because timed triggers work in local time.
     */
    private int mTimeZoneOffset;
	/**
	 * Guarded by this object's lock and mirrored row by row in mTaskStore.
	 */
	private final Map<String, ScheduleTask> mTasks = new HashMap<String, ScheduleTask>();
    /**
     * Elapsed-realtime instant the alarm is armed for, or Long.MAX_VALUE when no alarm is set. set
     * and handleTaskResult queue a check only when a task now falls due before it.
     */
    private long mAlarmTriggerTime = Long.MAX_VALUE;
    private final ThreadPoolExecutor mExecutor = BackgroundWorker.newPrivateExecutor(1, TAG);
    /**
     * Scratch list of due tasks. It is filled under the lock, fired after the lock is released,
     * and cleared at the end of every pass.
     */
    private final List<ScheduleTask> mTmp = new ArrayList<ScheduleTask>();
    private final ScheduledTaskStore mTaskStore = new ScheduledTaskStore(getContext());
    /**
     * The same PendingIntent is used both to set and to cancel the alarm, so a cancel matches the
     * alarm that was set.
     */
    private final PendingIntent mAlramIntent = PendingIntent.getBroadcast(getContext(), 0,
            new Intent(getContext(), ScheduleEventReceiver.class),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    
    public static void runScheduleCheck(final ScheduleManagerImpl owner) {
        owner.checkScheduleTasks();
    }

    /**
     * Coalesces requests: a check is queued only if none is already waiting, because a waiting
     * check will read the latest state anyway. A pass that is already running does not count, so a
     * change made during it still gets a later pass. Every caller holds the object lock.
     */
    private void asyncCheckScheduleTasksLocked() {
        if (mExecutor.getQueue().isEmpty()) {
            mExecutor.submit(new CheckScheduleTask(this.getContext()));
        }
    }

    public static void applyTaskResult(final ScheduleManagerImpl owner, final ScheduleTask task, final long fireTime, final Long postponedTime) {
        owner.handleTaskResult(task, fireTime, postponedTime);
    }

    /**
     * Not synchronized as a whole, so reminders can fire without the lock held.
     */
    private final void checkScheduleTasks() {
        final Framework framework = Framework.getInstance(this.getContext());
        framework.waitUntilInitialized();

        final long rtcTime = System.currentTimeMillis();
        final long upTime = SystemClock.elapsedRealtime();
        // Example: a current time of 5,000,000 and an uptime of 2,000,000 give a boot time of
        // 3,000,000. Setting the wall clock forward an hour moves the result to 6,600,000.
        final long deviceBootTime = rtcTime - upTime;
        final int timeZoneOffset = TimeZone.getDefault().getOffset(rtcTime);

        long nextTriggerTime;

        synchronized(this) {
            // A reboot, a wall-clock jump beyond BOOT_TIME_DEVIATION, or a new zone offset each
            // invalidate the stored boot-relative times.
            if ((Math.abs(deviceBootTime - mDeviceBootTime) > BOOT_TIME_DEVIATION) || (timeZoneOffset != mTimeZoneOffset)) {
                recalculateTasksLocked(rtcTime, deviceBootTime, timeZoneOffset);
            }
            // Flags due tasks as executing so later passes skip them, and returns the earliest
            // pending trigger.
            nextTriggerTime = pickUpExpiredTasksLock(upTime, mTmp);
            // Armed while the lock is still held, so mAlarmTriggerTime always matches the alarm
            // that set and handleTaskResult compare against.
            setAlarmLocked(nextTriggerTime);
        }

        // The tasks are sorted outside the lock. They are already flagged as executing, so other
        // passes leave them alone.
        Collections.sort(mTmp, new TaskTimeComparator());

        for (final ScheduleTask task : mTmp) {
            fireTask(task, rtcTime);
        }
        mTmp.clear();
    }

    /**
     * Passes the postpone count to the reminder. The reminder's outcome returns through the
     * callback into handleTaskResult, under the lock, along with this pass's rtcTime as the fire
     * time.
     */
    private final void fireTask(final ScheduleTask task, final long rtcTime) {
        McLog.INSTANCE.d(TAG, "fire: " + task);

        final Context appContext = this.getContext();
        final ScheduleManagerImpl owner = this;

        task.reminder.fire(appContext, task.postponedCount,
            new ScheduleCallback() {
                public final void onFinish() {
                    applyTaskResult(owner, task, rtcTime, null);
                }
    
                public final void onPostpone(final long postponedTime) {
                    applyTaskResult(owner, task, rtcTime, postponedTime);
                }
            }
        );
    }

    /**
     * Drops a result when the task is no longer executing, or when this exact object has left the
     * map, for example because it was deleted. In either case the result no longer belongs to the
     * task's current state.
     */
    private final synchronized void handleTaskResult(final ScheduleTask task, final long rtcTime, final Long postponedTime) {
        if (!task.executing || (mTasks.containsValue(task) == false)) {
            McLog.INSTANCE.d(TAG, "invalid: " + task);
            return;
        }

        final long upTime = SystemClock.elapsedRealtime();
        // The current wall-clock time is derived from the stored boot time, so it stays on the
        // same basis as the boot-relative trigger times.
        final long nowTime = upTime + mDeviceBootTime;

        // A completed firing records the fire time, bumps fireCount, clears postponements and
        // computes the next trigger from that fire time.
        if (postponedTime == null) {
            task.executing = false;
            task.previousFireTime = rtcTime;
            task.fireCount++;
            task.postponedCount = 0;
            task.recalculate(this.getContext(), nowTime, mDeviceBootTime);
        } else {
            task.executing = false;
            // Long.MIN_VALUE means set() or a recalculation marked the task while it was firing.
            // The new schedule then takes precedence, and the postponement is dropped.
            if (Long.MIN_VALUE != task.nextTriggerTime) {
                // Reduces to uptime plus postponedTime. For example, an uptime of 50,000 and a
                // postponement of 30,000 give 80,000.
                task.nextTriggerTime = nowTime + postponedTime.longValue() - mDeviceBootTime;
                task.postponedCount++;
            } else {
                // task is updated after firing start
                task.recalculate(this.getContext(), nowTime, mDeviceBootTime);
            }
        }

        // Only the time and count columns change here, because the trigger and reminder are
        // untouched.
        mTaskStore.updateTimes(task);

        if (task.nextTriggerTime < mAlarmTriggerTime) {
            asyncCheckScheduleTasksLocked();
        }
        McLog.INSTANCE.d(TAG, "finish: " + task);
    }

    /**
     * @CalledBy {@link ScheduleManagerImpl.checkScheduleTasks()}
     */
    private final long pickUpExpiredTasksLock(final long upTime, Collection<ScheduleTask> expiredTasks) {
        // Stays Long.MAX_VALUE when nothing is pending, which makes setAlarmLocked cancel the
        // alarm. Stopped tasks hold Long.MAX_VALUE, so they are never due and never the earliest.
        long nextTriggerTime = Long.MAX_VALUE;

        for (final ScheduleTask task : mTasks.values()) {
            // A task that is already firing is neither picked again nor counted for the alarm. Its
            // result queues a check if its new time falls before the armed alarm.
            if (task.executing) {
                continue;
            }

            // Due tasks are compared on the boot-relative scale, so a trigger clamped to 0 is
            // always due.
            if (upTime >= task.nextTriggerTime) {
                task.executing = true;
                expiredTasks.add(task);
            }
            else if (nextTriggerTime > task.nextTriggerTime) {
                nextTriggerTime = task.nextTriggerTime;
            }
        }

        return nextTriggerTime;
    }

    /**
     * Each task is recomputed with rtcTime as the current time, and only tasks whose trigger
     * changed are written back.
     */
    private final void recalculateTasksLocked(final long rtcTime, final long deviceBootTime, final int timeZoneOffset) {
        mDeviceBootTime = deviceBootTime;
        mTimeZoneOffset = timeZoneOffset;

        // clear the stored boot time before recalculating
        BootTimeStore.store(this.getContext(), 0, 0);

        // While the stored boot time is 0, a restart makes initialize adopt the current boot time,
        // so a pass cut short midway is never paired with the old value.
        for (ScheduleTask task : mTasks.values()) {
            if (task.recalculate(this.getContext(), rtcTime, mDeviceBootTime)) {
                mTaskStore.updateTimes(task);
                McLog.INSTANCE.d(TAG, "update: " + task);
            }
        }
        // Written only after the task times are updated.
        BootTimeStore.store(this.getContext(), mDeviceBootTime, mTimeZoneOffset);
    }

    /**
     * Uses ELAPSED_REALTIME_WAKEUP because trigger times are boot-relative, and that clock does
     * not move when the wall clock is changed.
     */
    private final void setAlarmLocked(final long nextTriggerTime) {
        mAlarmTriggerTime = nextTriggerTime;

        final AlarmManager alarmMgr = (AlarmManager) this.getContext().getSystemService(Context.ALARM_SERVICE);
        if (Long.MAX_VALUE != mAlarmTriggerTime) {
            AlarmUtils.set(alarmMgr, AlarmManager.ELAPSED_REALTIME_WAKEUP, mAlarmTriggerTime, mAlramIntent);
            McLog.INSTANCE.d(TAG, "set alarm to [" + (nextTriggerTime - SystemClock.elapsedRealtime()) + "] milliseonds later.");
        } else {
            alarmMgr.cancel(mAlramIntent);
            McLog.INSTANCE.d(TAG, "Stopped alarm.");
        }
    }

    /**
     * Removes the task from memory and storage. A firing still in progress has its later result
     * ignored, because the task is no longer in the map.
     */
    @Override
    public synchronized void delete(final String uri) {
        initializationCheck(true);

        final ScheduleTask task = mTasks.remove(uri);
        if (task != null) {
            mTaskStore.deleteByUri(uri);
            McLog.INSTANCE.d(TAG, "delete: " + uri);
        }
    }

    /**
     * Returns a snapshot whose trigger time is converted back to wall-clock time. For example, a
     * boot time of 3,000,000 plus a relative time of 80,000 gives 3,080,000. The stopped and
     * running sentinels pass through unchanged.
     */
    @Override
    public Schedule get(final String uri) {
        synchronized(this) {
            initializationCheck(true);

            final ScheduleTask task = mTasks.get(uri);
            if (task == null) {
                return null;
            }

            final long deviceBootTime = mDeviceBootTime;
            long nextTriggerTime = task.nextTriggerTime;
            if ((Long.MAX_VALUE != nextTriggerTime) && (Long.MIN_VALUE != nextTriggerTime)) {
                nextTriggerTime += deviceBootTime;
            }

            return new Schedule(
                task.uri, task.trigger, task.reminder,
                task.previousFireTime, nextTriggerTime, task.fireCount);
        }
    }

    @Override
    public String getName() {
        return "mfe.schedule";
    }

    /**
     * Restores the boot time, offset and tasks from storage, then queues the first check so an
     * alarm gets armed.
     */
    @Override
    public synchronized void initialize() {
    	mDeviceBootTime = ((SettingsStorage) new StorageManagerDelegate(this.getContext()).getStorage("schedule.settings"))
    	        .getLong("boot_time", 0L);
    	mTimeZoneOffset = ((SettingsStorage) new StorageManagerDelegate(this.getContext()).getStorage("schedule.settings"))
    	        .getInt("timezone_offset", 0);

        final long rtcTime = System.currentTimeMillis();
        final long deviceBootTime = rtcTime - SystemClock.elapsedRealtime();

        // A value of 0 means nothing was stored or a recalculation was interrupted, so the current
        // boot time is adopted. A stale nonzero value after a reboot is left for the first check
        // to detect.
        if (mDeviceBootTime == 0) {
            mDeviceBootTime = deviceBootTime;
            mTimeZoneOffset = TimeZone.getDefault().getOffset(rtcTime);
            BootTimeStore.store(this.getContext(), mDeviceBootTime, mTimeZoneOffset);
        }

        // Loaded tasks start with executing false, because that flag is not stored.
        mTaskStore.loadAll(mTasks);
        McLog.INSTANCE.d(TAG, "Loaded: " + mTasks);

        // recalculate tasks left in running state
        for (ScheduleTask task : mTasks.values()) {
            // A task stored as running here never reported back to this instance, so its next
            // trigger is computed afresh.
            if (Long.MIN_VALUE == task.nextTriggerTime) {
                task.recalculate(this.getContext(), rtcTime, mDeviceBootTime);
                mTaskStore.updateTimes(task);
                McLog.INSTANCE.d(TAG, "update (during initialization): " + task);
            }
        }

        // run initial check to setup alarm
        asyncCheckScheduleTasksLocked();

        super.initialize();
    }

    /**
     * Only queues a check; all the work happens on the executor.
     */
    public synchronized void onEvent(final Intent intent) {
        initializationCheck(true);
        asyncCheckScheduleTasksLocked();
    }

    /**
     * The armed alarm is not cancelled here. The next check finds no tasks and cancels it.
     */
    @Override
    public synchronized void reset() {
        mTasks.clear();
        mTaskStore.clear();
    }

    /**
     * Creates the task for uri, or replaces the trigger and reminder of an existing one.
     */
    @Override
    public synchronized void set(final String uri, final ScheduleTrigger trigger, final ScheduleReminder reminder) {
        initializationCheck(true);

        // Uses the stored boot time rather than the live clock, which keeps this value consistent
        // with the boot-relative times.
        final long nowTime = mDeviceBootTime + SystemClock.elapsedRealtime();

        ScheduleTask task = mTasks.get(uri);

        if (task == null) {
            // A new task gets the creation time as its previous fire time and zeroed counts.
            task = new ScheduleTask(uri, trigger, reminder, nowTime, 0, 0, 0);
            mTasks.put(uri, task);
        } else {
            // An existing task keeps its fire history and counts.
            task.trigger = trigger;
            task.reminder = reminder;
        }

        // If the task is firing, this sets it to Long.MIN_VALUE, so handleTaskResult recomputes
        // with the new trigger instead of applying a postponement.
        task.recalculate(this.getContext(), nowTime, mDeviceBootTime);
        // A full row write is needed because the trigger and reminder may have changed.
        mTaskStore.save(task);

        if (task.nextTriggerTime < mAlarmTriggerTime) {
            asyncCheckScheduleTasksLocked();
        }
        McLog.INSTANCE.d(TAG, "set: " + task);
    }
}
