/*
 * Collects reports in two ways and posts them to two configured HTTP endpoints on a daily
 * schedule. Reports given to onReport are encoded field by field and persisted in an
 * instrumentation history, while ReportEntry objects given to receive wait in an in-memory buffer.
 * A scheduler entry fires CDWDispatchReminder, which starts a retrying task that sends each stored
 * history item and then the buffered entries as one serialized body, followed by a heartbeat
 * event. Settings from the "report.cdw" store set the enabled flag, history lifetime and dispatch
 * window, and changes to them reschedule or cancel the reminder.
 */
package com.zenrivio.report.cdw;

import android.content.Context;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.ListenerRegistry;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.config.BrandingStoreLoader;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.instrumentation.InstrumentationHistory;
import com.zenrivio.instrumentation.InstrumentationInfo;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportChannel;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.schedule.DailyTrigger;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleReminder;
import com.zenrivio.schedule.ScheduleTrigger;
import com.zenrivio.schedule.Scheduler;
import com.zenrivio.schedule.SchedulerImpl;
import com.zenrivio.utils.BackoffPolicy;
import com.zenrivio.utils.LocalRandom;
import com.zenrivio.utils.NetworkRetryPolicy;
import com.zenrivio.utils.RetryableTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Map;

final class CDWReportManager extends ReportChannel implements BrandingStore.ConfigChangeListener {
    /**
     * Created lazily by getInstance; volatile so the double-checked lock publishes a fully
     * constructed object.
     */
    private static volatile CDWReportManager instance = null;
    /**
     * Holds ReportEntry objects from receive until sendInstrumentationReport drains them into one
     * request.
     */
    private final ListenerRegistry<ReportEntry> reportBuffer = new ListenerRegistry<>(1);
    /**
     * Field initializers run after the ReportChannel constructor returns, so this reads dataStore
     * as the superclass left it.
     */
    private final InstrumentationHistory historyStore = new InstrumentationHistory(this.dataStore);
    /**
     * Volatile because initialize and onConfigChanged write these while background tasks read
     * them.
     */
    private volatile boolean enabled = CDWDefaults.ENABLED;
    /**
     * Age limit in days passed to InstrumentationInfo.isExpired; 14 until configuration says
     * otherwise.
     */
    private volatile int reportTtlDays = 14;
    /**
     * The dispatch started last; guarded by this object's monitor in startScheduledDispatch so a
     * new dispatch cancels the previous one.
     */
    private RetryableTask scheduledDispatch = null;

    /**
     * Scheduler callback with no state of its own: it resolves the singleton from the context
     * handed to fire rather than holding a manager reference.
     */
    private static final class CDWDispatchReminder implements ScheduleReminder {
        private static final long serialVersionUID = 8697232134861016410L;

        @Override
        public void fire(Context ctx, int taskId, ScheduleCallback schedInfo) {
            CDWReportManager.getInstance(ctx).startScheduledDispatch(schedInfo);
        }
    }

    /**
     * Keeps the "mfe.report.cdw.dispatch" schedule in line with isEnabled on a background thread:
     * when enabled it schedules a fresh trigger if force is true or none exists yet, leaving an
     * existing one alone otherwise; when disabled it cancels the schedule.
     */
    final void updateDispatchReminder(boolean force) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Scheduler scheduler = new SchedulerImpl(CDWReportManager.this.dataStore);
                if (CDWReportManager.this.isEnabled()) {
                    if (force || scheduler.getSchedule("mfe.report.cdw.dispatch") == null) {
                        scheduler.schedule("mfe.report.cdw.dispatch", CDWReportManager.this.createDispatchTrigger(), new CDWDispatchReminder());
                        return;
                    }
                    return;
                }
                scheduler.cancel("mfe.report.cdw.dispatch");
            }
        });
    }

    /**
     * Posts the buffered ReportEntry objects as one serialized body to the cdw_inst_url setting or
     * its built-in default, and returns true only for HTTP 200; any exception, including a failed
     * connection, is logged and yields false so the retry policy can try again.
     */
    final boolean sendInstrumentationReport() {
        boolean result;
        BrandingStore mainConfig = (BrandingStore) new BrandingStoreLoader(this.dataStore).load("report.cdw");
        String serverUrl = mainConfig.getString("cdw_inst_url", "https://instrumentation.example/Apps/Mobile/MMS/submgr/appinstru.asp");
        try {
            result = 200 == postReport(serverUrl, serializeReports(this.reportBuffer.drain()));
        } catch (Exception ex) {
            Logger.error("CDWReportManager", "sendInstrumentationReport()", ex);
            result = false;
        }
        return result;
    }

    /**
     * Items older than reportTtlDays are dropped unsent; each other item is posted on its own and
     * removed only on HTTP 200, so rejected items stay for the next run. An exception ends the
     * walk and leaves the remaining items stored.
     */
    final void sendHistoryReports() {
        BrandingStore mainConfig = (BrandingStore) new BrandingStoreLoader(this.dataStore).load("report.cdw");
        String serverUrl = mainConfig.getString("cdw_vil_url", "https://virusinfo.example/mobile/mast2_m.asp");
        try {
            for (InstrumentationInfo history : this.historyStore.load()) {
                if (history.isExpired(this.reportTtlDays)) {
                    this.historyStore.remove(history);
                } else if (200 == postReport(serverUrl, serializeInstrumentation(history))) {
                    this.historyStore.remove(history);
                }
            }
        } catch (Exception ex) {
            Logger.error("CDWReportManager", "sendHistoryReports()", ex);
        }
    }

    /**
     * Sends one heartbeat event through the report tracker, but only when that tracker reports
     * itself enabled.
     */
    private void reportHeartbeat() {
        ReportClient reportTracker = new ReportTrackerImpl(this.dataStore);
        if (reportTracker != null && reportTracker.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "heartbeat_app_on_device");
            report.putField("category", "HeartBeat");
            report.putField("action", "App Still On Device");
            reportTracker.send(report);
            Logger.debug("REPORT", "reportEventHeartBeat");
        }
    }

    /**
     * Runs one dispatch with retries: the network policy allows 2 retries starting at 1 s and
     * capped at 30 s, with a fallback backoff of 2 retries capped at 120 s.
     */
    final void startScheduledDispatch(final ScheduleCallback schedInfo) {
        Logger.debug("CDWReportManager", "onSchedule()");
        NetworkRetryPolicy options = new NetworkRetryPolicy.Builder().setMaxRetries(2L).setMaxDelay(30000L).setInitialDelay(1000L).setFallbackPolicy(new BackoffPolicy.Builder().setMaxRetries(2L).setMaxDelay(120000L).setInitialDelay(1000L).build()).build(this.dataStore);
        RetryableTask dispatch = new RetryableTask(BackgroundExecutor.getExecutor(), options) {
            @Override
            protected boolean attempt() {
                // Returning true while disabled ends the task as if it had succeeded, so no
                // retries are spent while reporting is off; otherwise history goes first and only
                // the buffer post decides success.
                if (!CDWReportManager.this.isEnabled()) {
                    return true;
                }
                CDWReportManager.this.sendHistoryReports();
                return CDWReportManager.this.sendInstrumentationReport();
            }

            @Override
            protected void onFinished(boolean success) {
                // The schedule callback is invoked whatever the outcome, once an attempt succeeds
                // or the retries are used up.
                schedInfo.execute();
            }
        };
        // Locking makes cancel-then-replace one step, so a second trigger cancels the dispatch the
        // first one started instead of racing it.
        synchronized (this) {
            if (this.scheduledDispatch != null) {
                this.scheduledDispatch.cancel();
            }
            this.scheduledDispatch = dispatch;
            this.scheduledDispatch.start();
        }
        // The heartbeat is sent on the calling thread right after the dispatch starts, without
        // waiting for it.
        reportHeartbeat();
    }

    private CDWReportManager(Context context) {
        super(context, null);
    }

    /**
     * Double-checked locking: the first caller's context builds the one instance, and contexts
     * passed later are ignored.
     */
    public static final CDWReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CDWReportManager.class) {
                if (instance == null) {
                    instance = new CDWReportManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void initialize() {
        // The listener is added before the values are read, so a change made in between still
        // reaches onConfigChanged; the settings fall back to CDWDefaults.ENABLED and 14 days.
        BrandingStore mainConfig = (BrandingStore) new BrandingStoreLoader(this.dataStore).load("report.cdw");
        mainConfig.addListener(this);
        this.enabled = mainConfig.getBoolean("cdw_enabled", CDWDefaults.ENABLED);
        this.reportTtlDays = mainConfig.getInt("cdw_report_ttl", 14);
        super.initialize();
    }

    @Override
    public boolean isEnabled() {
        // Both this channel's setting and the base channel's state must allow reporting.
        return this.enabled && super.isEnabled();
    }

    @Override
    protected void onReport(final Report report) {
        // Encoding and saving run on a background thread; each field value passes through
        // ReportValueEncoder with its key, and the result is stored for sendHistoryReports.
        // Failures are only logged and nothing is retried.
        BackgroundExecutor.execute(new BackgroundTask("cdw", "on_report") {
            @Override
            public void run() {
                if (Logger.isLoggable("CDWReportManager", 3)) {
                    Logger.debug("CDWReportManager", "onReport(" + report + ")");
                }
                try {
                    InstrumentationInfo instInfo = new InstrumentationInfo();
                    for (Map.Entry<String, String> field : report.getFields()) {
                        instInfo.addField(field.getKey(), ReportValueEncoder.encode(field.getKey(), field.getValue()));
                    }
                    CDWReportManager.this.historyStore.save(instInfo);
                } catch (Exception ex) {
                    if (Logger.isLoggable("CDWReportManager", 5)) {
                        Logger.error("CDWReportManager", "onReport(" + report + ")", ex);
                    }
                }
            }
        });
    }

    @Override
    public void receive(Object report) {
        // ReportEntry objects go into the buffer for the next instrumentation post; anything else
        // is left to ReportChannel.
        if (report instanceof ReportEntry) {
            this.reportBuffer.add((ReportEntry) report);
        } else {
            super.receive(report);
        }
    }

    @Override
    protected void onStateChanged() {
        // A non-forced update only creates a schedule when none exists or cancels it when
        // reporting is off, so state changes keep an existing dispatch time.
        updateDispatchReminder(false);
    }

    @Override
    public void onConfigChanged(BrandingStore store, String key) {
        // TRUE forces the dispatch reminder to be rescheduled
        Boolean boolean1 = null;
        // An enabled change needs only a non-forced update; the three timing keys force a
        // reschedule so createDispatchTrigger picks a time from the new window; the TTL takes
        // effect at the next sendHistoryReports; other keys do nothing.
        if ("cdw_enabled".equals(key)) {
            this.enabled = store.getBoolean("cdw_enabled", CDWDefaults.ENABLED);
            boolean1 = Boolean.FALSE;
        } else if ("cdw_dispatch_period".equals(key) || "cdw_dispatch_timing_from".equals(key) || "cdw_dispatch_timing_to".equals(key)) {
            boolean1 = Boolean.TRUE;
        } else if ("cdw_report_ttl".equals(key)) {
            this.reportTtlDays = store.getInt("cdw_report_ttl", 14);
        }
        if (boolean1 != null) {
            updateDispatchReminder(boolean1.booleanValue());
        }
    }

    private final int postReport(String url, String report) throws IOException {
        if (Logger.isLoggable("CDWReportManager", 3)) {
            Logger.debug("CDWReportManager", "postReport(), url = " + url + "\r\n\treport = " + report);
        }
        // The body is written as UTF-8 and the response code returned; the connection is
        // disconnected even when writing or reading throws, and that exception reaches the caller.
        HttpURLConnection conn = new NetworkChecker(this.dataStore).openConnection(new URL(url));
        try {
            conn.setDoOutput(true);
            OutputStream ostm = conn.getOutputStream();
            ostm.write(report.getBytes("UTF-8"));
            ostm.close();
            int responseCode = conn.getResponseCode();
            if (Logger.isLoggable("CDWReportManager", 3)) {
                Logger.debug("CDWReportManager", "postReport(), response = " + responseCode);
            }
            return responseCode;
        } finally {
            conn.disconnect();
        }
    }

    private final String serializeInstrumentation(InstrumentationInfo instInfo) {
        InstrumentationSerializer serializer = new InstrumentationSerializer(this.dataStore);
        serializer.start();
        serializer.add(instInfo);
        return serializer.finish();
    }

    private final String serializeReports(Collection<ReportEntry> reports) throws IOException {
        ReportSerializer serializer = new ReportSerializer(this.dataStore);
        serializer.start();
        for (ReportEntry reportEntry : reports) {
            Report report = reportEntry.getReport();
            // Entries without a report are skipped rather than serialized.
            if (report != null) {
                serializer.add(report);
            }
        }
        return serializer.finish();
    }

    final ScheduleTrigger createDispatchTrigger() {
        BrandingStore mainConfig = (BrandingStore) new BrandingStoreLoader(this.dataStore).load("report.cdw");
        // Timing settings are in seconds; the cast to long comes before multiplying so large
        // values cannot overflow int. With defaults the start falls between 3,600,000 and
        // 21,600,000 ms with a period of 1.
        int day = mainConfig.getInt("cdw_dispatch_period", 1);
        long fromMs = ((long) mainConfig.getInt("cdw_dispatch_timing_from", 3600)) * 1000;
        long toMs = ((long) mainConfig.getInt("cdw_dispatch_timing_to", 21600)) * 1000;
        // pick a random start time inside the configured window
        long startMs = fromMs;
        // An empty or inverted window, for example from 7200 and to 3600, simply uses fromMs, here
        // 7,200,000.
        if (startMs < toMs) {
            startMs = LocalRandom.getInstance().nextLong(fromMs, toMs);
        }
        return new DailyTrigger(day, startMs);
    }
}
