/*
 * Shows the security-report entry, whose summary is the threat count plus the date of the last
 * scan. Threat additions and removals, scan start, finish and failure, protection-config changes
 * and onStart all end in refreshReport on the UI thread. postRefresh and onScanChanged skip that
 * step once the fragment has no activity or is no longer added. Threat events take an extra hop
 * through the BackgroundExecutor handler first. threatCount and scanStatus are static and shared
 * by all instances. Scan and threat listeners live from onStart to onDestroy, and the protection
 * observer lives from onRestoreState to onStop5.
 */
package com.zenrivio.vsm;

import android.app.Activity;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.log.Logger;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.Threat;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.fragment.toolkit.SecurityReportEntryFragment;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.utils.ScanModeProvider;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vsm.config.ConfigDefaults;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.sdk.ThreatManager;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.wsstorage.StorageSettings;
import com.zenrivio.report.factory.ReportFactory;
import com.ixsarix.utils.DateFormatter;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.List;

public class VSMSecurityReportFragment extends SecurityReportEntryFragment  implements ThreatManager.ThreatListener {

    /**
     * Static and overwritten only when a threat manager exists, so without one the previous count
     * is kept.
     */
    protected static int threatCount = 0;
    protected static int scanStatus = -1;
    protected String scanStatusText = "";
    protected String threatsHtml = "";
    protected String lastScanDate = "";
    private ThreatManager threatManager = null;
    protected final Handler handler = BackgroundExecutor.getHandler();
    private ScanManager deviceScanManager = null;
    /**
     * Any change in the observed protection value just triggers a full refresh; the value itself
     * is not read.
     */
    protected final Observer<Boolean> protectionObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(final Boolean aBoolean) {
            postRefresh();
        }
    };

    /**
     * Only scan start, finish and failure change the report; the per-object and per-threat
     * callbacks are ignored.
     */
    ScanManager.ScanListener scanListener = new ScanManager.ScanListener() {

        @Override
        public void onScanFinished(ScanManager.ScanSession session,
                      int event, List<ScanResult2> results) {
            onScanChanged();
        }

        @Override
        public void onThreatDetected(ScanManager.ScanSession session, ScanResult2 result) {
            // Ignore this event.
        }

        @Override
        public void onObjectScanning(ScanManager.ScanSession session, ScanObj scanObj) {
            // Ignore this event.
        }

        @Override
        public void onScanFailed(ScanManager.ScanSession session) {
            onScanChanged();

        }

        @Override
        public void onScanStarted(ScanManager.ScanSession session) {
            onScanChanged();
        }

        @Override
        public void onObjectScanned(ScanManager.ScanSession session, ScanObj scanObj,
                      int event) {
            // Ignore this event.
        }

    };

    /**
     * Records a screen view for the scan report each time onStart runs with a context.
     */
    private void reportScreenScanReport(Context context) {
            ReportFactory.report(
                    context, "Security Scan - Scan Report", "Security",
                    null, Boolean.TRUE, null);
        Logger.debug("REPORT", "reportScreenScanReport");
    }

    @Override
    public void onDestroy() {
        // Both managers were looked up in onStart; each is unregistered only if that lookup found
        // it.
        super.onDestroy();

        if(threatManager != null)
            threatManager.unregisterListener(this);

        if (deviceScanManager != null)
            deviceScanManager.unregisterListener(scanListener);
    }

    @Override
    public boolean performAction() {
        // Only a feature that is not ready and an unregistered user go to activation, with an
        // action_after_activation extra. A registered user falls through to the default action
        // even when the feature is not ready.
        if(!isFeatureReady()){
            if(PreferenceHelper.getBoolean(getActivity(), "user_registered") == false){
                Bundle bundle = new Bundle();
                bundle.putString("action_after_activation","mcafee.intent.action.main.av");
                this.actionExtras = bundle;
                startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
                return true;
            }
        }
        super.performAction();
        return true;
    }

    @Override
    public void onStop5() {
        // Removes the observer added in onRestoreState before the base class stops.
        unregisterProtectionObserver();
        super.onStop5();
    }

    @Override
    public List<String> getThreatKeys() {
        return null;
    }

    @Override
    public void onRestoreState(Bundle state) {
        super.onRestoreState(state);

        // Sets the entry background, then starts observing protection changes, which stops in
        // onStop5.
        updateBackground(R.drawable.bg_entry, 1);

        registerProtectionObserver();
    }


    @Override
    public void onThreatAdded(Threat threat) {
        // Posted to the handler first; postRefresh then moves the refresh itself onto the UI
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                postRefresh();
            }
        });
    }

    @Override
    public void onThreatRemoved(Threat threat) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                postRefresh();
            }
        });
    }

    @Override
    public void onThreatUpdated(Threat oldThreat, Threat newThreat) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The application context is used for the lookups; it is null when the fragment is
        // detached.
        Context context = getActivity() == null ? null : getActivity().getApplicationContext();

        threatManager = (ThreatManager)SdkRegistry.getInstance(context)
                .getManager("sdk:ThreatMgr");

        // The cast selects the ThreatListener interface for registration.
        if(threatManager != null)
            threatManager.registerListener((ThreatManager.ThreatListener)this);

        deviceScanManager =
                (ScanManager)SdkRegistry.getInstance(context)
                        .getManager("sdk:DeviceScanMgr");
        if (deviceScanManager != null)
            deviceScanManager.registerListener(scanListener);

        // The first refresh is posted rather than run inline, so onStart returns before the report
        // is built.
        handler.post(new Runnable() {
            @Override
            public void run() {
                postRefresh();
            }
        });

        if(context != null){
            reportScreenScanReport(context);
        }

    }

    protected void registerProtectionObserver(){
        Context context = getActivity() == null ? null : getActivity().getApplicationContext();
        if (context != null){
            ConfigDefaults config = ConfigDefaults.getInstance();
            // The fragment is passed as the owner; the observer is added only while an activity is
            // attached.
            config.observe(this, this.protectionObserver);
        }
    }

    protected void unregisterProtectionObserver(){
        Context context = getActivity() == null ? null : getActivity().getApplicationContext();
        if (context != null){
            ConfigDefaults config = ConfigDefaults.getInstance();
            config.removeObserver(this.protectionObserver);
        }
    }

    private void onScanChanged(){
        Activity activity = getActivity();

        // The isAdded check keeps scan callbacks that arrive after detaching from touching
        // resources.
        if (activity != null && isAdded()){
            activity.runOnUiThread(refreshRunnable);
        }
    }

    protected void postRefresh(){
        Activity activity = getActivity();

        if (activity != null && isAdded()){
            activity.runOnUiThread(refreshRunnable);
        }
    }

    protected final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshReport();
        }
    };

    /**
     * Re-reads the status and count, then builds the summary. Null threat HTML leaves the summary
     * unchanged. Empty HTML shows the "never completed" text. HTML containing the "no threats
     * found" string shows alone. Otherwise the date is appended with a space if it contains
     * "Today", or with " on " before it in any other case; for one threat and a date D the summary
     * is the threat line, " on ", then D.
     */
    protected void refreshReport(){
        Activity activity = this.getActivity();
        if (activity != null){

            scanStatus = ScanModeProvider.getInstance(activity).getScanStatus();

            ThreatManager threatManager =
                    (ThreatManager)SdkRegistry.getInstance(activity)
                            .getManager("sdk:ThreatMgr");
            if(threatManager != null)
                threatCount = threatManager.getThreatCount();

            // The status text is computed and stored, but only threatsHtml and lastScanDate feed
            // the summary.
            scanStatusText = getScanStatusText(activity);

            threatsHtml = resolveThreatsHtml(activity);

            lastScanDate = resolveLastScanDate(activity);


            // The title is set on every refresh, even if the summary is left unchanged.
            setBoldTitle(Html.fromHtml(getResources().getString(R.string.vsm_scan_title)));
            if(threatsHtml!=null){
                if (threatsHtml.length()==0){
                    threatsHtml = getResources().getString(R.string.vsm_never_completed);
                    setSummary(threatsHtml);
                }else {
                    Logger.debug("VSMSec","mHtmlThreatsString "+threatsHtml);
                    if(threatsHtml.contains(getResources().getString(R.string.vsm_str_no_threats_found)))
                        setSummary(Html.fromHtml(threatsHtml));
                    else if(lastScanDate.contains("Today"))
                        this.setSummary(Html.fromHtml(threatsHtml + " "+lastScanDate));
                    else
                        this.setSummary(Html.fromHtml(threatsHtml + " on "+lastScanDate));
                }


            }
        }
    }

    protected String getScanStatusText(Context activity){

        String statusText = null;
        // In initial-scan mode, statuses -1 to 3 each map to a text and any other code returns
        // null. Outside that mode the stored LastScanDate decides: if it is present the scan
        // counts as completed; if it is missing the result is "in progress" while a scan is
        // running, otherwise "never scanned".
        scanStatus = ScanModeProvider.getInstance(activity).getScanStatus();

        if(ScanModeProvider.getInstance(activity).isInitialScanMode()) {
            switch (scanStatus) {
                case -1:
                    statusText = activity.getString(R.string.vsm_str_scan_status_never_safe);
                    break;
                case 0:
                    statusText = activity.getString(R.string.vsm_str_init_update_in_progress);
                    break;
                case 1:
                    statusText = activity.getString(R.string.vsm_str_init_scan_in_progress);
                    break;

                case 3:
                    statusText = activity.getString(R.string.vsm_report_str_scan_ompleted);
                    break;

                case 2:
                    statusText = activity.getString(R.string.vsm_str_scan_status_canceled);
                    break;

            }
        }else{
            String lastdate =
                    SettingsStore.getInstance(activity).getValue("SCAN", "LastScanDate");
            if (TextUtils.isEmpty(lastdate)) {
                boolean scanOngoing = ScanUtils.isScanInProgress(activity);
                if (scanOngoing) {
                    statusText = activity.getString(R.string.vsm_str_init_scan_in_progress);
                } else {
                    statusText = activity.getString(R.string.vsm_str_scan_status_never_safe);
                }
            } else {
                statusText = activity.getString(R.string.vsm_report_str_scan_ompleted);
            }
        }

        return statusText;
    }

    protected String resolveLastScanDate(Context activity){
        long lastScanTime = StorageSettings.getInstance(activity).getLastScanTime();
        // A stored time of 0 yields an empty string instead of a formatted date.
        return lastScanTime == 0L ? "" : DateFormatter.formatDate(activity, lastScanTime);
    }

    protected String resolveThreatsHtml(Context activity){
        // Returns an empty string for zero threats when the initial scan is still unfinished,
        // which refreshReport turns into the "never completed" text. Otherwise zero threats gives
        // "no threats found" in the safe color, one threat its own string, and larger counts a
        // format string with the count in the risk color.
        scanStatus = ScanModeProvider.getInstance(activity).getScanStatus();
        int colorId = R.color.text_safe;
        String threatsString = null;
        ThreatManager threatManager =
                (ThreatManager)SdkRegistry.getInstance(activity)
                        .getManager("sdk:ThreatMgr");
        if (threatManager != null)
            threatCount = threatManager
                    .getThreatCount();

        switch(threatCount){
            case 0:
                // 3: the scan has completed
                if(scanStatus != 3 &&
                        ScanModeProvider.getInstance(activity).isInitialScanMode()) {
                    threatsString = "";
                }else {
                    threatsString = activity.getString(R.string.vsm_str_no_threats_found);
                    colorId = R.color.text_safe;
                }
                break;
            case 1:
                threatsString=  activity.getString(R.string.vsm_str_1_threat_found);
                colorId = R.color.text_risk;
                break;

            default:
                threatsString=  activity.getString(R.string.vsm_str_threats_found,Integer.toString(threatCount));
                colorId = R.color.text_risk;
                break;

        }

        String htmlString = threatsString;

        // Only non-empty text is wrapped; the mask drops alpha so %06X gives six RGB hex digits,
        // for example 0xFFC62828 becomes "#C62828".
        if(threatsString != null && threatsString.length() > 0){
            int color = activity.getResources().getColor(colorId);

            htmlString = String.format("<font color=\"#%06X\">%s</font>",
                    0xFFFFFF & color,
                    threatsString);
        }

        return htmlString;
    }

}
