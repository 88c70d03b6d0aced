/*
 * Shows the app-privacy status tile: a short HTML summary and a risk level built from ApManager
 * state. ApManager listener events, scan results and state changes for scan types 1 and 2, and
 * cloud scan start and finish all lead to scheduleRefresh. scheduleRefresh reads the review count
 * and the scanning flag on a background executor, caches them in fields, and then posts
 * refreshRunnable to the UI thread. There refreshStatusView redraws the tile. Listeners are added
 * in onResume and removed in onPause, so refreshes from these sources happen only while the
 * fragment is resumed. Taps either open the feature or start activation, and each click sends an
 * event report that carries the current risk level.
 */
package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.view.View;

import com.zenrivio.AppPrivacy.cloudscan.CloudScanCallbacks;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanManager;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanResult;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.AppPrivacy.cloudscan.CloudScanItem;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.settings.PreferenceHelper;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.List;

public class APMainEntryFragment extends StatusFeatureFragment
        implements ApManager.AppPrivacyListener {

    /**
     * Fresh copy of ApManager.getScanState(), taken on each refresh; refreshStatusView treats 0, 2
     * and 3 specially.
     */
    private int scanState = 0;
    /**
     * Starts negative, so a refresh that runs before the first background read takes the
     * out-of-range branch and leaves the review text null.
     */
    private int reviewCount = -100;
    private boolean autoScanEnabled = false;
    private boolean scanning = false;

    /**
     * The same instances are passed to the add calls in onResume and the remove calls in onPause,
     * so these fields must keep their identity for removal to match.
     */
    private ScanCallback scanCallback = new ScanCallback();
    private ProgressCallback progressCallback = new ProgressCallback();

    /**
     * Only result and state-change events refresh the tile; per-item events are ignored.
     */
    private class ScanCallback implements CloudScanCallbacks.CloudScanCallback {

        @Override
        public void onItemScanned(CloudScanItem item, int index, int total) {

        }

        @Override
        public void onScanResult(int type, CloudScanResult result) {
            scheduleRefresh();
        }

        @Override
        public void onScanStateChanged() {
            scheduleRefresh();
        }

    }

    /**
     * Only scan start and finish refresh the tile; per-item progress is ignored.
     */
    private class ProgressCallback implements CloudScanCallbacks.CloudScanProgressListener {
        @Override
        public void onItemProgress(CloudScanItem item) {
        }

        @Override
        public void onScanFinished(int status) {
            scheduleRefresh();
        }

        @Override
        public void onScanStarted() {
            scheduleRefresh();
        }
    }

    /**
     * A single runnable shared by scheduleRefresh and onStatusChanged, so both paths redraw
     * through refreshStatusView on the UI thread.
     */
    private final Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            refreshStatusView();
        }

    };

    /**
     * Reads ApManager off the UI thread at priority 1, caches the review count and scanning flag
     * in fields, then posts the redraw; these fields are written on the background thread and read
     * on the UI thread.
     */
    private void scheduleRefresh() {
        BackgroundExecutor.executeWithPriority(new Runnable() {

            @Override
            public void run() {
                FragmentActivity act = getActivity();
                // The fragment may have detached before the task runs; in that case nothing is
                // read and no redraw is posted.
                if (act != null) {
                    final int reviewCount = ApManager.getInstance(act).getReviewCount();
                    
                    final boolean scanning = ApManager.getInstance(act).isScanning(); 
                    
                    // The redraw is posted whether or not either value changed, because
                    // refreshStatusView also reads the auto-scan flag and scan state itself.
                    if ((reviewCount != APMainEntryFragment.this.reviewCount)
                            || (scanning != APMainEntryFragment.this.scanning)) {
                        APMainEntryFragment.this.reviewCount = reviewCount;
                        APMainEntryFragment.this.scanning = scanning;
                    }
                    
                    TaskRunner.runOnUiThread(refreshRunnable);
                }
            }
        }, 1);
    }

    /**
     * Must run on the UI thread because it updates the view. It combines fresh auto-scan and
     * scan-state reads with the review count and scanning flag cached by scheduleRefresh.
     */
    private void refreshStatusView() {
        Activity act = getActivity();
        if (act == null) {
            return;
        }

        if (isAppPrivacyEnabled(act)) {

            autoScanEnabled = ApManager.getInstance(act).isAutoScanEnabled();
            scanState = ApManager.getInstance(act).getScanState();

            Logger.debug("APMainEntryFragment", "refreshFragment() AppsToReview:"
                    + reviewCount + " AutoScan:" + autoScanEnabled + " InitScan:" + scanState + " Scanning:" + scanning);

            // Line 1: Last scan.
            String scanText = "";
            if (scanState == 0) {
                scanText = String.format("<font>%s</font><br>",
                    act.getString(R.string.ap_module_message_never));
            } else if (scanning) {
                scanText = String.format("<font>%s</font><br>",
                    act.getString(R.string.ap_scan_reminder_in_main));
            }

            // Line 2: Apps to review. and Init Scan Message.
            String reviewText = null;
            int fontColorResId = R.color.text_reminder;
            // For example, a count of 3 picks the plural form for quantity 3 in reminder colour,
            // and 0 gives the "none" message in safe colour. Any negative count only logs a
            // warning.
            if (reviewCount > 0) {
                String formatString = act.getResources()
                        .getQuantityString(
                                R.plurals.ap_module_message_post,
                                reviewCount, reviewCount);
                reviewText = formatString;
            } else if (reviewCount == 0) {
                fontColorResId = R.color.text_safe;
                reviewText = act
                        .getString(R.string.ap_module_message_none);
            } else {
                Logger.warn("APMainEntryFragment",
                        "risky app reveiw count out of bound: "
                                + reviewCount);
            }

            // State 3 overrides the review line with the cancelled text in normal colour, whatever
            // the count.
            if (scanState == 3) {
                fontColorResId = R.color.text_normal;
                reviewText = act.getString(R.string.ap_scan_canceled);
            }

            // The mask drops the alpha byte so %06X prints exactly six hex digits; for example,
            // 0xFF4CAF50 becomes "4CAF50".
            int textColor = act.getResources().getColor(fontColorResId)&0xffffff;
            String textColorStr = String.format("<font color=\"#%06X\">%s</font><br>", textColor, reviewText);

            // The review line is kept only in states 2 and 3; in every other state it is blanked.
            if ((scanState == 2)
                    || (scanState == 3)) {
                // line2
            } else {
                textColorStr = "";
            }

            // line 3: auto-scan path.
            int secondColorId = R.color.text_safe;
            int autoscanStrid = R.string.state_on;
            // Auto-scan on shows the "on" label in safe colour; off shows "off" in reminder
            // colour.
            if (!autoScanEnabled) {
                secondColorId = R.color.text_reminder;
                autoscanStrid = R.string.state_off;
            }

            textColor = act.getResources().getColor(secondColorId)&0xffffff;
            String secondColorStr = String.format("<font>%s</font>" + "<font color=\"#%06X\"> %s</font>",
                        act.getString(R.string.ap_module_autoscan_status),
                        textColor,
                        act.getString(autoscanStrid));

            // Safe requires all three of: zero reviews, auto-scan on and state 2. A count of 0 or
            // less with auto-scan on otherwise gives Info. A positive count or auto-scan off gives
            // Reminding. For example, count 0, auto-scan on and state 1 gives Info.
            RiskLevel riskLevel = RiskLevel.Info;
            if ((reviewCount == 0) && autoScanEnabled
                    && (scanState == 2)) {
                riskLevel = RiskLevel.Safe;
            } else if ((reviewCount <= 0) && autoScanEnabled) {
                riskLevel = RiskLevel.Info;
            } else {
                riskLevel = RiskLevel.Reminding;
            }
            setRiskLevel(riskLevel);

            String summaryStr = "";
            // While the tile is selected, the auto-scan line is replaced by a non-breaking space.
            if (isSelected()) {
                summaryStr = scanText + textColorStr + "<font>&nbsp;</font>";
            } else {
                summaryStr = scanText + textColorStr + secondColorStr;
            }

            setSummary(Html.fromHtml(summaryStr));
        } else if (isFeatureReady()) {
            setSummary(null);
            setRiskLevel(RiskLevel.Info);
        }
    }

    private boolean isAppPrivacyEnabled(Activity act) {
        return ApManager.isEnabled(act);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration here is paired with removal in onPause. The trailing refresh picks up
        // changes made while the fragment was paused.
        final FragmentActivity activity = getActivity();
        ApManager.getInstance(activity).addListener(this);
        PrivacyManager.getInstance(activity).addScanCallback(1,
                scanCallback);
        PrivacyManager.getInstance(activity).addScanCallback(2,
                scanCallback);

        CloudScanManager.getInstance(activity).addProgressListener(progressCallback);

        scheduleRefresh();
    }

    @Override
    public boolean performAction() {
        // When the feature is not ready, the "user_registered" preference chooses the target.
        // Registered users go to disabledIntent. Others get extras (trigger id 3 and a follow-up
        // action) placed in actionExtras before the activation intent is started.
        if (isFeatureReady()) {
            super.performAction();
        } else {

            if (PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
                startActivityByIntent(disabledIntent);
            } else {
                Bundle extras = new Bundle();
                extras.putInt("trigger_id", 3);
                extras.putString("action_after_activation", "mcafee.intent.action.main.privacy");
                actionExtras = extras;
                startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
            }
        }

        // Always reports the action as handled.
        return true;
    }

    @Override
    public void onAppsAdded(List<String> packages) {
        scheduleRefresh();
    }

    @Override
    public void onAppsRemoved(List<String> packages) {
        scheduleRefresh();
    }

    @Override
    public void onStatusChanged(int flags) {
        // Posts the redraw directly without re-reading the count or scanning flag, so it uses the
        // cached values with fresh auto-scan and scan-state reads.
        final Activity act = getActivity();
        if (act != null) {
            act.runOnUiThread(refreshRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        final FragmentActivity activity = getActivity();
        ApManager.getInstance(activity).removeListener(this);
        PrivacyManager.getInstance(activity).removeScanCallback(1,
                scanCallback);
        PrivacyManager.getInstance(activity).removeScanCallback(2,
                scanCallback);

        CloudScanManager.getInstance(activity).removeProgressListener(progressCallback);
    }

    @Override
    protected void refreshState(boolean ready) {
        super.refreshState(ready);
        scheduleRefresh();
    }

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_privacy_mainpage);
        iconResId = R.drawable.ic_protection_watermark;
        titleText = context.getText(R.string.privacy_string);
        actionFragmentName = "com.zenrivio.ap.fragments.APMainFragment";
    }

    @Override
    public void onHiddenChanged(boolean show) {
        super.onHiddenChanged(show);
        scheduleRefresh();
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Reports only when attached to an activity and tracking is enabled. Event.Label.1 maps
        // Safe to Green, Risk to Red and Reminding to Orange; Info adds no label.
        ReportClient reportTracker = null;

        Context context = null;
        Activity actvity = getActivity();
        if (actvity != null) {
            context = actvity.getApplicationContext();
        }

        if (context != null) {
            // Report for the first screen feature
            reportTracker = new ReportTrackerImpl(
                    context);
            if (reportTracker.isEnabled()) {
                Report report = ReportFactory.create("event");
                report.putField("event",
                        "application_menu_privacy");
                report.putField("category", "Application");
                report.putField("action", "Menu - Privacy");
                report.putField("feature", "General");
                report.putField("screen",
                        "Application - Main Screen");
                report.putField("interactive", "true");
                report.putField("userInitiated", "true");
                RiskLevel riskLevel = getRiskLevel();
                if (riskLevel == RiskLevel.Safe) {
                    report.putField("Event.Label.1", "Green");
                } else if (riskLevel == RiskLevel.Risk) {
                    report.putField("Event.Label.1", "Red");
                } else if (riskLevel == RiskLevel.Reminding) {
                    report.putField("Event.Label.1", "Orange");
                }
                reportTracker.report(report);
            }
        }
    }
}
