/*
 * Keeps one shared list of scheduled tasks and runs the ones that are due, one after another, on a
 * single background thread. getInstance creates the shared list, the map of last run times in
 * seconds, and the executor. registerTask adds or refreshes tasks, restoreLastRunTimes loads times
 * from TaskLastRunStore, and runNextTaskAsync hands runNextTask to the executor. runNextTask uses
 * getNextDelay to pick the soonest task, runs every task already due, then sets an AlarmManager
 * broadcast for the next one; onReceive starts the cycle again when that broadcast arrives.
 */
package com.zenrivio.csp.common.scheduler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.csp.util.NetworkUtil;
import com.zenrivio.csp.util.SystemClock2;
import com.zenrivio.csp.common.logging.CommonLogger;
import com.zenrivio.csp.common.logging.SchedulerStateStore;
import com.zenrivio.csp.sdk.CspGeneralException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class CspScheduledTaskManager extends BroadcastReceiver {

    /**
     * Fair lock shared by all instances; it guards list changes and whole task runs. It is
     * reentrant, so removeTask can lock again while runNextTask already holds it.
     */
    private static final ReentrantLock lock = new ReentrantLock(true);
    private static CspScheduledTaskManager instance = null;
    private static ScheduledTask nextTask = null;
    private static ArrayList<ScheduledTask> tasks = null;
    private static HashMap<String, Long> lastRunTimes = null;
    private static ExecutorService executor;

    /**
     * Not synchronized; the first call creates the list, the map and a one-thread executor, and
     * after stopScheduler clears instance, the next call builds all three anew.
     */
    public static CspScheduledTaskManager getInstance() {
        if (instance == null) {
            instance = new CspScheduledTaskManager();

            tasks = new ArrayList<ScheduledTask>();
            lastRunTimes = new HashMap<String, Long>();
            executor = Executors.newFixedThreadPool(1);
        }

        return instance;
    }

    /**
     * Replaces the in-memory map with the stored times. Each registered task with no stored time,
     * or a stored 0, gets the current time, both in memory and in the store, so its first run
     * comes a full frequency later. For example, a task registered with frequency 3600 first
     * becomes due an hour after this call.
     */
    public void restoreLastRunTimes(Context context) {
        if (tasks != null) {
            TaskLastRunStore store = new TaskLastRunStore(context);
            lastRunTimes = store.getLastRunTimes();
            long now = SystemClock2.getCurrentTimeInSeconds();

            for (ScheduledTask task : tasks) {
                String taskName = task.getTaskName();

                if (lastRunTimes.isEmpty() || !lastRunTimes.containsKey(taskName)
                        || !(lastRunTimes.get(taskName).longValue() != 0)) {
                    lastRunTimes.put(taskName, now);
                    store.saveLastRunTime(taskName, now);
                }
            }
        }
    }

    public void refreshAndRunTasks(Context context, Intent intent) {
        restoreLastRunTimes(context);
        runNextTaskAsync(context, intent);
    }

    /**
     * Tasks are matched by the name from their type's toString. A known type only has its
     * frequency refreshed, so registering a type twice never makes a second entry; an unknown type
     * is built by ScheduledTaskFactory, and a null result is dropped.
     */
    public void registerTask(Context context, Intent intent, ETaskType inputTaskType) {
        lock.lock();
        try {
            boolean taskFound = false;

            // check if given taskType is already registered, and refresh its frequency
            if (tasks != null) {
                for (int i = 0; i < tasks.size(); i++) {
                    if (inputTaskType.matches(tasks.get(i).getTaskType().toString())) {
                        taskFound = true;
                        tasks.get(i).refreshFrequency();
                        break;
                    }
                }
            }

            if (!taskFound) {
                ScheduledTask taskToAdd = null;
                taskToAdd = ScheduledTaskFactory.createTask(context, inputTaskType);
                if (taskToAdd != null) {
                    tasks.add(taskToAdd);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Seconds become milliseconds added to the wall clock, so a delay of 90 fires 90000 ms from
     * now. Request code 0 with FLAG_UPDATE_CURRENT means each call replaces the one pending
     * scheduler broadcast. The action set here is the one onReceive accepts. The log line reads
     * nextTask, which runNextTask has set before calling this.
     */
    public void scheduleAlarm(Context context, Intent intent, long nextDelayInSeconds) {
        long targetTime = nextDelayInSeconds * 1000;

        intent.setAction("com.zenrivio.csp.intent.action.SCHEDULER");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // schedule only if needed by any of the tasks
            alarmManager.set(AlarmManager.RTC_WAKEUP, targetTime + System.currentTimeMillis(), pendingIntent);
            CommonLogger.debug("CspScheduledTaskManager",
                    "Scheduler will come back in " + nextDelayInSeconds + " secondsfor next task " + nextTask.getTaskName());

        }
    }

    /**
     * Counts a launch for every status before branching. TaskRemove drops the task through
     * removeTask. NetworkError throws so that runNextTask stops the whole pass. Succeeded, Failed
     * and DBError store the current time as the last run, in the store and in memory.
     * TaskCancelled records no time, so the task's last run time is left unchanged.
     */
    public void executeTask(Context context, ScheduledTask task) throws CspGeneralException {
        if (task != null) {
            CommonLogger.debug("CspScheduledTaskManager", "Launching task " + task.getTaskName());

            // Now execute the task
            ETaskStatus taskStatus = task.execute();
            task.setLaunchCount(task.getLaunchCount() + 1);

            if (taskStatus == ETaskStatus.TaskRemove) {
                removeTask(task.getTaskType());
            } else if (taskStatus == ETaskStatus.NetworkError) {
                // Stop here, there is no need to check further tasks
                throw new CspGeneralException("Network Error while executing task",
                        "Network Error while executing task, there is not need to proceed further now");
            } else if (taskStatus == ETaskStatus.TaskSucceeded || taskStatus == ETaskStatus.TaskFailed
                    || taskStatus == ETaskStatus.TaskDBError) {
                long now = SystemClock2.getCurrentTimeInSeconds();
                String taskName = task.getTaskName();

                TaskLastRunStore store = new TaskLastRunStore(context);
                store.saveLastRunTime(taskName, now);
                lastRunTimes.put(taskName, now);
            }

        }
    }

    /**
     * Only the first task whose name matches is considered, and it stays in the list while its
     * running count is above zero.
     */
    public void removeTask(ETaskType inputTaskType) {
        lock.lock();
        try {
            for (int i = 0; i < tasks.size(); i++) {
                if (inputTaskType.matches(tasks.get(i).getTaskType().toString())) {
                    // remove only in case it is not running
                    if (tasks.get(i).getRunningCount() == 0) {
                        tasks.remove(i);
                    }
                    break;
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns seconds until the soonest task and sets nextTask to it. Negative frequencies are
     * skipped. A frequency of 0 is picked at once with delay 0. An enabled task with no entry in
     * lastRunTimes is skipped, and a disabled task counts its full frequency. Because 0 also means
     * nothing is chosen yet, the first candidate is always taken. Example: A with frequency 3600
     * that ran 1000 s ago gives 2600; B with frequency 900 that ran 800 s ago gives 100; B is
     * chosen with delay 100.
     */
    public long getNextDelay() {
        long nextRunTime = 0;

        if (tasks != null) {
            ScheduledTask selectedTask = null;

            // Get next task to run
            Iterator<ScheduledTask> it = tasks.iterator();
            while (it.hasNext()) {
                ScheduledTask checkingTask = it.next();

                long frequencyInSeconds = checkingTask.getFrequencyInSeconds();

                if (frequencyInSeconds < 0) {
                    CommonLogger.debug("CspScheduledTaskManager", "Ignoring task=" + checkingTask.getTaskName() + ", freq="
                            + frequencyInSeconds);
                    continue;
                }

                // No scheduling, return immediately
                if (frequencyInSeconds == 0) {
                    selectedTask = checkingTask;

                    nextRunTime = 0;
                    break;
                }

                long remainingSeconds = frequencyInSeconds;

                if (checkingTask.isEnabled()) {
                    String taskName = checkingTask.getTaskName();

                    if (lastRunTimes.get(taskName) == null) {
                        continue;
                    }

                    long previousRunTime = lastRunTimes.get(taskName).longValue();

                    // Only a task that has run before counts its elapsed time
                    if (previousRunTime != 0) {
                        long diff = SystemClock2.getCurrentTimeInSeconds() - previousRunTime;

                        // A task overdue by any amount counts as due now, so remaining time never
                        // goes negative.
                        if (diff > frequencyInSeconds) {
                            // we may be late-forward schedule
                            remainingSeconds = 0;
                        } else {
                            remainingSeconds = frequencyInSeconds - diff;
                        }
                    }
                }

                // if this task gets scheduled sooner, make it new nextRunTime
                if ((nextRunTime == 0) || (remainingSeconds < nextRunTime)) {
                    nextRunTime = remainingSeconds;
                    selectedTask = checkingTask;
                }

                // no other task can be scheduled sooner than now
                if (nextRunTime == 0) {
                    break;
                }
            }

            nextTask = selectedTask;
        }

        return nextRunTime;
    }

    /**
     * The alarm is only found if intent matches the one given to scheduleAlarm, which carries the
     * scheduler action. The executor is shut down and instance cleared, so getInstance afterwards
     * creates a new executor and empty state.
     */
    public void stopScheduler(Context context, Intent intent) {
        cancelAlarm(context, intent);
        clearTasks();

        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }

        instance = null;
    }

    public void clearTasks() {
        lock.lock();
        try {
            if (tasks != null) {
                tasks.clear();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike refreshAndRunTasks, this does not reload last run times from the store first.
     */
    public void runTasks(Context context, Intent intent) {
        runNextTaskAsync(context, intent);
    }

    /**
     * Skips the run if there is no network. The single-thread executor runs passes one at a time,
     * and a shut-down executor drops the request. The thread id is recorded in SchedulerStateStore
     * for the length of the pass and set to -1 after it.
     */
    public void runNextTaskAsync(final Context context, final Intent intent) {
        if (NetworkUtil.isNetworkAvailable(context) == false) {
            CommonLogger.warn("CspScheduledTaskManager", "ExecuteNextTaskAsync() fails, network not available");
            return;
        }

        Runnable crawler = new Runnable() {
            @Override
            public void run() {
                SchedulerStateStore.getInstance(context).setSchedulerThreadId(Thread.currentThread().getId());
                runNextTask(context, intent);
                SchedulerStateStore.getInstance(context).setSchedulerThreadId(-1L);
            }
        };

        if (executor != null && !executor.isShutdown()) {
            if (crawler != null) {
                executor.execute(crawler);
            }
        }
    }

    /**
     * Holds the lock for the whole pass and keeps running tasks while one is due, checking the
     * network before each task. A network failure returns without setting an alarm. nextTask is
     * cleared before each new selection. An alarm is set only when a future task remains, so an
     * empty list sets none.
     */
    public void runNextTask(Context context, Intent intent) {
        lock.lock();
        try {
            long nextDelay = getNextDelay();
            CommonLogger.debug("CspScheduledTaskManager", "Next task to run after " + nextDelay + " seconds.");

            while (nextTask != null && nextDelay == 0) {
                // There is internet, call executeTask() and it will throw
                // CspGeneralException if there is a network problem
                if (NetworkUtil.isNetworkAvailable(context)) {
                    try {
                        executeTask(context, nextTask);
                    } catch (CspGeneralException exp) {
                        return;
                    }
                } else {
                    CommonLogger.warn("CspScheduledTaskManager", "network not available, will not execute tasks");
                    return;
                }

                nextTask = null;

                nextDelay = getNextDelay();
            }

            if (nextTask != null && nextDelay > 0) {
                scheduleAlarm(context, intent, nextDelay);
            }

        } finally {
            lock.unlock();
        }
    }

    public void cancelAlarm(Context context, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (pendingIntent != null) {
            // Get the AlarmManager service
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }

        CommonLogger.debug("CspScheduledTaskManager", "Scheduler cancelled");
    }

    /**
     * Ignores broadcasts without the scheduler action that scheduleAlarm puts on its intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null
                && intent.getAction().compareTo("com.zenrivio.csp.intent.action.SCHEDULER") == 0) {
            CommonLogger.debug("CspScheduledTaskManager", "execute next task if any");
            runNextTaskAsync(context, intent);
        }

    }
}
