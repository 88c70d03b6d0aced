/*
 * Routes analytics events from reporting, through a filter-and-transform pipeline, into an upload
 * store, and picks which apps are due for upload. Reported events pass the semantics pipes at
 * once. They then wait in an in-memory queue that a single worker thread drains through the full
 * pipe list once startup has finished. Events whose app has no filter policy yet are parked in a
 * staging store. A policy refresh for an app reloads its policy and moves that app's staged events
 * back into the queue. Choosing apps and waking the scheduler are delegated to the frequency
 * finder, and uploads to the upload task.
 */
package com.zenrivio.csp.internal.base;

import android.content.Context;

import com.zenrivio.csp.internal.base.analytics.AnalyticsEvent;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.AnalyticsPolicy;
import com.zenrivio.csp.internal.base.analytics.AppUploadInfo;
import com.zenrivio.csp.internal.base.analytics.EventFormat;
import com.zenrivio.csp.internal.base.analytics.EventPolicy;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsModel;
import com.zenrivio.csp.internal.base.analytics.IAnalyticsPipe;
import com.zenrivio.csp.internal.base.analytics.db.CspStagingStore;
import com.zenrivio.csp.internal.base.analytics.db.CspUploadStore;
import com.zenrivio.csp.internal.base.analytics.pipes.filters.GeneralFilter;
import com.zenrivio.csp.internal.base.analytics.pipes.filters.ModuleFilter;
import com.zenrivio.csp.internal.base.analytics.pipes.filters.RawFilter;
import com.zenrivio.csp.internal.base.analytics.pipes.filters.RegexFilter;
import com.zenrivio.csp.internal.base.analytics.pipes.filters.SemanticsFilter;
import com.zenrivio.csp.internal.base.analytics.pipes.filters.SizeRestrictionFilter;
import com.zenrivio.csp.internal.base.analytics.pipes.transforms.RawTransform;
import com.zenrivio.csp.internal.base.analytics.pipes.transforms.SemanticsTransform;
import com.zenrivio.csp.internal.base.analytics.pipes.transforms.SizeRestrictionTransform;
import com.zenrivio.csp.internal.base.analytics.upload.AnalyticsFrequencyFinder;
import com.zenrivio.csp.internal.base.analytics.upload.AnalyticsUploadTask;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;
import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.policy.CspPolicyClientV2;
import com.zenrivio.csp.internal.base.policy.CspPolicyInfo;
import com.zenrivio.csp.internal.base.scheduler.CspTaskScheduler;
import com.zenrivio.csp.internal.base.utils.DeviceUtils;
import com.zenrivio.csp.internal.base.utils.StringUtils;
import com.zenrivio.csp.internal.constants.BooleanMethodReturnType;
import com.zenrivio.csp.internal.constants.PolicyLookup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

class AnalyticsModelImpl extends CspComponent implements IAnalyticsModel {
    private static final String logTag = "a";
    /**
     * Ordered pipe chain, null until initPipes runs on the startup thread; the drain worker only
     * reads it after uploadReady is set, which happens after initPipes returns.
     */
    private ArrayList<IAnalyticsPipe> pipes;
    AnalyticsFrequencyFinder frequencyFinder;
    private AnalyticsUploadTask uploadTask;
    private AnalyticsPolicy policy;
    private boolean frequencyFinderEnabled;
    private boolean policyRefreshEnabled;
    /**
     * Shared queue of events waiting for the drain worker: report pushes at the head,
     * handlePolicyRefresh appends at the tail, and the worker pops from the head.
     */
    private ArrayDeque eventQueue;

    Context context = null;

    /**
     * Set only by the startup thread once pipes exist and existing apps have been requeued; until
     * then submitDrainTask submits nothing and events stay queued.
     */
    private AtomicBoolean uploadReady = new AtomicBoolean(false);
    private ExecutorService executor;
    private CspErrorInfo errorInfo;

    /**
     * True between initialize and shutdown; while false, report writes straight to the staging
     * store instead of the queue.
     */
    private AtomicBoolean queueEnabled = new AtomicBoolean(false);


    /**
     * Pipes run in list order, so the semantics pair comes first; events from report already carry
     * those two marks, so applyPipes skips them and starts at the size restriction filter.
     */
    public static void initPipes(AnalyticsModelImpl model) {
        Tracer.i(logTag, "creating AnalyticsPipes");
        model.pipes = new ArrayList<IAnalyticsPipe>();
        model.pipes.add(new SemanticsFilter());
        model.pipes.add(new SemanticsTransform());
        model.pipes.add(new SizeRestrictionFilter());
        model.pipes.add(new SizeRestrictionTransform());
        model.pipes.add(new GeneralFilter());
        model.pipes.add(new ModuleFilter());
        model.pipes.add(new RegexFilter());
        model.pipes.add(new RawFilter());
        model.pipes.add(new RawTransform());
    }

    public static String getLogTag() {
        return logTag;
    }

    public static Deque getEventQueue(AnalyticsModelImpl model) {
        return model.eventQueue;
    }

    /**
     * After this, report sends new events to staging, while events already queued stay in memory
     * until a later drain.
     */
    public final void shutdown() {
        this.queueEnabled.set(false);
        this.frequencyFinder.deinit();
    }

    /**
     * Walks every app that has a policy in the local cache and runs a policy refresh for each, so
     * events staged in an earlier run can reenter the queue. The lookup reads the cache only,
     * under a throwaway parent component in the daemon module.
     */
    public static void requeueExistingApps(AnalyticsModelImpl model) {
        Context context = model.context;

        CspPolicyClientV2 policyClientV2 = new CspPolicyClientV2(context, false, true);
        ArrayList<String> allExistingAppids = policyClientV2.getPolicyApps();

        CspComponent parent1 = new CspComponent();
        parent1.setModule("daemon");
        policyClientV2.setParent(parent1);

        String rawPolicy = null;

        // updated by collecting policy of existing appids
        Tracer.i(logTag, "Before first SD call");
        for (String strAppID : allExistingAppids) {
            try {
                CspPolicyInfo cspPolicy = policyClientV2.getRawPolicy(strAppID, PolicyLookup.cache);
                if (cspPolicy != null) {
                    rawPolicy = cspPolicy.getRawPolicyAsString();
                }
            } catch (Exception e) {
                Tracer.e(logTag, "CspGeneralException occurred in pullingExistingAppsBackToQueue");
                continue;
            }
            // now we have policy for that strAppID let's use it to populate frequency list

            if (StringUtils.isValidString(rawPolicy)) {
                Tracer.i(logTag, "Policy for appId: " + strAppID);
                model.handlePolicyRefresh(strAppID);
            }
        }
    }

    public static AtomicBoolean getUploadReady(AnalyticsModelImpl model) {
        return model.uploadReady;
    }



    /**
     * Submits nothing unless the queue is enabled, startup has completed and the executor still
     * accepts work; queued events are then left for the next call that passes these checks.
     */
    private void submitDrainTask() {
        if (this.queueEnabled.get()) {
            if (this.uploadReady.get()) {
                ExecutorService executor = this.executor;
                if (executor != null &&
                        !executor.isShutdown()) {
                    this.executor.submit(this.drainTask);
                }
            }
        }
    }

    /**
     * Reloads the app's policy first, so the frequency finder and later filtering see it, then
     * moves each staged event of the app back into the queue after the semantics pipes. Does
     * nothing if refresh is disabled, and only logs if nothing is staged for the app.
     */
    public final void handlePolicyRefresh(String appId) {
        if (this.policyRefreshEnabled) {
            Tracer.i(logTag, "PolicyRefresh handler for appID: " + appId);
            //first refresh policy & then notify frequencyFinder
            this.policy.refresh(appId);
            boolean found = this.frequencyFinder.onPolicyRefresh(appId);
            Context ctx = this.context;
            CspStagingStore stagingStore = new CspStagingStore(ctx);
            ArrayList<AnalyticsEvent> stagingEvents = stagingStore.getEventsForAppId(appId);
            if (stagingEvents != null && !stagingEvents.isEmpty()) {
                boolean isPushedToQueue = false;
                for (AnalyticsEvent analyticsEvent : stagingEvents) {
                    //semantics filter
                    IAnalyticsPipe semanticsFilter = new SemanticsFilter();
                    if (!semanticsFilter.shouldBlock(analyticsEvent)) {
                        analyticsEvent.applyPipe(semanticsFilter.getType());
                        //semantics transform
                        IAnalyticsPipe semanticsTransform = new SemanticsTransform();
                        if (semanticsTransform.canTransForm(analyticsEvent)) {
                            semanticsTransform.applyTransform(analyticsEvent);
                        }

                        analyticsEvent.applyPipe(semanticsTransform.getType());
                        // Appended at the tail, so requeued events are drained after any reported
                        // events waiting at the head.
                        this.eventQueue.add(analyticsEvent);
                        isPushedToQueue = true;
                    }
                }

                //delete all the events of that app from staging store
                Context ctx1 = this.context;
                CspStagingStore stagingStore1 = new CspStagingStore(ctx1);
                stagingStore1.deleteEventsForAppId(appId);

                // When events were queued, the drain notifies the scheduler through the frequency
                // finder. Only when nothing was queued but the frequency finder accepted the app
                // is the scheduler woken here.
                if (isPushedToQueue) {
                    this.submitDrainTask();
                }
                else if (found) {
                    //notify task scheduler that new app is added
                    CspTaskScheduler instance = CspTaskScheduler.getInstance(this.context);
                    instance.notify(this.context);
                }

            } else {
                Tracer.e(logTag, "No action taken as there are no events for appid: " + appId);
            }
        }
    }

    /**
     * Runs once: later calls return true at once while the queue is enabled. Always returns true.
     * The slow pipe setup and requeue run on a new thread, so events reported meanwhile wait in
     * the queue until uploadReady is set.
     */
    public final boolean initialize() {
        if (this.queueEnabled.get()) {
            return true;
        }

        // Events the upload store reports as old-version events are moved back to staging, so they
        // pass the current pipes again after a policy refresh.
        CspUploadStore uploadStore = new CspUploadStore(this.context);
        ArrayList oldVersionEvents = uploadStore.getOldCspEvents();
        if (oldVersionEvents != null && !oldVersionEvents.isEmpty()) {
            Tracer.i(logTag, "Moving old version csp events back to Staging count:" + oldVersionEvents.size());
            CspStagingStore stagingStore = new CspStagingStore(this.context);
            stagingStore.insert(oldVersionEvents);
            uploadStore.deleteOldCspEvents();
        }

        if (this.frequencyFinderEnabled) {
            this.frequencyFinder.init();
        }

        if (this.policyRefreshEnabled) {
            // Enabled before the startup thread runs, so report queues events from now on instead
            // of staging them.
            this.queueEnabled.set(true);
            AnalyticsModelImpl analyticsModel = this;
            (new Thread(new Runnable() {
                @Override
                public final void run() {
                    AnalyticsModelImpl.initPipes(analyticsModel);
                    AnalyticsModelImpl.requeueExistingApps(analyticsModel);
                    // Set last, because a drain started earlier would find the pipe list still
                    // null.
                    AnalyticsModelImpl.getUploadReady(analyticsModel).set(true);
                }
            })).start();
        }
        return true;
    }

    public static boolean processEvent(AnalyticsModelImpl analyticsModel, AnalyticsEvent analyticsEvent) {
        return analyticsModel.applyPipes(analyticsEvent);
    }

    /**
     * Returns true only when the event passes every pipe and the upload store accepts it. A null
     * event, or one missing its app id or event type, is rejected without a telemetry session;
     * otherwise the finally block reports the session on every exit path.
     */
    private boolean applyPipes(AnalyticsEvent analyticsEvent) {
        if (analyticsEvent != null &&
                StringUtils.isValidString(analyticsEvent.getApplicationId()) &&
                StringUtils.isValidString(analyticsEvent.getEventType())) {
            CspTelemetrySessionWrap session = new CspTelemetrySessionWrap();

            boolean stored;
            try {
                String appId = analyticsEvent.getApplicationId();
                String eventType = analyticsEvent.getEventType();
                session.setOrigin(appId, this.module, this.name, "AnalyticsModel.onHandleEvent");
                EventPolicy policy = this.policy.getFilterPolicy(appId, eventType);
                // No policy yet for this app and event type: the event is parked in staging, to be
                // replayed by handlePolicyRefresh once a policy arrives.
                if (policy == null) {
                    CspStagingStore stagingStore = new CspStagingStore(this.context);
                    stagingStore.insert(analyticsEvent);
                    return false;
                }

                for (IAnalyticsPipe pipe : this.pipes) {
                    pipe.setEventPolicy(policy);
                    pipe.setContext(this.context);
                    // Each pipe runs at most once per event; the mark is set before the transform
                    // and block checks, so a blocked event still carries it.
                    if (!analyticsEvent.isPipeApplied(pipe.getType())) {
                        analyticsEvent.applyPipe(pipe.getType());
                        if (pipe.canTransForm(analyticsEvent)) {
                            pipe.applyTransform(analyticsEvent);
                        }

                        // The first pipe that blocks ends the walk, and the later pipes are not
                        // applied.
                        if (pipe.shouldBlock(analyticsEvent)) {
                            // blocked internal instrumentation events are not reported as blocked
                            if (appId.equalsIgnoreCase("YOUR_CSP_APP_ID") && eventType.equalsIgnoreCase("instru")) {
                                // Only a case-insensitive match of both the fixed app id and the
                                // event type takes this path; the finally block still reports the
                                // session.
                                return false;
                            }

                            session.PUSH_NAMED("Event_Blocked_by_filter");
                            return false;
                        }
                    }
                }

                // Stamps the current device time under this header just before the event is stored
                // for upload.
                analyticsEvent.setEventHeader("csp_stagingtoupload", String.valueOf(DeviceUtils.getCurrentTime()), true);
                CspUploadStore uploadStore = new CspUploadStore(this.context);
                stored = uploadStore.store(analyticsEvent);
            } finally {
                session.report();
            }

            if (stored) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Drains the whole queue in one run, sending each event with a known format through
     * applyPipes, then hands the stored ones to the frequency finder as one batch. It runs on the
     * one-thread executor, so two drains never overlap.
     */
    private Runnable drainTask = new Runnable() {
        @Override
        public final void run() {
            AnalyticsModelImpl model = AnalyticsModelImpl.this;
            ArrayList<AnalyticsEvent> validEvents = new ArrayList<AnalyticsEvent>();

            while (AnalyticsModelImpl.getEventQueue(model).size() > 0) {
                AnalyticsEvent analyticsEvent = (AnalyticsEvent) AnalyticsModelImpl.getEventQueue(model).pop();
                // Null events and events with an unknown format are popped and discarded.
                if (analyticsEvent != null && analyticsEvent.getEventFormat() != EventFormat.unknown) {
                    Tracer.i(AnalyticsModelImpl.getLogTag(), "analyticsModel handling new event");
                    // True here means the event was stored for upload, not that it was blocked.
                    boolean isFiltered = AnalyticsModelImpl.processEvent(model, analyticsEvent);
                    if (isFiltered) {
                        validEvents.add(analyticsEvent);
                    }
                }
            }

            // Called even when the batch is empty; the scheduler is woken only when the frequency
            // finder returns true.
            if (model.frequencyFinder.onNewEvents(validEvents)) {
                CspTaskScheduler.getInstance(model.context).notify(model.context);
            }

        }
    };

    public AnalyticsModelImpl(Context context, boolean refreshEnabled, boolean frequencyEnabled) {
        super();
        this.context = context;
        // both features are always enabled, whatever the arguments say
        this.policyRefreshEnabled = true;
        this.frequencyFinderEnabled = true;
        this.eventQueue = new ArrayDeque();
        // One worker thread, so drain tasks run one after another in submit order.
        this.executor = Executors.newFixedThreadPool(1);
        this.policy = new AnalyticsPolicy(context);
        this.frequencyFinder = new AnalyticsFrequencyFinder(context, this.policy);
        this.uploadTask = new AnalyticsUploadTask(context, this.policy);
        this.name = "analyticsmodel";
        this.module = "core";
    }

    @Override
    public ArrayList<AppUploadInfo> getAllAppsToUpload() {
        return this.frequencyFinder.getAllAppsToUpload();
    }

    @Override
    public CspErrorInfo getErrorInfo() {
        return this.errorInfo;
    }

    @Override
    public AppUploadInfo getNextAppToUpload() {
        return this.frequencyFinder.getNextAppToUpload();
    }

    /**
     * Union of app ids from the staging and upload stores, staging order first, with duplicates
     * from the upload side skipped. For example, staged [a, b] and uploaded [b, c] give [a, b, c].
     * If staging returns null, only the upload list is used.
     */
    @Override
    public ArrayList<String> getUniqueApps() {
        ArrayList<String> list = new ArrayList<String>();
        CspStagingStore stagingStore = new CspStagingStore(this.context);
        ArrayList<String> stagedApps = stagingStore.getUniqueApps();
        CspUploadStore uploadStore = new CspUploadStore(this.context);
        ArrayList<String> uploadedApps = uploadStore.getUniqueApps();
        if (stagedApps != null) {
            list = stagedApps;
        }

        if (uploadedApps != null) {
            for (String app : uploadedApps) {
                if (!list.contains(app)) {
                    list.add(app);
                }
            }
        }

        return list;
    }

    /**
     * Applies the semantics filter and transform at once, so a blocked event returns false without
     * touching the queue or stores. Returns true once the event is queued, though the real
     * filtering and storing happen later in the drain; when queueing is off, returns the staging
     * insert result.
     */
    @Override
    public boolean report(AnalyticsEvent analyticsEvent) {
        IAnalyticsPipe eventPipe = new SemanticsFilter();
        if (eventPipe.shouldBlock(analyticsEvent)) {
            Tracer.e(logTag, "Event blocked in semantics filter");
            return false;
        } else {
            analyticsEvent.applyPipe(AnalyticsPipe.SEMANTICS_FILTER);
            IAnalyticsPipe transformPipe = new SemanticsTransform();
            if (transformPipe.canTransForm(analyticsEvent)) {
                transformPipe.applyTransform(analyticsEvent);
            }

            analyticsEvent.applyPipe(AnalyticsPipe.SEMANTICS_TRANSFORM);
            if (this.queueEnabled.get()) {
                // Pushed at the head, so the next drain pops the newest reported event first.
                this.eventQueue.push(analyticsEvent);
                this.submitDrainTask();
                return true;
            } else {
                Tracer.i(logTag, "queue service is disabled.so move to store directly");
                CspStagingStore store = new CspStagingStore(this.context);
                return store.insert(analyticsEvent);
            }
        }
    }

    /**
     * Returns the upload task's result flag. The frequency finder is told the app finished only
     * when the task's value is true. The error info is replaced on every call, so getErrorInfo
     * reflects the latest upload.
     */
    @Override
    public boolean upload(AppUploadInfo appInfo) {
        BooleanMethodReturnType<Boolean> result = this.uploadTask.upload(appInfo);
        if (result.getValue() != null && result.getValue().booleanValue()) {
            this.frequencyFinder.onUploadFinish(appInfo);
        }

        this.errorInfo = this.uploadTask.getCspErrorInfo();
        return result.isResult();
    }
}
