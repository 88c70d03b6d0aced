/*
 * Drives the device scan feature tile: it starts a manual scan, guides the user through missing
 * permissions, and draws live scan progress. Permission flow: startActions asks for the
 * permissions the current scan settings need; if any are denied, a guide screen is launched and
 * its result comes back to onActivityResult, which leads to a runtime permission request and then
 * to performAction. While the fragment is resumed, scanPoller polls the scan state every
 * scanPollIntervalMs, copying progress into the shared text and percent fields, and updateSummary
 * draws them. The scan listener restarts the poller when a scan starts. appContext is set in
 * onActivityCreated and is used by every later step.
 */
package com.zenrivio.vsmandroid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.log.Logger;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.dsf.common.ContentType;
import com.zenrivio.dsf.scan.core.ScanObj;
import com.zenrivio.dsf.scan.core.ScanProgress;
import com.zenrivio.dsf.scan.core.ScanResult2;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.utils.CloudScanHelper;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.utils.ScanModeProvider;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vsm.config.ConfigDefaults;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.core.scan.ScanTaskInfo;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.ScanManager;
import com.zenrivio.vsm.sdk.SdkRegistry;
import com.zenrivio.vsm.storage.VsmStorage;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.LinkedList;
import java.util.List;

// Device Scan Fragment
public class VsmScan extends FeatureFragment {
    // Device Scan Progress UI Management
    private final int scanPollIntervalMs = 300;
    private final int scanRetryDelayMs = 2000;

    private TextView titleView = null;
    private TextView permissionStatusView = null;
    private TextView typeView = null;
    private TextView summaryView = null;
    private TextView statusView = null;
    private ProgressBar progressBar = null;
    private ImageButton cancelButton = null;
    private ImageButton summaryCancelButton = null;
    private LinearLayout summaryLayout = null;
    private LinearLayout progressLayout;

    /**
     * Bar value derived in updateScanProgress, with local progress weighted 90 and cloud progress
     * weighted 10. It is reset to 0 whenever the idle state is drawn.
     */
    private int scanProgressPercent = 0;
    private String scanTypeText = "";
    private String currentItemText = "";
    private String scannedCountText = "";
    /**
     * Set by scanPoller and read by updateSummary to choose between the running layout and the
     * idle layout.
     */
    private boolean scanRunning = false;
    /**
     * When false, a running scan is drawn in compact form with only an in-progress message and a
     * cancel button.
     */
    private boolean showScanDetails = false;

    /**
     * Null until onActivityCreated, so the lifecycle and action methods here rely on that call
     * having happened first.
     */
    private Context appContext = null;

    // Background Scan
    private boolean backgroundScanVisible = false;


    /**
     * On-Demand Scan Lifecycle Overrides
     */
    @Override
    public String getTitle()
    {
        return "Security Scan";
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        layoutResId = R.layout.progress_fragment;
        disabledIcon = R.drawable.vsm_mss_scan_disabled;
    }

    /**
     * Polls at once so that a scan already running is shown on return. It also registers the
     * listener so that a scan started later restarts polling.
     */
    @Override
    public void onResume() {
        Logger.d("VsmScanFragment", "onResume");
        super.onResume();
        TaskRunner.post(scanPoller);

        ScanManager mgr = (ScanManager) SdkRegistry.getInstance(appContext).getService("sdk:DeviceScanMgr");
        if (mgr != null) {
            mgr.registerListener(deviceScanListener);
        }
    }

    /**
     * Removing the poller callbacks breaks the self-reposting poll chain, so no UI updates run
     * while the fragment is paused.
     */
    @Override
    public void onPause() {
        Logger.d("VsmScanFragment", "onPause");
        TaskRunner.removeCallbacks(scanPoller);
        ScanManager mgr = (ScanManager) SdkRegistry.getInstance(appContext).getService("sdk:DeviceScanMgr");
        if (mgr != null) {
            mgr.unregisterListener(deviceScanListener);
        }

        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.d("VsmScanFragment", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        appContext = getActivity().getApplicationContext();
    }

    /**
     * Starts a manual scan only when the scan manager exists and is ready. If the manager is not
     * ready but a background scan is running, it switches the poller to track any running scan
     * instead. It always returns true and sends the report in every case.
     */
    @Override
    public boolean performAction() {
        boolean ret = true;

        ScanManager mgr = (ScanManager) SdkRegistry.getInstance(appContext).getService("sdk:DeviceScanMgr");

        if (mgr != null) {
            if(mgr.isReady()) {
                // Clears the background flag so the poller goes back to tracking only foreground
                // scans.
                setBackgroundScanVisible(false);

                SettingsStore.ScanSettings config = SettingsStore.getInstance(appContext).getScanSettings();

                // Check Scan Now Type
                ScanModeProvider sModeProvider = ScanModeProvider.getInstance(appContext);
                int scanMode = sModeProvider.getScanMode();

                // No scan is started when the scan mode is 1.
                if (mgr != null && scanMode != 1) {
                    mgr.startScan(ScanUtils.createScanRequest(appContext, "DeviceScanManual", config, false), null);
                }
            }
            else if (ScanUtils.isBackgroundScanRunning(appContext)) {
                setBackgroundScanVisible(true);
            }
        }

        sendReportIfEnabled();

        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState)
    {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        // Scan Layout Elements
        titleView = (TextView) contentView.findViewById(R.id.title);
        permissionStatusView = (TextView) contentView.findViewById(R.id.vsm_per_status);
        typeView = (TextView) contentView.findViewById(R.id.type);
        summaryView = (TextView) contentView.findViewById(R.id.summary);
        statusView = (TextView) contentView.findViewById(R.id.status);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
        cancelButton = (ImageButton) contentView.findViewById(R.id.cancel_button);
        summaryCancelButton = (ImageButton) contentView.findViewById(R.id.summary_cancel_button);
        summaryCancelButton.setVisibility(View.GONE);
        summaryLayout = (LinearLayout) contentView.findViewById(R.id.summary_layout);
        progressLayout = (LinearLayout) contentView.findViewById(R.id.progress_layout);

        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10006 is the request code that requestPermissionGuide launches the guide with. If the
        // guide does not return OK, the action is retried through a posted performAction.
        if (requestCode == 10006) {
            if (resultCode == Activity.RESULT_OK) {
                onPermissionGuideResult(resultCode);
            } else {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        performAction();
                    }
                });
            }
        }
    }

    /**
     * Each of the three switches defaults to false when unset, and each is reported as "Enabled"
     * or "Disabled".
     */
    @Override
    protected boolean addReportParams(Report report) {
        boolean isOASEnabled = SettingsStore.getInstance(appContext).getBoolean("SETTINGS", "OasSwitch", false);
        boolean isOSSEnabled = SettingsStore.getInstance(appContext).getBoolean("SETTINGS", "OssSwitch", false);
        boolean isFilesScanEnabled = SettingsStore.getInstance(appContext).getBoolean("SETTINGS", "FilesScan", false);
        report.putField("Product_Settings_RealTimeScanState", (isOASEnabled ? "Enabled" : "Disabled"));
        report.putField("Product_Settings_ScheduledScanState", (isOSSEnabled ? "Enabled" : "Disabled"));
        report.putField("Product_Settings_FileScanState", (isFilesScanEnabled ? "Enabled" : "Disabled"));
        return super.addReportParams(report);
    }

    /**
     * If the guide is launched, the flow continues later in onActivityResult. Otherwise nothing is
     * denied and the next action runs right away.
     */
    @Override
    protected void startActions() {
        if(!requestPermissionGuide(getPermissions())) {
            runNextAction();// permission is already enabled
        }
    }

    /**
     * Builds the permission list from the current scan settings and returns an empty array when
     * neither condition holds. Example: with SMS scanning on and available, and scanType 3, both
     * permissions are returned, and the guide then uses its combined title.
     */
    @Override
    @SuppressLint("InlinedApi")
    public String[] getPermissions() {
        List<String> permissionList = new LinkedList<String>();

        SettingsStore.ScanSettings config = SettingsStore.getInstance(appContext).getScanSettings();
        if (config.smsScanEnabled && ConfigDefaults.isSmsScanAvailable(appContext)) {
            permissionList.add("android.permission.READ_SMS");
        }

        if (config.scanType == 1 || config.scanType == 3) {
            //files scan
            permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
        }

        return (String[]) permissionList.toArray(new String[0]);
    }

    /**
     * Ignores taps until the scan manager is present and ready.
     */
    @Override
    public void onClick(View view) {
        boolean isConfigEnabled = false;

        ScanManager mgr = (ScanManager) SdkRegistry.getInstance(appContext).getService("sdk:DeviceScanMgr");
        if (mgr != null && mgr.isReady()) {
            isConfigEnabled = true;
        }

        if (isConfigEnabled) {
            super.onClick(view);
        }
    }

    @Override
    public void onLicenseChanged() {
        super.onLicenseChanged();
        // Redraws on the TaskRunner rather than on the calling thread.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                updateSummary();
            }
        });
    }

    /**
     * Reposts itself every scanPollIntervalMs while a scan runs, and stops reposting once no scan
     * is found. The final run draws the idle state and clears the background flag.
     */
    private Runnable scanPoller = new Runnable() {
        @Override
        public void run() {
            // After a background scan has been shown, any running scan counts. Otherwise only a
            // foreground scan does.
            if (backgroundScanVisible ? ScanUtils.isScanRunning(appContext) : ScanUtils.isForegroundScanRunning(appContext)){
                scanRunning = true;
                ScanManager.ScanSession session = ScanUtils.getRunningScan(appContext);
                String action = "";
                if(session!=null) {
                    ScanTaskInfo info = (ScanTaskInfo) session.getTaskInfo();
                    action = info.scanType;
                }

                NetworkChecker checker = new NetworkChecker(appContext);
                boolean isNetworkAvailable = checker.isAvailable(NetworkManager.Constraint.Any);

                // Details stay hidden for a quick scan, and for a widget scan while a network is
                // available. Every other type shows them, including an empty action when there is
                // no session.
                if ("DeviceScanQuick".equals(action)) {
                    showScanDetails = false;
                }
                else if ("DeviceScanWidget".equals(action) && isNetworkAvailable) {
                    showScanDetails = false;
                }
                else {
                    showScanDetails = true;
                }

                ScanProgress progress = ScanUtils.getScanProgress(appContext);
                if (progress != null) {
                    updateScanProgress(progress);
                }
                updateSummary();
                TaskRunner.postDelayed(scanPoller, scanPollIntervalMs);
            }
            else {
                if (backgroundScanVisible) {
                    setBackgroundScanVisible(false);
                }
                scanRunning = false;
                showScanDetails = false;
                updateSummary();
            }
        }
    };

    /**
     * Only onScanStarted does anything. Removing the callbacks before posting keeps a single poll
     * chain running.
     */
    ScanManager.ScanListener deviceScanListener = new ScanManager.ScanListener() {

        @Override
        public void onScanFailed(ScanManager.ScanSession session) {
        }

        @Override
        public void onScanFinished(ScanManager.ScanSession session, int errorCode, List<ScanResult2> errors) {
        }

        @Override
        public void onObjectScanning(ScanManager.ScanSession session, ScanObj result) {
        }

        @Override
        public void onObjectScanned(ScanManager.ScanSession session, ScanObj summary, int reason) {
        }

        @Override
        public void onThreatDetected(ScanManager.ScanSession session, ScanResult2 progress) {
        }

        @Override
        public void onScanStarted(ScanManager.ScanSession session) {
            TaskRunner.removeCallbacks(scanPoller);
            TaskRunner.post(scanPoller);
        }
    };

    /**
     * Scan UI Update
     */
    private void updateScanProgress(ScanProgress progress) {
        // Sets the type label from the content type; an unrecognised type keeps the previous
        // label. The scanned-count check below compares against the text from the previous call,
        // because that text is only updated near the end of this method. Example: the APP path
        // "/data/app/x.apk" with label "L" becomes "L: x.apk", and an APP path with no slash
        // leaves the item text unchanged.
        if (ContentType.APP.getTypeString().equals(progress.contentType)) {
            scanTypeText = getString(R.string.vsm_str_scanning_packages);
        }
        else if (ContentType.SMS.getTypeString().equals(progress.contentType)) {
            scanTypeText = getString(R.string.vsm_str_scanning_messages);
        }
        else if (ContentType.MMS.getTypeString().equals(progress.contentType)) {
            scanTypeText = getString(R.string.vsm_str_scanning_messages);
        }
        else if (ContentType.FILE.getTypeString().equals(progress.contentType)) {
            scanTypeText = getString(R.string.vsm_str_scanning_files);
        }
        if (!progress.isCloudScanning) {
            if (!scannedCountText.equals("") &&
                    scannedCountText.equals(getString(R.string.vsm_str_scan_summary_scanned) + "0")) {
                // no progress
            }
            else if ((progress.path != null) && (progress.path.length() > 0)) {
                if (ContentType.APP.getTypeString().equals(progress.contentType)) {
                    int index = progress.path.lastIndexOf("/");
                    if (index != -1) {
                        currentItemText = progress.label + ": " + progress.path.substring(index + 1);
                    }
                }
                else {
                    currentItemText = progress.label + ": " + progress.path;
                }
            }
            else {
                currentItemText = progress.label;
            }
        } else {
            // Once cloud progress is above zero, a null type text makes updateSummary hide the
            // type line, and the item line shows the waiting-for-cloud message.
            if(0.0f < progress.progress) {
                scanTypeText = null;
                CloudScanHelper cloudScanHelper = CloudScanHelper.getInstance();
                cloudScanHelper.startTracking(appContext);
                currentItemText = getString(R.string.vsm_str_waiting_for_cloudscan_result);
            }
        }
        scannedCountText = getString(R.string.vsm_str_scan_summary_scanned) + progress.scannedCount;
        // local scan counts for 90% of the bar, cloud scan for the remaining 10%
        scanProgressPercent = ((int)(progress.progress*90) + (int)(CloudScanHelper.getInstance().getProgress()*10));
        Logger.d("VsmScanFragment", "progress >> " + scanProgressPercent);
    }

    /**
     * Reduces the list to denied permissions and returns false when none remain. Otherwise it
     * launches the guide with a title chosen by count and kind, and returns true. A single
     * permission other than the two known ones gets no title or description.
     */
    private boolean requestPermissionGuide(String permission[]) {
        boolean isRequested = false;
        permission = PermissionUtils.getDeniedPermissions(appContext, permission);
        if(permission != null && permission.length != 0) {
            Bundle data = new Bundle();
            if (permission.length > 1) {
                data.putString("title", getString(R.string.permission_tutorial_title_scan_sms_file));
                data.putString("description", getString(R.string.permission_tutorial_description_scan_sms_file));
            } else if(permission[0].equals("android.permission.READ_SMS")) {
                data.putString("title", getString(R.string.permission_tutorial_title_scan_sms));
                data.putString("description", getString(R.string.permission_tutorial_description_scan_sms));
            } else if(permission[0].equals("android.permission.READ_EXTERNAL_STORAGE")) {
                data.putString("title", getString(R.string.permission_tutorial_title_scan_file));
                data.putString("description", getString(R.string.permission_tutorial_description_scan_file));
            }
            data.putStringArray("permissions", permission);
            data.putString("Trigger", "Security Scan");
            Intent requestPermissionGuide = IntentFactory.createIntent(getActivity(), "mcafee.vzw.intent.action.permission_guide");
            requestPermissionGuide.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            requestPermissionGuide.putExtras(data);
            startActivityForResult(requestPermissionGuide, 10006);
            isRequested = true;
        }
        return isRequested;
    }

    /**
     * Does nothing without an activity, and needs the views bound in onCreateView. The profile
     * abbreviation comes from OdsType, which defaults to 1; any value outside 0 to 2 gives an
     * empty abbreviation.
     */
    private void updateSummary() {
        Activity activity = getActivity();
        if (activity != null) {
            int profile = SettingsStore.getInstance(activity).getInt("SETTINGS", "OdsType", 1);
            refreshStatusIcon();
            String profileAbbr = "";
            switch (profile) {
                case 0:
                    profileAbbr = activity.getApplicationContext().getString(R.string.vsm_ods_quick_scan_abbr);
                    break;
                case 1:
                    profileAbbr = activity.getApplicationContext().getString(R.string.vsm_ods_full_scan_abbr);
                    break;
                case 2:
                    profileAbbr = activity.getApplicationContext().getString(R.string.vsm_ods_custom_scan_abbr);
                    break;
            }

            if (scanRunning) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(R.string.vsm_str_scan_progress_title);
                // A null type text means the scan is waiting for cloud results, so the type line
                // is hidden.
                if (scanTypeText != null) {
                    typeView.setText(scanTypeText);
                    typeView.setVisibility(View.VISIBLE);
                }
                else {
                    typeView.setVisibility(View.GONE);
                }
                summaryLayout.setVisibility(View.VISIBLE);
                // Compact mode. Because this runs on every poll, each run sets a new click
                // listener that replaces the previous one.
                if (!showScanDetails) {
                    summaryView.setText(R.string.vsm_str_init_scan_in_progress);
                    typeView.setVisibility(View.GONE);
                    summaryView.setVisibility(View.VISIBLE);
                    summaryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    statusView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);

                    summaryCancelButton.setVisibility(View.VISIBLE);
                    summaryCancelButton.setVisibility(View.VISIBLE);

                    summaryCancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if((summaryCancelButton != null) && (v == summaryCancelButton)) {
                                ScanUtils.cancelScan(appContext);
                            }
                        }

                    });
                }
                else {
                    statusView.setText(currentItemText);
                    statusView.setVisibility(View.VISIBLE);

                    summaryView.setText(scannedCountText);
                    summaryView.setVisibility(View.VISIBLE);
                    summaryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                    progressBar.setProgress(scanProgressPercent);
                    progressBar.setVisibility(View.VISIBLE);

                    summaryCancelButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ((cancelButton != null) && (v == cancelButton)) {
                                ScanUtils.cancelScan(appContext);
                            }
                        }

                    });
                    progressLayout.setVisibility(View.VISIBLE);
                }
            }
            else {
                // Idle state. The summary shows the profile abbreviation only when profile
                // selection is enabled in VsmStorage.
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(R.string.vsm_str_menu_item_scan_now);
                boolean profileSelectionVisible = VsmStorage.getBoolean(appContext, "enable_vsm_profile", false);
                if (profileSelectionVisible) {
                    summaryView.setText(activity.getApplicationContext().getString(
                            R.string.vsm_str_menu_item_scan_summary) + " " + profileAbbr);
                    summaryView.setVisibility(View.VISIBLE);
                    summaryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                else {
                    summaryView.setVisibility(View.GONE);
                    summaryLayout.setVisibility(View.GONE);
                }
                summaryCancelButton.setVisibility(View.GONE);

                // A non-empty background scan summary replaces any profile text set above.
                if (ScanUtils.isBackgroundScanRunning(activity)) {
                    String scanResult = ScanUtils.getBackgroundScanSummary(activity);
                    if (!TextUtils.isEmpty(scanResult)) {
                        summaryView.setText(scanResult);
                    }
                    summaryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    summaryView.setVisibility(View.VISIBLE);
                }
                statusView.setVisibility(View.GONE);
                typeView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                scanProgressPercent = 0;
                cancelButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the permission warning only when the feature can be used, a needed permission is
     * missing, and scan details are not being shown.
     */
    private void refreshStatusIcon()
    {
        CommonPhoneUtils.setCompoundDrawableIds(permissionStatusView, R.drawable.ic_as_status, 0, 0, 0);

        if (canUseFeature() &&
                !PermissionUtils.hasPermissions(appContext, getPermissions()) &&
                !showScanDetails) {
            permissionStatusView.setVisibility(View.VISIBLE);
        }
        else {
            permissionStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks the permissions still denied before asking, asks for them at runtime, tracks the
     * outcome, and then retries performAction whether or not they were granted.
     */
    private void onPermissionGuideResult(int result) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (result == Activity.RESULT_OK) {
            PermissionUtils.trackPermissionRequest(activity, "Security Scan", PermissionUtils.getDeniedPermissions(activity, getPermissions()), null);
            ((BaseActivity) activity).requestPermissionsWithCallback(getPermissions(),
                    new BaseActivity.PermissionCallback() {
                        @Override
                        public void onPermissionsResult(String[] requested, boolean[] results,
                                                        String[] denied, boolean[] userDenied) {
                            PermissionUtils.trackPermissionRequest(activity.getApplicationContext(), "Security Scan", denied, userDenied);
                            TaskRunner.post(new Runnable() {
                                @Override
                                public void run() {
                                    performAction();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Keeps the flag in memory for the poller and also stores it in SettingsStore as the string
     * "true" or "false".
     */
    private void setBackgroundScanVisible(boolean visible) {
        if (Logger.isLoggable("VsmScanFragment", 3)) {
            Logger.d("VsmScanFragment", "updateScanVisible visible: " + visible);
        }

        backgroundScanVisible = visible;

        SettingsStore.getInstance(appContext).setString(
                "APP",
                "backgroundScanVisible",
                String.valueOf(backgroundScanVisible));
    }
}
