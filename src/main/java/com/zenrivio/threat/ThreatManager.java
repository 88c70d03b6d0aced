package com.zenrivio.threat;

import android.content.Context;
import android.os.RemoteException;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.engagement.AidlEventsDatabase;
import com.zenrivio.mdm.connmgr.IMdmConnMgrListener;
import com.zenrivio.mdm.connmgr.Threat;
import com.zenrivio.scansummarycontrol.ScanSummaryControl_Log;
import com.zenrivio.scansummarycontrol.ScanSummaryLog;
import com.zenrivio.scansummarycontrol.room.ScanSummaryDao;
import com.zenrivio.sdk.scan.DeviceScanListener;
import com.zenrivio.sdk.scan.DeviceScanManager;
import com.zenrivio.sdk.scan.DeviceScanManagerFactory;
import com.zenrivio.sdk.scan.DeviceScanReport;
import com.zenrivio.sdk.scan.ScanOption;
import com.zenrivio.sdk.scan.ScanOptions;
import com.zenrivio.sdk.scan.ScanStrategy;
import com.zenrivio.sdk.scan.Scanner;
import com.zenrivio.sdk.scan.scanners.vsm.VSMScanOptions;
import com.zenrivio.securityscancontrol.SecurityScanControl;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.sdk.McsUpdateManager;
import com.zenrivio.vsm.sdk.McsUpdateMgr;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.ui.storage.VSMModuleStateManagerImpl;
import com.zenrivio.vsm.ui.update.VSMUpdateHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The threat protection as the MDM connection manager sees it: the scan settings (the VSM
 * SettingsStore), scans (the device scan manager), virus definition updates (the VSM update
 * handler and the engine's update manager), the security log (the stored scan summaries) and the
 * threats found (SecurityScanControl). Registered MDM listeners hear of scans starting and ending.
 */
public class ThreatManager implements DeviceScanListener {

    private static final String TAG = "MdmThreatManager";
    private static final String SECTION = "SETTINGS";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private static ThreatManager sInstance = null;

    private final Context context;
    private final List<IMdmConnMgrListener> listeners = new ArrayList<IMdmConnMgrListener>();
    private boolean scanRunning = false;

    private ThreatManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ThreatManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ThreatManager(context);
        }
        return sInstance;
    }

    private SettingsStore settings() {
        return SettingsStore.getInstance(context);
    }

    private void setSwitch(String key, boolean enabled) {
        settings().setValue(SECTION, key, Boolean.toString(enabled));
    }

    private DeviceScanManager scanManager() {
        return DeviceScanManagerFactory.INSTANCE.getDeviceScanManager(context);
    }

    public void setRealTimeScan(boolean enabled) {
        setSwitch("OasSwitch", enabled);
    }

    /** Installed apps are scanned (on install and in scans) when on. */
    public void setScanOnInstall(boolean enabled) {
        setSwitch("PackageScan", enabled);
    }

    public void setScanMessages(boolean enabled) {
        setSwitch("MessageScan", enabled);
    }

    public void setScanFiles(boolean enabled) {
        setSwitch("FilesScan", enabled);
    }

    public void setScanCompressed(boolean enabled) {
        setSwitch("OdsScanCompress", enabled);
    }

    /** Potentially unwanted programs are reported when on. */
    public void setScanPrograms(boolean enabled) {
        setSwitch("PupScan", enabled);
    }

    public void setAutoUpdate(boolean enabled) {
        setSwitch("OsuSwitch", enabled);
    }

    public void setScheduledScan(boolean enabled) {
        setSwitch("OssSwitch", enabled);
    }

    /**
     * MDM schedule (interval 0 daily, 1 weekly; day 0-6; hour; minute) in the settings' form
     * (interval 2 daily, 3 weekly; 1-based day; seconds since midnight).
     */
    private static SettingsStore.Schedule toSchedule(SettingsStore.Schedule schedule, int interval,
            int day, int hour, int min) {
        schedule.interval = interval == 1 ? 3 : 2;
        schedule.day = day + 1;
        schedule.time = hour * 3600 + min * 60;
        return schedule;
    }

    public void setScanSchedule(int interval, int day, int hour, int min) {
        SettingsStore store = settings();
        store.setScanSchedule(toSchedule(store.getScanSchedule(), interval, day, hour, min));
    }

    public void setUpdateSchedule(int interval, int day, int hour, int min) {
        SettingsStore store = settings();
        store.setUpdateSchedule(toSchedule(store.getUpdateSchedule(), interval, day, hour, min));
    }

    public void registerListener(IMdmConnMgrListener listener) {
        boolean first;
        synchronized (listeners) {
            if (indexOf(listener) < 0) {
                listeners.add(listener);
            }
            first = listeners.size() == 1;
        }
        if (first) {
            scanRunning = isScanRunning();
            scanManager().register(this);
        }
    }

    /** A client's listener arrives as a new proxy on each call: listeners match by their binder. */
    private int indexOf(IMdmConnMgrListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i).asBinder() == listener.asBinder()) {
                return i;
            }
        }
        return -1;
    }

    public void unregisterListener(IMdmConnMgrListener listener) {
        boolean empty;
        synchronized (listeners) {
            int index = indexOf(listener);
            if (index >= 0) {
                listeners.remove(index);
            }
            empty = listeners.isEmpty();
        }
        if (empty) {
            scanManager().unRegister(this);
        }
    }

    @Override
    public void onDeviceScanReport(DeviceScanReport report) {
        boolean running = report.isProgress();
        if (running == scanRunning) {
            return;
        }
        scanRunning = running;
        List<IMdmConnMgrListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<IMdmConnMgrListener>(listeners);
        }
        for (IMdmConnMgrListener l : copy) {
            try {
                if (running) {
                    l.onScanStarted();
                } else {
                    l.onScanFinished(report.isCompleted());
                }
            } catch (RemoteException e) {
                // The client is gone.
                unregisterListener(l);
            }
        }
    }

    /** A manual scan of apps and/or files as the scan settings choose, unless one is running. */
    public void startScan() {
        DeviceScanManager manager = scanManager();
        if (manager.getDeviceScanReport().isProgress()) {
            return;
        }
        SettingsStore store = settings();
        boolean apps = store.getBoolean(SECTION, "PackageScan", true);
        boolean files = store.getBoolean(SECTION, "FilesScan", true);
        VSMModuleStateManagerImpl vsmModule = new VSMModuleStateManagerImpl(context);
        ScanOptions options = new ScanOptions();
        ScanOption datOption = new ScanOption(Scanner.VSM_DAT, new java.util.HashMap<String, Object>());
        datOption.addOption("update_dat", new VSMUpdateHandler().isDatUpdateRequired(context))
                .addOption("update_dat_if_not_updated", false);
        options.addScanOption(datOption);
        ScanOption vsmOption = new ScanOption(Scanner.VSM, new java.util.HashMap<String, Object>());
        vsmOption.addOption("include_file", files)
                .addOption("include_app", apps)
                .addOption("include_app_download_only", true)
                .addOption("scan_type", VSMScanOptions.ScanTypes.ManualScan.name())
                .addOption("enable_scan_file_from_time", vsmModule.isLastFileScanTimeEnabled());
        options.addScanOption(vsmOption);
        boolean started = manager.startScan(ScanStrategy.SCAN_AV, options);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "MDM scan started: " + started);
        }
    }

    public void stopScan() {
        scanManager().stopScan();
    }

    public boolean isScanRunning() {
        return scanManager().getDeviceScanReport().isProgress();
    }

    private McsUpdateManager updateManager() {
        Object manager = SdkRegistry.getInstance(context).getService("sdk:McsUpdateMgr");
        return manager instanceof McsUpdateManager ? (McsUpdateManager) manager : null;
    }

    public void startUpdate() {
        if (!isUpdateRunning()) {
            new VSMUpdateHandler().startUpdate();
        }
    }

    public void stopUpdate() {
        McsUpdateManager manager = updateManager();
        McsUpdateMgr.UpdateTask task = manager != null ? manager.getCurrentUpdate() : null;
        if (task != null && task.isRunning()) {
            task.cancel();
        }
    }

    public boolean isUpdateRunning() {
        McsUpdateManager manager = updateManager();
        McsUpdateMgr.UpdateTask task = manager != null ? manager.getCurrentUpdate() : null;
        return task != null && task.isRunning();
    }

    /** The update manager's state name (Ready, Downloading, Succeeded...), null before the engine is up. */
    public String getUpdateStatus() {
        McsUpdateManager manager = updateManager();
        McsUpdateMgr.Status status = manager != null ? manager.getStatus() : null;
        return status != null ? status.name() : null;
    }

    public String getDatVersion() {
        return new VSMModuleStateManagerImpl(context).getDatVersion();
    }

    public long getLastUpdateTime() {
        return new VSMModuleStateManagerImpl(context).getLastDatUpdateTime();
    }

    /** The last update plus the update interval in days (0 when there was no update yet). */
    public long getNextUpdateTime() {
        VSMModuleStateManagerImpl vsmModule = new VSMModuleStateManagerImpl(context);
        long last = vsmModule.getLastDatUpdateTime();
        return last <= 0 ? 0 : last + vsmModule.datUpdateIntervalInDays() * DAY_MS;
    }

    private SecurityScanControl control() {
        return SecurityScanControl.getInstance(context);
    }

    public long getLastScanTime() {
        return control().getLastScanTime();
    }

    public long getNextScanTime() {
        return control().getNextScanTime();
    }

    /** Real-time scanning is on. */
    public boolean isProtectionEnabled() {
        return settings().getBoolean(SECTION, "OasSwitch", true);
    }

    /** The antivirus feature is available and its engine is up. */
    public boolean isInitialized() throws Exception {
        return control().isRunning() && SdkRegistry.getInstance(context).getService("sdk:ThreatMgr") != null;
    }

    public List<Threat> getAllThreats() {
        return control().getAllAVThreats();
    }

    /** The log lines are stored as written; every locale gets them as they are. */
    public List<SecurityLogEntry> getSecurityLogs(Locale locale) {
        return getAllSecurityLogs();
    }

    public List<SecurityLogEntry> getAllSecurityLogs() {
        List<SecurityLogEntry> out = new ArrayList<SecurityLogEntry>();
        List<ScanSummaryLog> logs = new ScanSummaryControl_Log(context).getSecurityLogs();
        if (logs != null) {
            for (ScanSummaryLog log : logs) {
                out.add(new SecurityLogEntry(log.getTimeMillis(), log.getDescription()));
            }
        }
        return out;
    }

    public void clearSecurityLogs() {
        ScanSummaryDao dao = AidlEventsDatabase.Companion.getDatabase(context).scanSummaryDao();
        dao.deleteScanSummary(dao.getAllScanSummary());
    }
}
