/*
 * Keeps scheduled tasks in an in-memory map keyed by id and mirrored to an SQLite store, and runs
 * each one when a computed trigger point is accepted by every moment tracker. A task's trigger
 * produces a collection of moments. For each moment, the trackers are asked in order whether to
 * defer; when none defer, tracking for the task stops, it is marked executing and its executor is
 * forced. Tracker, time-change and finish callbacks all post work onto a private executor, which
 * mutates task state under mLock and forces executors outside it. initialize must run first: it
 * builds the trackers, loads stored tasks and queues setupTasks. A finished task records success
 * or a retry delay and is then rescheduled.
 */
package com.zenrivio.android.schedule;

import android.content.Context;
import android.util.Pair;

import com.zenrivio.android.alivelock.AliveTask;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.android.utils.SQLitePersistableStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * @deprecated
 * @see ScheduleManager
 */
@Deprecated
public class ScheduleManagerImpl extends GenericDelegable
    implements ScheduleManager
{
    private static final String TAG = "ScheduleManagerImpl";

    /**
     * Passed as the last argument of every AliveTask built in runOnExecutor.
     */
    private static final long EXECUTOR_AWAKE_TIMEOUT = 5000L;  // 5s

    /**
     * Guards task fields, changes to mTasks, store writes and all tracker calls; methods ending in
     * Locked expect the caller to hold it.
     */
    private final Object                mLock = new Object();

    /**
     * Assigned in initialize, so it is null until then.
     */
    private SQLitePersistableStore<ScheduleTask> mStore;
    /**
     * The instance stored here is the task's identity: a callback holding a deleted or replaced
     * instance fails isValidTaskLocked.
     */
    private final ConcurrentMap<String, ScheduleTask> mTasks = new ConcurrentHashMap<>();
    /**
     * Insertion order is the order in which startTaskMomentTrackingLocked consults trackers:
     * network, charging, battery, then idle.
     */
    private final Collection<MomentTracker> mTrackers = new ArrayList<>();

    private final Executor mExecutor = BackgroundWorker.newPrivatePriorityExecutor(
        1, TAG
    );

    private TimeCoordinator mTimeCoordinator;

    public ScheduleManagerImpl(Context context) {
        super(context);
    }

    // region Callbacks to schedule tasks

    public final class TimeChangeListener implements TimeCoordinator.TimeChangeListener {
        private ScheduleManagerImpl owner = ScheduleManagerImpl.this;

        @Override
        public final void onTimeChanged() {
            owner.onTimeChanged();
        }
    }

    public final class TaskFinishCallback implements ScheduleCallback {
        private ScheduleManagerImpl     owner = ScheduleManagerImpl.this;
        /**
         * Cleared on the first result, so only the first of onFinish or onPostpone is reported and
         * any later call is ignored.
         */
        private final AtomicReference<ScheduleTask> task;

        private TaskFinishCallback(ScheduleTask task) {
            this.task = new AtomicReference<>(task);
        }

        @Override
        public final void onFinish() {
            final ScheduleTask task = this.task.getAndSet(null);
            // Null means a result was already delivered through this callback.
            if (task != null)
                owner.onTaskFinished(task, true, 0);
        }

        @Override
        public final void onPostpone(long retryIn) {
            final ScheduleTask task = this.task.getAndSet(null);
            // A postpone reports failure with its retry delay.
            if (task != null)
                owner.onTaskFinished(task, false, retryIn);
        }
    }

    public final class TrackerCallback implements MomentTracker.TrackerListener {
        private ScheduleManagerImpl owner = ScheduleManagerImpl.this;

        @Override
        public final void onTrigger(ScheduleTask task, TriggerPoint point) {
            // Both forms only queue work on the executor; validity is checked there under mLock.
            owner.onTaskMomentTriggered(task, point);
        }

        @Override
        public final void onTriggers(Collection<Pair<ScheduleTask, TriggerPoint>> points) {
            owner.onTaskMomentTriggered(points);
        }
    }
    // endregion

    // region Util to access Tasks
    /**
     * Specified task is valid if it is still in the task list.
     * This method assumes to be synchronized by mLock.
     *
     * @param task the task to be validated.
     * @return true if the specified task is valid otherwise false.
     */
    private boolean isValidTaskLocked(ScheduleTask task) {
        // Compares identity, not just the id, so a stale reference to a task that was deleted and
        // re-added under the same uri is rejected.
        return task == mTasks.get(task.uri);
    }

    /**
     * Specified (task, point) is valid if `moment` is still
     * associated with the task and the task is not removed from the task list.
     * This method assumes to be synchronized by mLock.
     *
     * @param task the task to be validated.
     * @param point the moment to be validated.
     * @return true if the (task, point) is valid
     */
    private boolean isValidTaskMomentLocked(ScheduleTask task, TriggerPoint point) {
        // moments is null after a successful run or a forced reset, which makes every earlier
        // moment invalid; contains matches the same TriggerPoint instance because TriggerPoint has
        // no equals override.
        final Collection<TriggerPoint> points = task.moments.get();
        return points != null && points.contains(point) && isValidTaskLocked(task);
    }
    // endregion

    // region System time change
    private void adjustTasksOnTimeChanged() {
        // A non-null snapshot means a change was detected; the snapshot is saved only after every
        // task has been rescheduled.
        TimeCoordinator.TimeSnapshot shot = mTimeCoordinator.snapshotIfChanged();
        if (shot != null) {
            McLog.INSTANCE.d(TAG, "Time changed.");
            // force is true, so each task's trigger points are recomputed instead of reusing the
            // old moments.
            for (ScheduleTask task : mTasks.values())
                scheduleTaskExecution(task, true);
            mTimeCoordinator.saveSnapshot(shot);
        }
    }

    private void onTimeChanged() {
        // Delegates to the executor so the reschedule runs under the same serialization as the
        // other callbacks.
        runOnExecutor(
            new TraceableRunnable("ScheduleManagerImpl", "onTimeChanged") {
                @Override
                public final void run() {
                    adjustTasksOnTimeChanged();
                }
            }, 400
        );
    }
    // endregion

    // region Task result
    private void onTaskFinished(ScheduleTask task, boolean succeeded, long delay) {
        // The result is applied on the executor, not on the thread that called the callback.
        runOnExecutor(
            new TraceableRunnable("ScheduleManagerImpl", "onTaskFinished"){
                @Override
                public final void run() {
                    setTaskResult(task, succeeded, delay);
                }
            }, 100
        );
    }

    private void setTaskResult(ScheduleTask task, boolean succeeded, long delay) {
        McLog.INSTANCE.d(TAG,
            "Task execution finished(succeeded = " + succeeded + ", delay = " + delay +  "): " + task
        );
        synchronized (mLock) {
            // A task that is not executing or no longer in the map has its result dropped, which
            // covers deletion or replacement while it ran.
            if (!task.executing || !isValidTaskLocked(task))
                return;
            if (succeeded) {
                // On success, lastRun moves to now and moments is cleared, so the reschedule below
                // computes fresh points from the new lastRun.
                task.lastRun = System.currentTimeMillis();
                ++task.executionCount;
                task.moments.set(null);
            } else {
                // On postpone, latency is an absolute time: a delay of 60000 at time T stores T +
                // 60000. moments is kept, so the same points are tracked again.
                task.latency = System.currentTimeMillis() + delay;
                ++task.retryCount;
            }
            mStore.save(task);
            // Cleared after the save and still under the lock, so no other executor task sees the
            // task as idle before its result is stored.
            task.executing = false;
        }
        // force is false: after success moments is null and points are recomputed; after a
        // postpone the kept moments are re-tracked.
        scheduleTaskExecution(task, false);
    }
    // endregion

    // region Task moments trigger
    private void onTaskMomentTriggered(ScheduleTask task, TriggerPoint trigger) {
        runOnExecutor(new TraceableRunnable("ScheduleManagerImpl", "onTaskMomentTriggered") {
            @Override
            public void run() {
                // Only this one moment is re-evaluated, not the task's other moments.
                scheduleTaskExecutionAtMoment(task, trigger);
            }
        }, 100);
    }

    private void onTaskMomentTriggered(Collection<Pair<ScheduleTask, TriggerPoint>> moments) {
        runOnExecutor(new TraceableRunnable("ScheduleManagerImpl", "onTaskMomentTriggered") {
            @Override
            public void run() {
                // Pairs are processed one by one in the collection's order, each under its own
                // lock acquisition.
                for (Pair<ScheduleTask, TriggerPoint> moment : moments)
                    scheduleTaskExecutionAtMoment(moment.first, moment.second);
            }
        }, 100);
    }

    private ScheduleExecutor prepareTaskExecutionAtMomentLocked(ScheduleTask task,
                                                                TriggerPoint     trigger)
    {
        // Null means some tracker deferred, and the moment stays tracked until a tracker reports
        // it ready.
        if (!startTaskMomentTrackingLocked(task, trigger))
            return null;

        // Every tracker has accepted, so observers for all of this task's moments are cancelled
        // before it is marked executing.
        stopTaskMomentTrackingLocked(task);
        task.executing = true;
        return task.executor.get();
    }

    /**
     * Start observing the trigger points.
     *
     * @return Not null if should run this task immediately.
     */
    private ScheduleExecutor prepareTaskExecutionLocked(ScheduleTask task) {
        // Moments are tried in collection order and the first fully accepted one wins; earlier
        // moments that were deferred keep their tracker observers.
        for (TriggerPoint trigger : task.moments.get()) {
            ScheduleExecutor executor = prepareTaskExecutionAtMomentLocked(task, trigger);
            if (executor != null)
                return executor;
        }
        return null;
    }

    private void scheduleTaskExecutionAtMoment(ScheduleTask task, TriggerPoint moment) {
        ScheduleExecutor executor = null;
        // Both checks run under the lock, so a task that started executing or lost this moment in
        // the meantime is skipped.
        synchronized (mLock) {
            // If this task is being executed, it shouldn't be scheduled at this moment
            if (!task.executing && isValidTaskMomentLocked(task, moment))
                executor = prepareTaskExecutionAtMomentLocked(task, moment);
        }
        // The executor is forced outside the lock, as in scheduleTaskExecution.
        if (executor != null)
            forceTask(task, executor);
    }

    /**
     * Schedule task execution and start observing the trigger point specified in the task.
     *
     * @param task The task to be scheduled.
     * @param force If force is true, it means that we always recalculate the trigger time,
     *              even though it has been calculated previously and hasn't expired.
     */
    private void scheduleTaskExecution(ScheduleTask task, boolean force) {
        McLog.INSTANCE.d(TAG, "Scheduling task(reset = " + force + "): " + task);
        ScheduleExecutor executor = null;
        ScheduleTrigger trigger = null;
        boolean recalculate;
        synchronized (mLock) {
            // A task deleted or replaced before this queued work ran is ignored.
            if (!isValidTaskLocked(task))
                return;
            // An executing task is never tracked again here. With force, its moments are cleared
            // and saved, so even a postponed result later triggers a full recalculation.
            if (task.executing) {
                if (force) {
                    stopTaskMomentTrackingLocked(task);
                    task.moments.set(null);
                    mStore.save(task);
                }
                return;
            }
            // Recalculate when forced or when no moments exist yet, for example after a success or
            // a trigger change in set.
            recalculate = force || task.moments.get() == null;
            if (recalculate)
                trigger = task.trigger.get();
            else
                executor = prepareTaskExecutionLocked(task);
        }
        // The lock is released between the two blocks, so the second block must validate again
        // before writing.
        if (recalculate) {
            // The trigger points are calculated outside the lock.
            Collection<TriggerPoint> points =
                trigger.getNextTriggerPoint(getContext(), task.lastRun);
            synchronized (mLock) {
                // Skip if the task has been removed or its trigger replaced meanwhile.
                if (!isValidTaskLocked(task) || !trigger.equals(task.trigger.get()))
                    return;
                // New points start with no latency and no retries, so retryCount passed to force
                // restarts at 0.
                task.moments.set(points);
                task.latency = 0;
                task.retryCount = 0;
                mStore.save(task);
                executor = prepareTaskExecutionLocked(task);
            }
        }
        // NOTE: the execution should be outside the lock.
        if (executor != null) {
            // The executor is called without mLock, so its callbacks can re-enter this class
            // freely.
            forceTask(task, executor);
        }
    }
    // endregion

    private void forceTask(ScheduleTask task, ScheduleExecutor executor) {
        McLog.INSTANCE.d(TAG, "Forcing task: " + task);
        // A fresh TaskFinishCallback is made per force, so each run reports at most one result.
        executor.force(getContext(), task.retryCount, new TaskFinishCallback(task));
    }

    private void runOnExecutor(Runnable task, int guardTime) {
        // Every piece of queued work is wrapped in an AliveTask with the caller's guard time and
        // the shared awake timeout.
        mExecutor.execute(new AliveTask(getContext(), task, guardTime, EXECUTOR_AWAKE_TIMEOUT));
    }

    // region Interface: ScheduleManager
    @Override
    public ScheduleManager.Schedule get(String scheduledId) {
        // When initializationCheck fails, null is returned, the same as for an unknown id.
        if (initializationCheck(true)) {
            synchronized (mLock) {
                final ScheduleTask task = mTasks.get(scheduledId);
                if (task != null) {
                    // The returned Schedule is built from the fields read under the lock.
                    return new ScheduleManager.Schedule(
                        task.uri, task.trigger.get(), task.executor.get(), task.lastRun, task.executionCount
                    );
                }
            }
        }
        return null;
    }

    @Override
    public void set(String scheduledId, ScheduleTrigger trigger, ScheduleExecutor executor) {
        McLog.INSTANCE.d(TAG, "set(" + scheduledId + ", " + trigger + ", " + executor + ")");
        if (!initializationCheck(true))
            return;
        synchronized (mLock) {
            ScheduleTask task = mTasks.get(scheduledId);
            // A new task's lastRun is set to now, so its first trigger calculation counts from
            // when it was added rather than from zero.
            if (task == null) {
                task = new ScheduleTask(scheduledId);
                task.lastRun = System.currentTimeMillis();
                mTasks.put(scheduledId, task);
            } else {
                stopTaskMomentTrackingLocked(task);
                task.moments.set(null);
            }
            task.executor.set(executor);
            task.trigger.set(trigger);
            mStore.save(task);
            // An executing task is not queued here: its result later calls scheduleTaskExecution,
            // and the cleared moments make that recompute from the new trigger.
            if (!task.executing) {
                final ScheduleTask taskRef = task;
                // Scheduling is posted to the executor so the trigger calculation does not run on
                // the caller's thread or under mLock.
                runOnExecutor(new TraceableRunnable("ScheduleManagerImpl", "set") {
                    @Override
                    public final void run() {
                        scheduleTaskExecution(taskRef, false);
                    }
                }, 100);
            }
        }
    }

    @Override
    public void delete(String id) {
        McLog.INSTANCE.d(TAG, "delete(" + id + ")");
        if (!initializationCheck(true))
            return;
        synchronized (mLock) {
            // Once removed, isValidTaskLocked fails for this instance, so a result from a run in
            // progress is ignored.
            ScheduleTask task = mTasks.remove(id);
            if (task != null) {
                stopTaskMomentTrackingLocked(task);
                mStore.delete(task);
            }
        }
    }

    @Override
    public void reset() {
        if (initializationCheck(true)) {
            synchronized (mLock) {
                if (!mTasks.isEmpty()) {
                    for (ScheduleTask task : mTasks.values())
                        stopTaskMomentTrackingLocked(task);
                    mTasks.clear();
                    mStore.clear();
                }
            }
        }
        // Called whether or not the initialization check passed.
        super.reset();
    }

    @Override
    public String getName() {
        return "mfe.schedule";
    }
    // endregion

    // region Overrides GenericDelegable
    @Override
    public void initialize() {
        // Built before tasks are loaded, because setupTasks and time changes read its snapshots.
        mTimeCoordinator = new TimeCoordinator(getContext(), new TimeChangeListener());

        // Initialize trackers
        TrackerCallback callback = new TrackerCallback();
        // One shared callback is used; these four adds fix the order in which trackers are
        // consulted.
        mTrackers.add(new NetworkMomentTracker(getContext(), callback));
        mTrackers.add(new ChargingMomentTracker(getContext(), callback));
        mTrackers.add(new BatteryMomentTracker(getContext(), callback));
        mTrackers.add(new IdleMomentTracker(getContext(), callback));

        // Load tasks
        mStore = new SQLitePersistableStore<>(getContext(), ScheduleTask.class);
        // Stored tasks go into the map keyed by uri before setupTasks runs on the executor.
        for (ScheduleTask task : mStore.getAll(new ScheduleTask(null)))
            mTasks.put(task.uri, task);
        // Restoring schedules is left to the executor so initialize returns without waiting for
        // the framework.
        runOnExecutor(new TraceableRunnable("ScheduleManagerImpl", "initialize") {
            @Override
            public void run() {
                setupTasks();
            }
        }, 800);
        super.initialize();
    }

    private void setupTasks() {
        // Wait until the framework has finished initializing before restoring schedules.
        Framework.getInstance(getContext()).waitUntilInitialized();
        // A non-null snapshot makes every restored task recompute its points, because stored
        // moments may be based on an outdated clock.
        TimeCoordinator.TimeSnapshot shot = mTimeCoordinator.snapshotIfChanged();
        for (ScheduleTask task : mTasks.values())
            scheduleTaskExecution(task, shot != null);
        if (shot != null) {
            mTimeCoordinator.saveSnapshot(shot);
        }
    }
    // endregion

    // region Moment tracking
    private boolean startTaskMomentTrackingLocked(ScheduleTask task, TriggerPoint moment) {
        // Starts true so the first tracker is always asked.
        boolean trackerRunning = true;
        // Trackers are asked in order; once one declines, the later ones get cancelTrigger so
        // they drop any observer left from an earlier attempt.
        for (MomentTracker tracker : mTrackers) {
            if (trackerRunning) {
                // With trackers network, charging, battery and idle, if charging returns false
                // then battery and idle each get cancelTrigger and the result is false; network
                // may still hold its own deferral.
                trackerRunning = tracker.tryDefer(task, moment);
            } else {
                tracker.cancelTrigger(task, moment);
            }
        }
        // True only if every tracker accepted this moment.
        return trackerRunning;
    }

    private void stopTaskMomentTrackingLocked(ScheduleTask task) {
        // Each tracker drops all observers it holds for this task, across every moment.
        for (MomentTracker tracker : mTrackers)
            tracker.cancelForTask(task);
    }
    // endregion
}
