/*
 * Turns device-protection events into OverallStatusCommand sends, built from StatusUtils'
 * protection, OAS and app-privacy statuses. initialize registers for license changes, clears the
 * stored overall status and calls onLicenseChanged. That method sets three static feature flags,
 * and updateObservers then attaches this object to or detaches it from settings, scan, update,
 * threat, MMS and app-privacy sources. Every path that builds a command first checks the
 * "user_registered" preference. During a scan, removed threats collect in threatList, which
 * onScanFinished passes to ScanReportManager before clearing it.
 */
package com.zenrivio.sm;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.AppPrivacy.config.ApConfigListener;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.android.component.Component;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.mmssuite.SAStorage;
import com.zenrivio.android.mmssuite.SAStorageAgent;
import com.zenrivio.command.CommandCallback;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanProgressInfo;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.mcs.McsUpdate;
import com.zenrivio.mcs.engine.McsEngineUpdate;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.sm.commands.OverallStatusCommand;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.utils.LogStoreAccess;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.core.scan.ScanTaskInfo;
import com.zenrivio.vsm.report.ScanReportManager;
import com.zenrivio.vsm.sdk.McsUpdateMgr;
import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsm.storage.VsmStorage;
import com.ixsarix.dataStorage.DataStorage;

import java.util.LinkedList;
import java.util.List;

public class OverallStatusComponent implements ApConfigListener, Component,
        BrandingStore.ConfigChangeListener, LicenseListener,
        SettingsStore.ConfigChangeListener,
        McsUpdateMgr.UpdateListener,
        ScanManager.ScanListener, ThreatManager.ThreatListener {

    /**
     * initialize assigns it before calling onLicenseChanged, so the first updateObservers can
     * already register the MMS listener.
     */
    private SAStorage mmsSuiteAgent;

    /**
     * Incremented in onScanFinished by the number of type "1" entries, then passed to the scan
     * report.
     */
    int threatCount = 0;
    /**
     * Filled by onThreatRemoved only while a scan is running; cleared when a scan starts and after
     * it finishes.
     */
    List<ThreatEntry> threatList = new LinkedList<ThreatEntry>();

    /**
     * type "1" is what onScanFinished counts; text holds the threat's risk score or the
     * empty-value placeholder string.
     */
    public  class ThreatEntry{
        public String type = null;
        public String text = null;

        ThreatEntry(String type, String text){
            this.type = type;
            this.text = text;
        }
    }

    private static final String TAG = OverallStatusComponent.class.getSimpleName();

    /**
     * vsmConfig and the managers below are resolved in registerObservers. The record methods only
     * run from scan and update listeners that registerObservers attached after assigning
     * vsmConfig.
     */
    private SettingsStore vsmConfig = null;
    private SdkRegistry sdkHub = null;
    private ScanManager scanMgr = null;
    private McsUpdateMgr updateMgr = null;
    private ThreatManager threatMgr = null;

    protected final Context context;
    public OverallStatusComponent(Context context, AttributeSet attributeSet){
        Logger.debug(TAG, "-------------------- OverallStatusComponent");
        this.context = context;
    }

    /**
     * items[0] is the changed setting key. A status send happens only for a registered user and a
     * String key that StatusUtils knows; any other argument is ignored.
     */
    private void onSettingChanged(Object ... items){
            if (PreferenceHelper.getBoolean(context, "user_registered")) {
                if (items.length > 0 && items[0] instanceof String) {
                    String key = (String) items[0];
                    if (StatusUtils.isKnownKey(key)) {
                        Logger.debug(TAG, "os ---------------- for Scan settings Change Completed!");
                        sendStatusCommand();
                    }
                }
            } else {
                Logger.debug(TAG, "User ---------------  is not registered. Do not send os settings Command!");
            }
    }

    /**
     * Registers or unregisters the observers depending on which features are enabled.
     */
    private void updateObservers() {
        // Each of the three flags is handled on its own, so one feature can be observed while the
        // others are detached.
        if (vsmEnabled) {
            registerObservers();
        } else {
            unregisterObservers();
        }

        if (saEnabled) {
            registerMmsObserver();
        } else {
            unregisterMmsObserver();
        }
        
        if (aaEnabled) {
            registerAppPrivacyObserver();
        } else {
            unregisterAppPrivacyObserver();
        }
    }

    /**
     * The arguments are not read. It stores the current time in whole seconds as a decimal string;
     * for example, 5999 ms becomes "5".
     */
    private void recordUpdateTime( Object ... objects){
        if (PreferenceHelper.getBoolean(context, "user_registered")) {
            long timeInSec = System.currentTimeMillis() / 1000;
            vsmConfig.setString(
                    "SETTINGS", "reportLastUpdate",
                    Long.valueOf(timeInSec).toString());
        } else {
            Logger.debug(TAG, "User ---------------  is not registered. Do not send os for Update Command!");
        }


    }

    /**
     * The managers are looked up again on each call, and each registration is skipped when its
     * lookup gave null.
     */
    private void registerObservers() {
        vsmConfig = SettingsStore.getInstance(context);
        sdkHub = SdkRegistry.getInstance(context);
        if(sdkHub != null) {
            scanMgr = (ScanManager) sdkHub.get("sdk:DeviceScanMgr");
            updateMgr = (McsUpdateMgr) sdkHub.get("sdk:McsUpdateMgr");
            threatMgr = (ThreatManager) sdkHub.get("sdk:ThreatMgr");
        }

        if(vsmConfig != null) {
            Logger.debug(TAG, "register VsmConfig Observer For Command");
            vsmConfig.registerListener(this);
        }
        if(scanMgr != null){
            Logger.debug(TAG, "register DeviceScan Observer For Command");
            scanMgr.registerListener(this);
        }
        if(updateMgr != null){
            Logger.debug(TAG, "register Update Observer For Command");
            updateMgr.addListener(this);
        }

        if(threatMgr != null){
            Logger.debug(TAG, "register Threat  Observer For Command");
            threatMgr.registerListener(this);
        }
    }

    /**
     * Like recordUpdateTime but stored under reportLastScan, and it also sends a status command;
     * the scan arguments are not read.
     */
    private void recordScanTime( Object ... objects){
        if (PreferenceHelper.getBoolean(context, "user_registered")) {
            long timeInSec = System.currentTimeMillis() / 1000;
            vsmConfig.setString(
                    "SETTINGS", "reportLastScan",
                    Long.valueOf(timeInSec).toString());
            sendStatusCommand();
        } else {
            Logger.debug(TAG, "User ---------------  is not registered. Do not send os for Scan Command!");
        }

    }



    private void unregisterObservers() {
        if(scanMgr != null){
            scanMgr.unregisterListener(this);
        }
        if(updateMgr != null){
            updateMgr.removeListener(this);
        }

        if(threatMgr != null){
            threatMgr.unregisterListener(this);
        }
    }

    /**
     * Static, so all instances share them; only onLicenseChanged writes them.
     */
    public static boolean aaEnabled = false;
    public static boolean saEnabled = false;
    public static boolean vsmEnabled = false;


    /**
     * The arguments are not read: the command carries only the current statuses. It executes on
     * the calling thread, unlike sendStatusCommand.
     */
    private void sendDetectionCommand(Object ... objects) {
        if (PreferenceHelper.getBoolean(context, "user_registered")) {
            new OverallStatusCommand(
                    this.context,
                    StatusUtils.getProtectionStatus(context),
                    StatusUtils.getOasStatus(context, vsmConfig),
                    StatusUtils.getAppPrivacyStatus(context),
                    vsmEnabled).execute((CommandCallback) null);
            Logger.debug(TAG, "os --------------- for Detection Command Completed!");
        } else {
            Logger.debug(TAG, "User ---------------  is not registered. Do not send os for Detection Command!");
        }
    }

    /**
     * Register the observer to observe MMS suite agent. This will result
     * in receiving value change updates.
     */
    private void registerMmsObserver() {
        if (mmsSuiteAgent != null) {
            mmsSuiteAgent.registerListener(this);
        }
    }

    /**
     * Unregister SA observer.
     */
    private void unregisterMmsObserver() {
        if (mmsSuiteAgent != null) {
            mmsSuiteAgent.unregisterListener(this);
        }
    }

    /**
     * Register the observer to receive App Privacy configuration changes.
     */
    private void registerAppPrivacyObserver() {
        PrivacyManager.getInstance(context).registerListener(this);
    }

    /**
     * Unregister AppPrivacy observer.
     */
    private void unregisterAppPrivacyObserver() {
        PrivacyManager.getInstance(context).unregisterListener(this);
    }

    private void initCommands(){
        StatusCommandRegistry.register(context, SettingsStore.getInstance(this.context));
    }

    /**
     * The three statuses are read on the calling thread and captured as final locals. The command
     * then runs on the background executor, where any exception it throws is caught and dropped;
     * vsmEnabled is read only when the task runs.
     */
    private void sendStatusCommand() {
        final int protectionStatus = StatusUtils.getProtectionStatus(this.context);
        final int oasStatus = StatusUtils.getOasStatus(this.context, vsmConfig);
        final int appPrivacyStatus = StatusUtils.getAppPrivacyStatus(this.context);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
        try {
            new OverallStatusCommand(
                    context,
                    protectionStatus,
                    oasStatus,
                    appPrivacyStatus,
                    vsmEnabled).execute((CommandCallback) null);
            Logger.debug(TAG, "os --------------- OS Command firing is Completed!");
        } catch (Exception e) {
        }
            }
        });

    }

    @Override
    public void onConfigChanged(BrandingStore brandingStore, String s) {
            if (PreferenceHelper.getBoolean(context, "user_registered")) {
                // Of the branding keys, only "protection" triggers a send.
                if (s.equals("protection")) {
                    new OverallStatusCommand(
                            context,
                            StatusUtils.getProtectionStatus(context),
                            StatusUtils.getOasStatus(context, vsmConfig),
                            StatusUtils.getAppPrivacyStatus(context),
                            vsmEnabled).execute((CommandCallback) null);
                    Logger.debug(TAG, "os --------------- for WP status Command Completed!");
                }
            } else {
                Logger.debug(TAG, "User ---------------  is not registered. Do not send os for WP Command!");
            }
    }

    @Override
    public void onStatusChanged(McsUpdate.Status status) {

    }

    @Override
    public void onStarted(McsUpdateMgr.UpdateTask updateTask) {
        Logger.debug(TAG, "Vsm CmdUpdateObserver onStart()");
    }

    @Override
    public void onFinished(McsUpdateMgr.UpdateTask updateTask, McsUpdate.Result result) {
        String engineVersion = McsEngineUpdate.getInstance().getEngineVersion();// fetch the engine version
        // The success flag (0 when the task Succeeded, otherwise 1) and the engine version are
        // passed, but recordUpdateTime stores only the time.
        recordUpdateTime(
                McsUpdateMgr.Status.Succeeded == updateTask.getStatus() ? 0:1, // success or failure
                engineVersion
                );
    }

    @Override
    public void onCanceled(McsUpdateMgr.UpdateTask updateTask) {

    }

    @Override
    public void onScanStarted(ScanManager.ScanSession scanSession) {
        Logger.debug(TAG, "CmdScanObserver onStart()");
        threatList.clear();
    }

    @Override
    public void onScanFinished(ScanManager.ScanSession scanSession, int i,
                           List<ScanResult2> list) {
        Logger.debug(TAG, "CmdScanObserver onFinish()");
        // A null session returns early, so threatList keeps its entries until the next scan
        // starts.
        if(scanSession == null){
            return;
        }
        ScanProgressInfo progress = scanSession.getProgress();
        if(progress != null) {
            // Scan time is recorded and a status sent only when progress information exists.
            recordScanTime(
                    i,
                    progress.elapsedTime,
                    progress.scannedCount
            );
        }

        // onThreatRemoved always adds type "1", so each entry counts; for example, three threats
        // removed during a scan raise threatCount by 3.
        for(ThreatEntry te : threatList){
            if(te.type.equals("1")){
                threatCount++;
            }
        }


        // Reported only for ScanTaskInfo tasks with progress. The last flag is the negation of
        // isSystemScan, so a system scan passes false, and elapsed time and scanned count are
        // narrowed to int.
        if(scanSession.getTaskInfo() instanceof ScanTaskInfo) {
            if (progress != null) {
                ScanReportManager.getInstance(context).reportScanResult(i,
                        (int) progress.elapsedTime,
                        (int) progress.scannedCount, threatCount, list, !((ScanTaskInfo) scanSession.getTaskInfo()).isSystemScan, threatList);
            }
        }
        threatList.clear();

    }

    @Override
    public void onObjectScanning(ScanManager.ScanSession scanSession, ScanObj scanObj) {

    }

    @Override
    public void onObjectScanned(ScanManager.ScanSession scanSession, ScanObj scanObj,
                                     int i) {

    }

    @Override
    public void onThreatDetected(ScanManager.ScanSession scanSession,
                             ScanResult2 scanResult2) {

    }

    @Override
    public void onConfigChanged(String s, String s1) {
        onSettingChanged(s);
    }


    @Override
    public void onThreatAdded(Threat threat) {
            // The text is built as "name: variant (type)" and the risk score falls back to a
            // placeholder, but sendDetectionCommand ignores these arguments.
            String text = threat.getName() + ": "
                    + threat.getVariant() + " (" + threat.getType() + ")";
        String score = threat.getRisk();
            String litScore = score == null || score.length() == 0 ? this.context.getString(R.string.vsm_str_empty_value) : score;

            sendDetectionCommand(
                    text,
                    litScore,
                    threat.getCategory().ordinal(),
                    0,
                    1);

    }

    @Override
    public void onThreatRemoved(Threat threat) {
        // While a scan runs, each removed threat is kept for the scan report with its risk score
        // or the placeholder.
        if(threatList != null && ScanUtils.isScanInProgress(this.context)) {
            String score = threat.getRisk();
            String litScore  = score == null || score.length() == 0 ? this.context.getString(R.string.vsm_str_empty_value) : score;
            threatList.add(new ThreatEntry(String.valueOf(1), litScore));
        }

        // No threats left outside of a running scan: report a clean state.
        if((!ScanUtils.isScanInProgress(this.context)) && (this.threatMgr.getThreatCount() == 0)){
            sendDetectionCommand(
                    null,
                    null,
                    0,
                    0,
                    0);
        }

    }

    @Override
    public void onThreatUpdated(Threat threat, Threat threat1) {

    }

    @Override
    public List<String> getThreatKeys() {
        // All threat sources.
        return null;
    }

    @Override
    public void onScanFailed(ScanManager.ScanSession scanSession) {

    }


    @Override
    public void onApConfigChanged(String s) {
        // Only this app-privacy key triggers a send.
        if ("apconfig_oas_status".equals(s)) {
            if(PreferenceHelper.getBoolean(context, "user_registered")) {
                Logger.debug(TAG, "os --------------- for AP status Command Completed!");
                new OverallStatusCommand(
                        context,
                        StatusUtils.getProtectionStatus(context),
                        StatusUtils.getOasStatus(context, vsmConfig),
                        StatusUtils.getAppPrivacyStatus(context),
                        vsmEnabled).execute((CommandCallback) null);
            }else {
                Logger.debug(TAG, "User ---------------  is not registered. Do not send os for AP !");
            }
        }

    }

    public List<String> getDependencies() {
        return null;
    }

    @Override
    public String getName() {
        return "OverallStatus";
    }


    @Override
    public void initialize(){
        Logger.debug(TAG, "initialize");
        new LicenseManagerDelegate(context).registerLicenseObserver(this);
        DataStorage.getInstance(context).setOverallStatusDetails("");
        DataStorage.getInstance(context).setOverallStatus("");
        mmsSuiteAgent = SAStorageAgent.getSettingsStorage(context);
        Logger.debug(TAG, "---------------- OverallStatusComponent");
        onLicenseChanged();
        initCommands();
        DataStorage.getInstance(context).setOverallStatusSent(false);
    }

    @Override
    public void onLowMemory() {
    }
    @Override
    public void onLicenseChanged() {
        Logger.debug(TAG, " ------------------------- license changed -----");
        if (PreferenceHelper.getBoolean(context, "user_registered")){

            aaEnabled = new LicenseManagerDelegate(context).isFeatureEnabled(context.getString(R.string.feature_aa))
            && new LicenseManagerDelegate(context).isFeatureAvailableWithCurrentUsersReputation(context.getString(R.string.feature_aa));
            saEnabled = new LicenseManagerDelegate(context).isFeatureEnabled(context.getString(R.string.feature_sa))
            && new LicenseManagerDelegate(context).isFeatureAvailableWithCurrentUsersReputation(context.getString(R.string.feature_sa));
            vsmEnabled = new LicenseManagerDelegate(context).isFeatureEnabled("vsm")
            && new LicenseManagerDelegate(context).isFeatureAvailableWithCurrentUsersReputation("vsm");
        } else {
            aaEnabled = false;
            saEnabled = false;
            vsmEnabled = false;
        }

        updateObservers();
    }
    @Override
    public void reset() {
        Logger.debug(TAG, "clearUserData");
        Logger.debug(TAG, " ------------------------- clearUserData -----");

        SettingsStore.getInstance(context).clear();
        VsmStorage.clearData(context);
        // Looked up fresh from the registry, because the field stays null when registerObservers
        // never ran.
        ThreatManager threatMgr = (ThreatManager) SdkRegistry.getInstance(context).get("sdk:ThreatMgr");
        if(threatMgr != null){
            threatMgr.clearThreats();
        }
        LogStoreAccess.clear(context);
        if(mmsSuiteAgent != null){
            mmsSuiteAgent.edit().clear().commit();
        }

        DataStorage.getInstance(context).setOverallStatus("");
        DataStorage.getInstance(context).setOverallStatusDetails("");
        DataStorage.getInstance(context).setOverallStatusSent(false);
    }

}
