/*
 * Keeps a process-wide set of scheduled tasks keyed by task type, works out which one is due next,
 * runs it, and asks a platform scheduler to wake the process for the one after. Callers register
 * tasks with addTask and then call start, which loads last-execution times from CspTaskStore and
 * queues executeNextTask on a single worker thread. Each pass calls getNextTaskToExecute, which
 * reads policy and service discovery to decide on randomization, computes the seconds until each
 * task is due and sets the shared currentTask. Due tasks run through executeTask, which records
 * outcomes, last-execution times and retry state. Most state is static and is created in
 * getInstance, so getInstance must run before other calls; stop tears that state down.
 */
package com.zenrivio.csp.internal.base.scheduler;

import com.zenrivio.csp.common.scheduler.ETaskStatus;
import com.zenrivio.csp.common.scheduler.ETaskType;
import android.content.Context;

import com.zenrivio.csp.internal.base.CspComponent;
import com.zenrivio.csp.internal.base.errorexception.CspErrorId;
import com.zenrivio.csp.internal.base.logging.CloudLogger;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyConfigSerializer;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.policy.PolicyUtils;
import com.zenrivio.csp.internal.base.scheduler.factory.CspSchedulerFactory;
import com.zenrivio.csp.internal.base.scheduler.factory.ICspScheduler;
import com.zenrivio.csp.internal.base.servicediscovery.CspServer;
import com.zenrivio.csp.internal.base.servicediscovery.CspServiceDiscoveryClient;
import com.zenrivio.csp.internal.base.utils.CoreUtils;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.NetworkUtils;
import com.zenrivio.csp.internal.base.utils.NumberUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.PolicyLookup;
import com.zenrivio.csp.common.ServerNames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class CspTaskScheduler extends CspComponent {
    private static final String TAG = "CspTaskScheduler";
    /**
     * Static fair lock held for a whole executeNextTask pass, including task execution, so
     * selection and execution passes never overlap.
     */
    private static final ReentrantLock lock = new ReentrantLock(true);
    /**
     * Retry helper shared by all tasks; created in getInstance together with the other static
     * collections.
     */
    private static CspExponentialRetry cspExponentialRetry;
    private static volatile CspTaskScheduler instance = null;
    /**
     * Written by getNextTaskToExecute and consumed by the loop in executeNextTask; null means
     * nothing is selected.
     */
    private static CspScheduledTask currentTask = null;
    /**
     * Synchronized list; sequences that iterate and then modify it also take addTaskLock so
     * matching and ref counting stay consistent.
     */
    private static List<CspScheduledTask> tasks = null;
    /**
     * Task name to last execution time, in the units DeviceUtils.getCurrentTime returns; the code
     * treats these as seconds, since hour values are multiplied by 3600 before they are compared
     * with it.
     */
    private static HashMap<String, Long> taskToLETime = null;
    private static boolean isInternetAvailable = true; /* This is to check if the internet was available during the last execution    */
    /**
     * Service name to task type, used to match service discovery entries to tasks; filled by
     * initServiceTaskInfo and addServiceTaskInfo.
     */
    private static HashMap<String, ETaskType> serviceTaskInfo;
    private static ExecutorService executorService;
    /**
     * A single worker, so queued async passes run one after another in submission order.
     */
    private static final int MAX_THREAD_POOL_SIZE = 1;
    /**
     * Per task type, whether service discovery allows randomizing its start time; rewritten on
     * each selection pass.
     */
    private static HashMap<ETaskType, Boolean> taskRandomizationInfo;
    /**
     * Task type to the absolute time at which a randomized task should next run; an entry is
     * dropped once its task is selected.
     */
    private static HashMap<ETaskType, Long> randomizedTaskFrequency;
    /**
     * Pending-since window in seconds, converted from the policy's hour value.
     */
    private int pendingSinceInterval;
    /**
     * Expected as a "min,max" pair of hour values separated by a comma.
     */
    private String randomizationRange;
    /**
     * Default range, in hours, used when the policy range is missing or invalid.
     */
    private String defaultMinRandomizationRange = "0";
    private String defaultMaxRandomizationRange = "4";
    private boolean mRandomizationReportEnabled = false;
    private Context mContext;
    /**
     * Parameters handed to CspSchedulerFactory; rebuilt on every selection pass and null until the
     * first one.
     */
    private HashMap<String, String> schedulerParams = null;
    /**
     * Fair lock that guards changes to tasks and the snapshot taken during selection.
     */
    private ReentrantLock addTaskLock = new ReentrantLock(true);

    /**
     * Only getInstance calls this; the static collections are set up there, not here.
     */
    private CspTaskScheduler(Context context) {
        mContext = context;
        name = "scheduleapi = ";
        module = "scheduler";
    }
    
    /**
     * Asks service discovery for the servers under the given appId. For each server whose service
     * name is mapped in serviceTaskInfo, it records whether doRandomize is "true" or "1" (ignoring
     * case) for that task type. Returns true if any mapped server enables it; a null server list
     * returns false and leaves the map unchanged.
     */
    private boolean checkRandomizationEnabledFromSD(String CSP_APP_ID) {
        Tracer.i(TAG, "Attempting service discovery for CSP appId");
        ArrayList<CspServer> lCspServers = getCspServiceDiscoveryClient().getServerDiscoveryInfo(CSP_APP_ID, "get");

        boolean isRandomizationEnabled = false;
        if (lCspServers != null) {
            for (CspServer lCspServer : lCspServers) {
                if (lCspServer == null) {
                    Tracer.i(TAG, "Service Discovery Failed, possibly empty response");
                    continue;
                }
                // Services that have no mapping to a task type are skipped.
                if (serviceTaskInfo.containsKey(lCspServer.getServiceName())) {
                    ETaskType lTask = serviceTaskInfo.get(lCspServer.getServiceName());
                    if (lCspServer.getCspAdditionalParamsObj().getDoRandomize() != null && (lCspServer.getCspAdditionalParamsObj().getDoRandomize().equalsIgnoreCase("true") ||
                        lCspServer.getCspAdditionalParamsObj().getDoRandomize().equalsIgnoreCase("1"))) {

                        // if at least one of the Services supports Randomization then return true
                        isRandomizationEnabled = true;
                        taskRandomizationInfo.put(lTask, true);
                    } else {
                        // putting false in map when randomization flag is not obtained from SD
                        // OR it is false.
                        // A false flag does not override a previous true entry.

                        boolean prevEntryForService = (taskRandomizationInfo.containsKey(lTask)) ? taskRandomizationInfo.get(lTask) : false;                        
                        // Because of the null check, a missing flag still overwrites an earlier
                        // true. For example, if two services map to DA_UPLOAD_TASK and the first
                        // says "true", a second saying "false" keeps true, but a second with no
                        // flag resets it to false.
                        if (lCspServer.getCspAdditionalParamsObj().getDoRandomize() == null || !prevEntryForService) {
                            taskRandomizationInfo.put(lTask, false);
                        }
                    }
                }
            }
        }
        return isRandomizationEnabled;
    }

    /**
     * Builds a new ["0","4"] list from the default fields and logs the fallback; callers replace a
     * bad range with it.
     */
    private ArrayList<String> getDefaultRandomizationRange () {
        ArrayList<String> randomizationRangeIntValues = new ArrayList<String>();
        randomizationRangeIntValues.add(defaultMinRandomizationRange);
        randomizationRangeIntValues.add(defaultMaxRandomizationRange);
        Tracer.i(TAG, "Randomization range obtained in policy is invalid, using default value " +
                randomizationRangeIntValues);
        return randomizationRangeIntValues;
    }

    /**
     * Double-checked locking on the volatile instance. Only the call that creates the instance
     * builds the task list, maps, executor and retry helper; later calls ignore their context
     * argument.
     */
    public static CspTaskScheduler getInstance(Context context) {
        Tracer.i(TAG, "Get instance of CspTaskScheduler");
        if (instance == null) {
            Tracer.i(TAG, "Instance is null. Trying to get new instance of CspTaskScheduler");
            synchronized (CspTaskScheduler.class) {
                Tracer.i(TAG, "Inside synchronization block");
                if (instance == null) {
                    Tracer.i(TAG, "Inside synchronization block instance is null");
                    instance = new CspTaskScheduler(context);
                    tasks = Collections.<CspScheduledTask>synchronizedList(new ArrayList<CspScheduledTask>());
                    taskToLETime = new HashMap<String, Long>();
                    executorService = Executors
                            .newFixedThreadPool(MAX_THREAD_POOL_SIZE);
                    cspExponentialRetry = new CspExponentialRetry(context);
                    serviceTaskInfo = new HashMap<String, ETaskType>();
                    taskRandomizationInfo = new HashMap<ETaskType, Boolean>();
                    randomizedTaskFrequency = new HashMap<ETaskType, Long>();
                    Tracer.i(TAG, "Done with everything");
                }
            }
        }
        return instance;
    }

    /*
        In case of error in getting info randomization will be disabled
    */
    private boolean readRandomizationDataFromPolicyAndSD() {
        // A new policy client is created on every selection pass, with this scheduler set as its
        // parent.
        CspPolicyClientV2 policyClient = getNewCspPolicyClient(getmContext());
        policyClient.setParent(this);

        String CSP_APP_ID = "00000000-0000-0000-0000-000000000000"; //using CSP appId
        // Looked up with cacheThenDefault; a null result disables randomization for this pass.
        CspPolicyInfo cspPolInfo = policyClient.getSerializedPolicy(CSP_APP_ID, PolicyLookup.cacheThenDefault);

        // Rebuilt on every pass. The minimum OS value is overridden only by a valid policy string,
        // while the other four values are copied from policy exactly as returned.
        schedulerParams = new HashMap<String, String>();
        schedulerParams.put("sch_job_min_os", "21");         // default minimum OS version for job scheduling

        if(cspPolInfo != null) {
            CspPolicyConfigSerializer config = cspPolInfo.getPolicy().getGeneralSettings();
            if (StringUtils.isValidString(config.getSchedulerMinOS()))
                schedulerParams.put("sch_job_min_os", config.getSchedulerMinOS());

            schedulerParams.put("sch_override_deadline_sec", config.getSchedulerOverrideDeadlineSeconds());
            schedulerParams.put("sch_network_type", config.getSchedulerNetworkType());
            schedulerParams.put("sch_rqrs_charging", config.isSchedulerRequiresCharging());
            schedulerParams.put("sch_rqrs_battery_not_low", config.isSchedulerRequiresBatteryNotLow());

            // Returning here happens after schedulerParams is filled, so scheduling still gets
            // policy values, while pendingSinceInterval and randomizationRange keep whatever they
            // held before.
            if (!cspPolInfo.getPolicy().getGeneralSettings().isRandomizationFeatureEnabled()) {
                Tracer.i(TAG, "readRandomizationDataFromPolicyAndSD : Randomization is disabled");
                return false;
            }

            // Hours to seconds: a policy value of 48 gives 172800.
            pendingSinceInterval = cspPolInfo.getPolicy().getGeneralSettings().getPendingSinceInterval() * 3600;
            randomizationRange = cspPolInfo.getPolicy().getGeneralSettings().getRandomizationRange();
            mRandomizationReportEnabled = cspPolInfo.getPolicy().getGeneralSettings().isRandomizationReportEnabled();

            
        } else {
            Tracer.d(TAG, "Randomization will be disabled as we could not fetch policy for CSP appid");
            return false;
        }
        
        // Even when policy enables the feature, the result is true only if at least one mapped
        // service enables randomization; this call also refreshes taskRandomizationInfo.
        return checkRandomizationEnabledFromSD(CSP_APP_ID);
    }

    /*
     * Maps the service name with the correct TaskType.*
     */
    public void addServiceTaskInfo(String serviceName, ETaskType taskType) {
        // The first mapping for a service name wins here, and calls made before getInstance, when
        // the map is null, are ignored.
        if (serviceTaskInfo != null && serviceTaskInfo.containsKey(serviceName) == false) {
            serviceTaskInfo.put(serviceName, taskType);
        }
    }

    /**
     * Adds the task in to the task scheduler, which manages and run when the execute event occurs.
     */
    public void addTask(CspScheduledTask task) {
        // A null task is silently ignored.
        if (task == null) {
            return;
        }
        Tracer.i(TAG, "Adding task name :" + task.getName());
        addTaskLock.lock();
        try {
            Tracer.i(TAG, "Adding task after lock:" + task);
            if (tasks != null) {
                boolean isTaskPresent = false;

                // Tasks are matched by type name. A second task of a type already present is not
                // stored; instead the existing entry's reference count is raised, and removeTask
                // later releases one reference.
                for (int i = 0; i < tasks.size(); i++) {
                    if (task.getTaskType().equalsName(tasks.get(i).getTaskType().toString())) {
                        isTaskPresent = true;

                        tasks.get(i).addRef();
                        break;
                    }
                }
                if (isTaskPresent == false) {
                    tasks.add(task);
                    Tracer.i(TAG, task + " added.");
                }
            }
        } finally {
            addTaskLock.unlock();
        }
        Tracer.i(TAG, "Add task is completed :" + task);
    }

    /**
     * Executes the tasks based on the task type.
     */
    public void execute(ETaskType taskTYpe) {
        // Runs every task of the given type on the caller's thread, then discards the status;
        // unlike executeTask, it updates no run count, last-execution time or retry state.
        for (int i = 0; i < tasks.size(); i++) {
            if (taskTYpe.equalsName(tasks.get(i).getTaskType().toString())) {
                tasks.get(i).execute();
            }
        }
    }

    /**
     * Checks and gets the next task from the scheduler.
     * 
     * @param context :if the network is available then it gets the task from the scheduler.
     */
    public void executeNextTask(Context context) {
        lock.lock();
        try {
            // When offline, the flag is recorded and the pass ends without a wake-up being
            // scheduled.
            if (NetworkUtils.isNetworkAvailable(context) == false) {
                Tracer.e(TAG, "ExecuteNextTask() fails, network not available");
                isInternetAvailable = false;
                return;
            } else {
                isInternetAvailable = true;
            }

            long nextTaskTime = getNextTaskToExecute();
            Tracer.i(TAG, "Next task to run after " + nextTaskTime + " seconds.");

            // Now based on mCurrentTask determine when the next instance of
            // the test should be launched.
            while (currentTask != null && nextTaskTime == 0) {

                executeTask(context, currentTask);

                // If internet is not available then we no need to continue
                // with other tasks.
                if (isInternetAvailable == false) {
                    break;
                }

                currentTask = null;
                nextTaskTime = getNextTaskToExecute();
            }

            // The platform scheduler is asked for a wake-up only when a task is pending with a
            // positive delay in seconds; a null currentTask schedules nothing.
            if (currentTask != null && nextTaskTime > 0) {
                
                ICspScheduler cspScheduler = getScheduler();
                cspScheduler.scheduleTask(context, nextTaskTime);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Execution of the next task will be asynchronous.
     */
    public void executeNextTaskAsync(final Context context) {
        Tracer.d(TAG, "executeNextTaskAsync()");

        // The network is checked before submitting, so no pass is queued while offline.
        if (NetworkUtils.isNetworkAvailable(context) == false) {
            Tracer.e(TAG, "ExecuteNextTaskAsync() fails, network not available");
            isInternetAvailable = false;
            return;
        } else {
            isInternetAvailable = true;
        }

        final CspTaskScheduler scheduler = this;
        Runnable requestWorker = new Runnable() {
            @Override
            public void run() {
                // Cloud logging is switched off for the worker thread's id during the pass and
                // reset to -1 afterwards.
                CloudLogger.getInstance(context).setDisableLogsForThreadId(Thread.currentThread().getId());
                scheduler.executeNextTask(context);
                CloudLogger.getInstance(context).setDisableLogsForThreadId(-1);
            }
        };

        // After stop has shut the executor down, the pass is dropped rather than submitted.
        if (null != executorService && !executorService.isShutdown()) {
            executorService.execute(requestWorker);
        }
    }

    /**
     * Execution of the task will be done by calling the tasks execute function.
     */
    public void executeTask(Context context, CspScheduledTask task) {
        // Execute the test.
        if (task == null) {
            return;
        }

        Tracer.i(TAG, "Launching task " + task.getName());

        // The run count goes up for every status, including TaskRemove.
        ETaskStatus status = task.execute();
        task.setRunCount(task.getRunCount() + 1);
        
        // TaskRemove releases one reference through removeTask, and no execution time or retry
        // state is recorded.
        if (status == ETaskStatus.TaskRemove) 
        {
            removeTask(task.getTaskType());
            return;
        }
        
        
        // The network is checked again after execution. When offline, the outcome is not recorded
        // and the isInternetAvailable flag makes executeNextTask's loop stop.
        if (NetworkUtils.isNetworkAvailable(context) == false) {
            isInternetAvailable = false;
            Tracer.e(TAG, "network not available, will not execute task" + task.getName());
            return;
        }

        // Only these four statuses save the time both in CspTaskStore, so it survives restarts,
        // and in taskToLETime for the next selection; other statuses leave the last time
        // unchanged.
        if (status == ETaskStatus.TaskSucceeded || status == ETaskStatus.TaskFailed || status == ETaskStatus.TaskDBError
                || status ==  ETaskStatus.NetworkError) {

            long lastExecuted = DeviceUtils.getCurrentTime();
            String taskName = task.getName();

            // update LET value in store and in ram
            CspTaskStore taskStore = new CspTaskStore(context);
            taskStore.store(taskName, lastExecuted);
            taskToLETime.put(taskName, lastExecuted);
        }

        if ((status == ETaskStatus.TaskSucceeded)) {

            // A success clears any retry state the helper keeps for this task.
            cspExponentialRetry.resetExponentialRetry(task);
            Tracer.i(TAG, "executed task " + task.getName() + " successfully");
        }

        if (status == ETaskStatus.TaskFailed || status == ETaskStatus.NetworkError || status == ETaskStatus.TaskDBError) {
            Tracer.i(TAG, "execution of task " + task.getName() + " failed");

            // On failure the retry helper decides first. If it declines, the task's frequency is
            // replaced with the server-down TTL from policy, and that value stays on the task for
            // later selections.
            if (!cspExponentialRetry.goForExponentialRetry(task.getErrorInfo(), task)) {
                // exponential retry could not be done because either
                // max retry count has exceeded or the allowed time window has
                // passed
                long lttl = PolicyUtils.getServerDownTTL(context,
                        "00000000-0000-0000-0000-000000000000", this);
                Tracer.i(TAG, String.format("Delaying the execution of the task by %d seconds", lttl));
                task.setTaskFrequency(lttl);
            }
        }
    }

    /**
     * Gets the service discovery client for the given container.
     */
    public CspServiceDiscoveryClient getCspServiceDiscoveryClient()
    {
        // Returns a new client on every call; nothing is cached.
        return new CspServiceDiscoveryClient(mContext);
    }
    
    /**
     * Gets the CspPolicyClientV2 for the given container.
     */
    public CspPolicyClientV2 getNewCspPolicyClient(Context context)
    {
        // Returns a new client on every call, with true passed as the second constructor argument.
        return new CspPolicyClientV2(context, true);
    }

    /**
     * Determines which test to run next based on the old state of the test information.
     */
    public long getNextTaskToExecute() {
        
        // Before getInstance the list is null; this returns 0 and leaves currentTask unchanged.
        if (tasks == null)
            return 0;

        // Policy and service discovery are read on every call, which also rebuilds
        // schedulerParams.
        boolean enabledByPolicy = readRandomizationDataFromPolicyAndSD();

        // determine next test to run.
        long earliestTime = 0L;
        CspScheduledTask newTask = null;

        // The list is copied under addTaskLock so the scan runs without holding it while tasks are
        // added or removed.
        addTaskLock.lock();
        List<CspScheduledTask> tasks_copy = new ArrayList<>(tasks);
        addTaskLock.unlock();

        for (CspScheduledTask task : tasks_copy) {
            long lastExecuteTime = 0L;
            String taskName = task.getName();
            // A task with no recorded time gets 0, which the later branches treat as never run.
            Long lastExecTime = taskToLETime.get(taskName);
            if (lastExecTime != null) {
                lastExecuteTime = lastExecTime.longValue();
            }
            task.setLastExecutedTime(lastExecuteTime);
            long frequency = task.getFrequency();
            // Negative frequencies take the task out of selection entirely.
            if (frequency < 0) {
                Tracer.i(TAG, "Ignoring task=" + task.getName() + ", freq=" + frequency);
                continue;
            }
            // A zero frequency means the task runs now, and the scan ends.
            if (frequency == 0) {
                earliestTime = 0;
                newTask = task;
                break;
            }
            
            long elapsedTime = frequency;

            // A stored randomized target sets the delay to the time left before it, or 0 once it
            // has passed; for example, a target 3600 seconds ahead gives 3600.
            if (enabledByPolicy && randomizedTaskFrequency.containsKey(task.getTaskType())) {
                long nextRun = randomizedTaskFrequency.get(task.getTaskType());
                if (nextRun  > DeviceUtils.getCurrentTime()) {
                    elapsedTime = nextRun - DeviceUtils.getCurrentTime();
                } else {
                    elapsedTime = 0;
                }
                Tracer.i(TAG, "Randomized next execution time of " + task.getName() +
                        "is" + elapsedTime);
            } else if (task.shouldConsiderLET() && lastExecuteTime != 0L) {
                // calculate and compare randomized time only if task has pendingSince interpretation.
            
                if (enabledByPolicy && (lastExecuteTime <= DeviceUtils.getCurrentTime() - getPendingSinceInterval() - frequency))
                {
                    // An overdue task whose type allows randomization gets a random start time;
                    // otherwise an overdue task is due now.
                    boolean doRandomize = taskRandomizationInfo.containsKey(task.getTaskType()) ? taskRandomizationInfo.get(task.getTaskType()) : false;
                    if (doRandomize)
                    {
                        // The range falls back to the default when it is not two items, when min
                        // is greater than max, or when either value cannot be parsed.
                        ArrayList<String> randomizationRangeIntValues = StringUtils.stringToList(getRandomizationRange(), ",");
                        if (randomizationRangeIntValues == null || randomizationRangeIntValues.size() != 2)
                            randomizationRangeIntValues =  getDefaultRandomizationRange();

                        try {
                            if (Integer.parseInt(randomizationRangeIntValues.get(0)) > Integer.parseInt(randomizationRangeIntValues.get(1))) {
                                Tracer.i(TAG, "FirstRandomizationValue greater than Second. Using default");
                                randomizationRangeIntValues = getDefaultRandomizationRange();
                            }
                        } catch (Exception e) {
                            Tracer.i(TAG, "Exception parsing randomizationRange. Using default");
                            randomizationRangeIntValues = getDefaultRandomizationRange();
                        }

                        // A random offset between min*3600 and max*3600 seconds is added to the
                        // current time; the default "0,4" gives an offset between 0 and 14400. On
                        // later passes the branch at the randomized-target check uses this stored
                        // target.
                        if (randomizationRangeIntValues != null && randomizationRangeIntValues.size() == 2) {
                            // range values are given in hours and converted to seconds
                            long randomizedValue = NumberUtils.randomize(Integer.parseInt(randomizationRangeIntValues.get(0)) * 3600,
                                    Integer.parseInt(randomizationRangeIntValues.get(1)) * 3600) +
                                    DeviceUtils.getCurrentTime();
                            randomizedTaskFrequency.put(task.getTaskType(), randomizedValue);
                            
                            // When reporting is enabled the message goes to CloudLogger with the
                            // RN_FLAG error id; otherwise it is only traced.
                            String randomizationReportMsg = String.format("task name: %s, expected executon time was: %d, execution time post randomization is: %d, local system time: %s", task.getName(), (lastExecuteTime+frequency), randomizedValue,
                                    DeviceUtils.getLocalTime());
                            if (mRandomizationReportEnabled)
                                CloudLogger.getInstance(
                                        mContext).eWithErrorId(
                                                TAG,
                                                randomizationReportMsg,
                                                CspErrorId.RN_FLAG
                                                .getErrorId());
                            else 
                                Tracer.e(TAG, randomizationReportMsg);
                            
                            // A task that has just been randomized takes no part in this pass's
                            // choice of the earliest task.
                            continue; // continue as you don't want to add the randomized tasks to earliestTime calculation
                        }
                    } else {
                        elapsedTime = 0;
                    }
                } else {
                    // Normal case: frequency 3600 with a last run 1000 seconds ago gives a delay
                    // of 2600, and a last run 4000 seconds ago gives 0. Tasks that skip the
                    // last-execution check, or have no recorded time, keep the full frequency as
                    // their delay.
                    long sinceLastExecution = DeviceUtils.getCurrentTime() - lastExecuteTime;
                    if (sinceLastExecution > frequency) {
                        elapsedTime = 0;
                    } else {
                        elapsedTime = frequency - sinceLastExecution;
                    }
                
                    Tracer.i(TAG, "For Task " + task.getName() + " the last execution time is " + lastExecuteTime + "elapsed time is " + sinceLastExecution + " and the next execution time is " + elapsedTime);
                }
            }

            // Keeps the smallest delay. An earliestTime of 0 also means nothing has been picked
            // yet, so the first candidate is always taken.
            if (0 == earliestTime || elapsedTime < earliestTime) {
                Tracer.i(TAG,
                        "For task " + task.getName() + " the earliest time is " + elapsedTime);
                earliestTime = elapsedTime;
                newTask = task;
            }

            // Any due task ends the scan, so among tasks that are due, the one earliest in list
            // order wins.
            if (earliestTime == 0) {
                break;
            }
        }

        // currentTask is overwritten even with null. The winner's randomized target is removed so
        // a later pass computes its time from the last-execution time again.
        currentTask = newTask;
        if (currentTask != null) {
            randomizedTaskFrequency.remove(currentTask.getTaskType());
        }
        // 0 is returned both when a task is due and when none was picked; callers tell these apart
        // by checking currentTask.
        return earliestTime;
    }

    public int getPendingSinceInterval() {
        return pendingSinceInterval;
    }

    public String getRandomizationRange() {
        return randomizationRange;
    }

    /**
     * Return the scheduler used based on the Scheduler factory
     */
    public ICspScheduler getScheduler() {
        // The scheduler comes from the factory using the schedulerParams of the latest selection
        // pass, which is null before any pass has run.
        CspSchedulerFactory cspSchedulerFactory = CspSchedulerFactory.getInstance(schedulerParams);
        return cspSchedulerFactory.getScheduler();
    }

    /**
     * Returns the task based on the type from the task scheduler.
     */
    public CspScheduledTask getTask(ETaskType taskType) {
        
        // Linear search by type name under addTaskLock; returns the first match, or null when
        // there is none.
        addTaskLock.lock();
        try {
            for (int i = 0; i < tasks.size(); i++) 
            {
                if (taskType.equalsName(tasks.get(i).getTaskType().toString())) 
                {
                    return tasks.get(i);
                }
            }
        } finally {
            addTaskLock.unlock();
        }
        
        return null;
    }

    public Context getmContext() {
        return mContext;
    }

    // Task is enabled if it's present in this mapping
    public void initServiceTaskInfo() {
        // Fixed service mappings. put overwrites any earlier entry, including one made by
        // addServiceTaskInfo, and two services can share one task type.
        serviceTaskInfo.put(ServerNames.SERVER_BASIC_ENROLLMENT.toString(), ETaskType.ENROLLMENT_TASK);
        serviceTaskInfo.put(ServerNames.SERVER_CONTEXT_ENROLLMENT.toString(), ETaskType.ENROLLMENT_DATA_UPLOAD_TASK);
        serviceTaskInfo.put(ServerNames.SERVER_POLICY.toString(), ETaskType.POLICY_REFERSH_TASK);
        serviceTaskInfo.put(ServerNames.SERVER_POLICY_ORCHESTRATION.toString(), ETaskType.POLICY_REFERSH_TASK);
        serviceTaskInfo.put(ServerNames.SERVER_DATA_ANALYTICS.toString(), ETaskType.DA_UPLOAD_TASK);
        serviceTaskInfo.put(ServerNames.SERVER_DATA_ANALYTICS_FLUME.toString(), ETaskType.DA_UPLOAD_TASK);
    }

    /**
     * Initializes the last run time of all tasks as current time.
     */
    public void initializeLastExecutionTime(Context context) {
        
        // Replaces the in-memory map with the times loaded from the store. Any task with no entry
        // or a zero entry is stamped with the current time and saved, so a task that checks its
        // last-execution time first becomes due one frequency later rather than at once.
        if(tasks == null)
            return;
        
        CspTaskStore taskStore = new CspTaskStore(context);
        taskToLETime = taskStore.get();

        long lastExecuted = DeviceUtils.getCurrentTime();

        for (CspScheduledTask task : tasks) {
            String taskName = task.getName();
            // In case we don't have LET in DB for given task name yet
            if (taskToLETime.isEmpty() || taskToLETime.containsKey(taskName) == false
                    || taskToLETime.get(taskName) == 0L) {
                taskToLETime.put(taskName, lastExecuted);
                taskStore.store(taskName, lastExecuted);
            }
        }
    }

    /**
     * checks for the present task of the given task type.
     * 
     * @return true, if the task present.
     */
    public boolean isTaskPresent(ETaskType taskType) {
        // Linear check by type name, done without taking addTaskLock.
        for (int i = 0; i < tasks.size(); i++) {
            if (taskType.equalsName(tasks.get(i).getTaskType().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries to execute the next task from scheduler if the container is initialized.
     */
    public void notify(Context context) {
        Tracer.d(TAG, "Notifying scheduler");
        
        // Nothing happens until CoreUtils.initialized is true.
        if (CoreUtils.initialized)
            executeNextTaskAsync(context);
    }

 

    /**
     * Removes the all tasks from the scheduler
     */
    public void removeAllTasks() {
        
        // Clears every task regardless of its reference count.
        addTaskLock.lock();
        try {
            if (tasks != null)
                tasks.clear();
        } finally {
            addTaskLock.unlock();
        }
        
    }

    /**
     * Removes the particular task based on the task type.
     */
    public void removeTask(ETaskType taskType) {
        
        addTaskLock.lock();
        
        try {
            // Only the first task of the matching type is considered. One reference is released,
            // and the entry leaves the list only when its count reaches 0.
            for (int i = 0; i < tasks.size(); i++) {
                if (taskType.equalsName(tasks.get(i).getTaskType().toString())) {
                    int refCount = tasks.get(i).release();
                    if (refCount == 0)
                        tasks.remove(i);
                    return;
                }
            }
        } finally {
            addTaskLock.unlock();
        }
    }

    /**
     * The next policy read that has randomization enabled overwrites this value.
     */
    public void setPendingSinceInterval(int pendingSinceInterval) {
        this.pendingSinceInterval = pendingSinceInterval;
    }

    /**
     * The next policy read that has randomization enabled overwrites this value.
     */
    public void setRandomizationRange(String randomizationRange) {
        this.randomizationRange = randomizationRange;
    }

    public void start(Context context) {

        // Loading the saved times first means the first selection pass uses the persisted values
        // instead of the empty map that getInstance created.
        initializeLastExecutionTime(context);
        executeNextTaskAsync(context);
    }

 

    public void stop(Context context) {
        // Pending wake-ups are cancelled first, then the tasks are cleared. Passes already
        // submitted to the executor still run after shutdown. Clearing instance makes the next
        // getInstance build fresh static state and a new executor.
        getScheduler().cancelScheduler(context);

        removeAllTasks();

        if (null != executorService && !executorService.isShutdown()) {
            executorService.shutdown();
        }
        instance = null;
    }
}
