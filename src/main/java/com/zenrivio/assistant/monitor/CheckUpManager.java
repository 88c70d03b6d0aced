/*
 * Process-wide coordinator for a one-tap checkup. When the VSM feature is enabled, startCheckUp
 * runs a content update through McsUpdateMgr and then a device scan. Otherwise, when the AA
 * feature is enabled, it runs an ApManager scan with this object as the stage listener. The state
 * moves through Updating and Scannning to ScanFinished or ScanFail. A delayed task then returns it
 * to Idle after 5000 ms unless a new checkup cancels that task. Each setState call notifies the
 * registered state listeners. A finished scan also shows a toast, calls finish listeners and runs
 * a threat check that may store "last_safe_uri". The state is guarded by stateLock and the
 * listener lists by the stateListeners monitor.
 */
package com.zenrivio.assistant.monitor;

import android.content.Context;
import android.widget.Toast;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.log.Logger;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.assistant.common.AssistantConstants;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.storage.AssistantDataStore;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.license.FeatureChecker;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.mcs.McsUpdate;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.utils.UpdateHelper;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.core.scan.ScanTaskInfo;
import com.zenrivio.vsm.sdk.McsUpdateMgr;
import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;

import java.util.ArrayList;
import java.util.List;

public final class CheckUpManager implements ApManager.ScanStageListener   {

    /**
     * Receives every state change made through setState, via notifyStateListeners.
     */
    public interface CheckUpStateListener {

        /**
         * On status changed.
         *
         * @param state the state
         */
        void onStateChanged(CheckUpState state);
    }

    /**
     * Called from a TaskRunner-posted task after a finished checkup, together with the completion
     * toast.
     */
    public interface CheckUpFinishListener {

        /**
         * On checkup finished.
         */
        void onCheckUpFinished();
    }

    /**
     * volatile so the double-checked locking in getInstance and release sees a fully built
     * instance.
     */
    private static volatile CheckUpManager instance = null;

    /**
     * The lock is taken only while no instance exists; the context is used only on first creation,
     * and later calls ignore their argument.
     */
    public static CheckUpManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CheckUpManager.class) {
                if (instance == null) {
                    instance = new CheckUpManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Clears the state listeners and drops the instance, so the next getInstance builds a new
     * manager with Idle state.
     */
    public static void release() {
        if (instance != null) {
            synchronized (CheckUpManager.class) {
                if (instance != null) {
                    instance.clearListeners();
                    instance = null;
                }
            }
        }
    }

    private CheckUpManager(Context context) {
        // Keeps the application context so the singleton never holds on to the caller's Activity.
        this.context = context.getApplicationContext();
    }

    public enum CheckUpState {
        Idle,
        Updating,
        UpdateFinished,
        Scannning,
        ScanFail,
        ScanFinished
    }

    private Context context;


    /**
     * Delay in milliseconds between a scan ending (finished or failed) and resetStateTask
     * returning the state to Idle.
     */
    private final int resetDelayMillis = 5000;
    private ArrayList<CheckUpStateListener> stateListeners = new ArrayList<CheckUpStateListener>();
    private CheckUpState state = CheckUpState.Idle;
    private Object stateLock = new Object();
    /**
     * Both a cancelled and a finished update go on to startScan, so the scan runs whatever the
     * update's outcome.
     */
    private McsUpdateMgr.UpdateListener updateListener = new McsUpdateMgr.UpdateListener() {
        @Override
        public void onStarted(McsUpdateMgr.UpdateTask updateTask) {
            Logger.debug("CheckUpManager", "update start");
            setState(CheckUpState.Updating);
        }

        @Override
        public void onCanceled(McsUpdateMgr.UpdateTask updateTask) {
            setState(CheckUpState.UpdateFinished);
            startScan();
        }

        @Override
        public void onFinished(McsUpdateMgr.UpdateTask updateTask, McsUpdate.Result result) {
            Logger.debug("CheckUpManager", "update finish");
            setState(CheckUpState.UpdateFinished);
            startScan();
        }

        @Override
        public void onStatusChanged(McsUpdate.Status status) {
        }
    };


    private ScanManager.ScanListener scanListener = new ScanManager.ScanListener() {
        @Override
        public void onScanStarted(ScanManager.ScanSession scanSession) {
            Logger.debug("CheckUpManager", "scan start");
            setState(CheckUpState.Scannning);
        }

        @Override
        public void onScanFinished(ScanManager.ScanSession scanSession, final int stage, List<ScanResult2> list) {
            Logger.debug("CheckUpManager", "scan finish");

            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    // The toast and finish listeners are used only when stage equals 6; the threat
                    // check, ScanFinished and the reset below happen for any stage.
                    if(stage == 6) {
                        ToastHelper.makeText(context, R.string.assistant_checkup_finished, Toast.LENGTH_LONG).show();
                        notifyFinishListeners();
                    }
                }
            });


            BackgroundExecutor.post(threatCheckTask);

            setState(CheckUpState.ScanFinished);

            // startCheckUp removes this pending reset if a new checkup begins while the state is
            // still ScanFinished or ScanFail.
            BackgroundExecutor.getHandler().postDelayed(resetStateTask, resetDelayMillis);
        }

        @Override
        public void onScanFailed(ScanManager.ScanSession scanSession) {
            Logger.debug("CheckUpManager", "scan fail");
            TaskRunner.post(threatCheckTask);
            setState(CheckUpState.ScanFail);
            BackgroundExecutor.getHandler().postDelayed(resetStateTask, resetDelayMillis);
        }

        @Override
        public void onObjectScanning(ScanManager.ScanSession scanSession, ScanObj scanObj) {
        }

        @Override
        public void onThreatDetected(ScanManager.ScanSession scanSession, ScanResult2 scanResult2) {
        }

        @Override
        public void onObjectScanned(ScanManager.ScanSession scanSession, ScanObj scanObj, int retValue) {
        }
    };

    /**
     * Shared by the success and failure paths of both scan types, so each completion runs
     * checkThreats once.
     */
    private Runnable threatCheckTask = new Runnable() {
        @Override
        public void run() {
            checkThreats();
        }
    };


    /**
     * Resets only from an end state, so if a new run has already moved the state to Updating or
     * Scannning, the delayed call does nothing.
     */
    private Runnable resetStateTask = new Runnable() {
        @Override
        public void run() {
            if (CheckUpState.ScanFinished == getState() || CheckUpState.ScanFail == getState()) {
                setState(CheckUpState.Idle);
            }
        }
    };


    /**
     * The assignment happens under stateLock, but listeners are notified outside it and on every
     * call, even when the state is unchanged, so repeated scan callbacks each produce a
     * notification.
     */
    private void setState(CheckUpState newState) {
        synchronized (stateLock) {
            if (newState != state) {
                state = newState;
            }
        }
        notifyStateListeners();
    }

    /**
     * Returns false when no device scan service is registered. Otherwise it cancels running manual
     * and quick device scans and any AP scan, configures a full scan and starts a
     * "DeviceScanWidget" task.
     */
    private boolean startScan() {
        ScanManager scanMgr = (ScanManager) SdkRegistry.getInstance(context).getService("sdk:DeviceScanMgr");
        if (scanMgr == null) {
            return false;
        }

        // Each filter accepts only sessions whose task info is a ScanTaskInfo with the given
        // scanType; null sessions and other task types are left running.
        scanMgr.cancelScans(new ScanManager.SessionFilter() {
            @Override
            public boolean accept(ScanManager.ScanSession scanSession, boolean b) {
                return scanSession != null && scanSession.getTaskInfo() instanceof ScanTaskInfo
                        && "DeviceScanManual".equals(((ScanTaskInfo)scanSession.getTaskInfo()).scanType);
            }
        }, true);
        scanMgr.cancelScans(new ScanManager.SessionFilter() {
            @Override
            public boolean accept(ScanManager.ScanSession scanSession, boolean b) {
                return scanSession != null && scanSession.getTaskInfo() instanceof ScanTaskInfo
                        && "DeviceScanQuick".equals(((ScanTaskInfo)scanSession.getTaskInfo()).scanType);
            }
        }, true);

        ScanUtils.prepareScan(context);

        ApManager manager = ApManager.getInstance(context);
        if (manager.isScanning()) {
            manager.cancelScan();
        }

        // The scan config is set to a full scan of apps, files and archives that runs with UI.
        SettingsStore.ScanConfig scanConfig = SettingsStore.getInstance(context).getScanConfig();
        scanConfig.scanApps = true;
        scanConfig.scanFiles = true;
        scanConfig.scanScope = 0;
        scanConfig.scanPaths = null;
        scanConfig.scanCompressed = true;
        scanConfig.scanSilently = false;

        scanMgr.startScan(ScanUtils.createScanTask(context, "DeviceScanWidget", scanConfig), scanListener);

        // Set right away, before onScanStarted arrives, so listeners see Scannning as soon as the
        // scan is requested.
        setState(CheckUpState.Scannning);
        reportScanEvent();

        return true;
    }

    /**
     * Sent only when the report client is enabled. Event.Label.1 maps Safe, Risk and Reminding to
     * Green, Red and Orange, and any other status leaves the field out.
     */
    private void reportScanEvent() {
        ReportClient reportClient = new ReportTrackerImpl(context);
        if (reportClient.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "widget_acted_upon");
            report.putField( "category", "Widget");
            report.putField( "action", "Widget Action");
            report.putField("feature", "Convenience");
            report.putField( "label", "Scan");
            report.putField("interactive", "true");
            report.putField("userInitiated", "true");
            report.putField("desired", "true");

            StatusManager.Status status = StatusManager.getInstance(context).getCurrentStatus();
            if (status == StatusManager.Status.Safe) {
                report.putField("Event.Label.1", "Green");
            } else if (status == StatusManager.Status.Risk) {
                report.putField("Event.Label.1", "Red");
            } else if (status == StatusManager.Status.Reminding) {
                report.putField("Event.Label.1", "Orange");
            }
            reportClient.report(report);
        }
    }

    /**
     * Iterates over a copy taken under the lock, so listeners may register or unregister during
     * the callbacks without disturbing the loop.
     */
    private void notifyFinishListeners() {
        ArrayList<CheckUpFinishListener> listeners;
        synchronized (stateListeners) {
            listeners = new ArrayList<CheckUpFinishListener>(finishListeners);
        }
        for (CheckUpFinishListener listener : listeners) {
            listener.onCheckUpFinished();
        }
    }

    private void notifyStateListeners() {
        ArrayList<CheckUpStateListener> listeners;
        synchronized (stateListeners) {
            listeners = new ArrayList<CheckUpStateListener>(stateListeners);
        }
        for (CheckUpStateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }
    private ArrayList<CheckUpFinishListener> finishListeners = new ArrayList<CheckUpFinishListener>();

    /**
     * Returns early at the first source reporting items: threats first, then reviews. Only when
     * both counts are at most zero, the promotion is enabled and the status is Safe does it store
     * SAFE_URIS[4] under "last_safe_uri".
     */
    private void checkThreats() {
        boolean needShowSafe = true;
        ThreatManager threatManager = (ThreatManager) SdkRegistry.getInstance(context).getService("sdk:ThreatMgr");
        if (threatManager != null) {
            // If the threat service is missing, needShowSafe stays true and the check moves on to
            // the review count.
            needShowSafe = threatManager.getThreatCount() <= 0;
        }

        if (!needShowSafe) {
            return;
        }

        ApManager apMgr = ApManager.getInstance(context);
        if (apMgr != null) {
            needShowSafe = apMgr.getReviewCount() <= 0;
        }

        if (!needShowSafe) {
            return;
        }

        if (ShareManager.isPromotionEnabled(ShareManager.getPromotionStatus(context, AssistantConstants.dataStore[4], 1L))) {
            StatusManager.Status status = StatusManager.getInstance(context).getCurrentStatus();
            if (StatusManager.Status.Safe == status) {
                AssistantDataStore.putString(context, "last_safe_uri", AssistantConstants.SAFE_URIS[4]);
            }
        }
    }

    /**
     * Returns true once a checkup has been started. It returns false when neither feature is
     * enabled or the update service is not registered.
     */
    public boolean startCheckUp() {
        if(new FeatureChecker(context, context.getString(R.string.feature_vsm)).isEnabled()) {
            McsUpdateMgr updetaMgr = (McsUpdateMgr) SdkRegistry.getInstance(context).getService("sdk:McsUpdateMgr");
            if (updetaMgr == null) {
                return false;
            }

            // Drops the previous run's pending reset. For example, an old scan ends at 0 s and a
            // new checkup starts at 1 s and fails at 2 s; without this, the old timer would reset
            // to Idle at 5 s instead of the new one at 7 s.
            if (CheckUpState.ScanFinished == getState() || CheckUpState.ScanFail == getState()) {
                BackgroundExecutor.getHandler().removeCallbacks(resetStateTask);
            }

            // An update is started only when none is in progress; otherwise the update step is
            // skipped and the scan starts directly.
            if (updetaMgr.getCurrentUpdate() == null) {
                SettingsStore settings = SettingsStore.getInstance(context);
                UpdateHelper.Request task = new UpdateHelper.Request("UpdateWidget", 2,
                        settings.getUpdateSource(), settings.getUpdateTarget(), settings.getUpdateScope(), settings.getUpdateOptions(), null);
                updetaMgr.startUpdate(task, updateListener);
                setState(CheckUpState.Updating);
            } else {
                startScan();
            }
            return true;
        } else if(new FeatureChecker(context, context.getString(R.string.feature_aa)).isEnabled()) {
            // In this branch the ScanStageListener callbacks (onScanStart, onScanProgress,
            // onScanFinish) drive the state instead of the update and scan listeners.
            ApManager.getInstance(context).startScan();
            ApManager.getInstance(context).addScanStageListener(this);
            return true;
        }
        return false;
    }

    /**
     * Empties only the state listeners; finishListeners keeps its entries.
     */
    public void clearListeners() {
        synchronized (stateListeners) {
            stateListeners.clear();
        }
    }

    /**
     * Null listeners are ignored, and adding one already present does nothing, so each listener is
     * notified once per change.
     */
    public void registerStateListener(CheckUpStateListener listener) {
        if (listener != null) {
            synchronized (stateListeners) {
                if (!stateListeners.contains(listener)) {
                    stateListeners.add(listener);
                }
            }
            if (Logger.isLoggable("CheckUpManager", 3)) {
                Logger.debug("CheckUpManager", "regStateListener size:" + stateListeners.size());
            }
        }
    }

    public void unregisterStateListener(CheckUpStateListener listener) {
        if (listener != null) {
            synchronized (stateListeners) {
                stateListeners.remove(listener);
            }
            if (Logger.isLoggable("CheckUpManager", 3)) {
                Logger.debug("CheckUpManager", "unregStateListener size:" + stateListeners.size());
            }
        }
    }

    /**
     * Read under the same lock that setState writes with.
     */
    public CheckUpState getState() {
        synchronized (stateLock) {
            return state;
        }
    }

    @Override
    public void onScanProgress(int i, int i1, String s) {
        Logger.debug("CheckUpManager", "AP scanning");
        setState(CheckUpState.Scannning);
    }

    @Override
    public void onScanStart() {
        Logger.debug("CheckUpManager", "AP scanning");

        setState(CheckUpState.Scannning);
    }

    @Override
    public void onScanFinish() {
        Logger.debug("CheckUpManager", "AP scan finish");

        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                ToastHelper.makeText(context, R.string.assistant_checkup_finished, Toast.LENGTH_LONG).show();
                notifyFinishListeners();
            }
        });
        TaskRunner.post(threatCheckTask);
        setState(CheckUpState.ScanFinished);
        BackgroundExecutor.getHandler().postDelayed(resetStateTask, resetDelayMillis);
    }
}
