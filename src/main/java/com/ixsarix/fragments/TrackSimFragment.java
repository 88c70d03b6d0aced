/*
 * Shows a Track SIM entry on a feature screen and lets the user switch Track SIM on or off through
 * a confirmation dialog. onInitialize sets the entry's URI, icons, title and reservedFlag from the
 * stored Track SIM state. onClick records whether SEND_SMS is missing before passing the click on,
 * and performAction uses that flag to decide whether to open dialog 1. The dialog's positive
 * button flips the flag in DataStorage and redraws the summary. The summary is also refreshed on
 * resume and whenever the "sms_approved_by_user" preference changes while the listener is
 * registered, and activation screens and events are sent as analytics reports.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.CapabilityChecker;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSStorageHelper;
import com.ixsarix.utils.CommonPhoneUtils;

public class TrackSimFragment extends FeatureFragment {

    /**
     * Reacts only to the "sms_approved_by_user" key and ignores every other change in the
     * preferences file.
     */
    class SmsApprovalListener implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("sms_approved_by_user".equals(key)) {
                // The refresh is posted through TaskRunner.runOnUiThread so the summary view is
                // only touched on the UI thread.
                TaskRunner.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Calls the no-argument updateSummary, which re-checks capability and
                        // config first and may hide the whole entry rather than just redraw it.
                        updateSummary();
                    }
                });
            }
        }

    }

    /**
     * Written in onClick from the SEND_SMS check before super.onClick runs, so performAction sees
     * the permission state as it was at click time.
     */
    private boolean smsPermissionMissing = false;
    /**
     * Registered in onResume and unregistered in onPause, so it only fires while the fragment is
     * visible.
     */
    private SmsApprovalListener preferenceListener = new SmsApprovalListener();

    @Override
    protected void onInitialize(Context ctx) {
        super.onInitialize(ctx);
        featureUri = ctx.getString(R.string.feature_track_sim);
        iconResId = R.drawable.tracksim;
        disabledIcon = R.drawable.tracksim_disabled;
        titleText = ctx.getText(R.string.ws_track_sim);
        // Starts as true when Track SIM is disabled; updateSummary later recomputes it from the
        // SEND_SMS permission alone.
        reservedFlag = !DataStorage.getInstance(ctx).isTrackSimEnabled();
    }

    @Override
    public String[] getPermissions() {
        // Both SMS permissions are declared, but performAction and updateSummary only ever test
        // SEND_SMS.
        return new String[] {"android.permission.SEND_SMS", "android.permission.RECEIVE_SMS"};
    }

    @Override
    public boolean performAction() {
        // Returns false only when detached. When the feature is not ready, the base class handles
        // the action; otherwise the result is true whether or not a dialog opens.
        if (getActivity() == null) {
            return false;
        }

        if (isFeatureReady()) {
            // No dialog when the SMS permission was missing at click time and Track SIM is already on.
            if (smsPermissionMissing && DataStorage.getInstance(getActivity()).isTrackSimEnabled()) {
                return true;
            }

            if (!PermissionUtils.hasPermission(getActivity(), "android.permission.SEND_SMS")) {
                return true;
            }
            // Id 1 is the only id createDialog turns into a dialog; the "screen" report follows
            // each time the dialog is shown.
            showDialog2(1);
            reportPaymentTrigger("screen");

        } else {
            return super.performAction();
        }
        return true;
    }

    @Override
    protected Dialog createDialog(int dialogId) {
        // Unknown ids give null. Any dialog that is built is made non-cancelable, so it closes
        // only through its two buttons, which both call removeDialog2(1).
        Dialog dlg = null;
        switch (dialogId) {
        case 1:
            dlg = createTrackSimDialog();
            break;
        default:
            break;
        }

        if (dlg != null) {
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
        }
        return dlg;

    }

    /**
     * Returns null when detached. The positive label is chosen from the Track SIM state when the
     * dialog is built, while the click handler reads the state again at click time to decide which
     * way to toggle.
     */
    private Dialog createTrackSimDialog() {
        final Activity activity = getActivity();
        Dialog dialog = null;
        final int DIALOG_ID = 1;
        if (activity != null) {
            AppAlertDialog.Builder builder = new AppAlertDialog.Builder(activity);
            builder.setStyle(0);
            builder.setTitle(activity.getString(R.string.ws_track_sim));
            builder.setNegativeButton(R.string.ws_cancel, 1, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeDialog2(DIALOG_ID);
                }
            });
            builder.setPositiveButton(DataStorage.getInstance(activity).isTrackSimEnabled() ? R.string.ws_deactivate : R.string.ws_activate,
                    0, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            removeDialog2(DIALOG_ID);
                            // Only switching Track SIM on sends the "event" activation report;
                            // switching it off sends nothing.
                            if (DataStorage.getInstance(activity).isTrackSimEnabled()) {
                                DataStorage.getInstance(activity).setTrackSimEnabled(false);
                            } else {
                                DataStorage.getInstance(activity).setTrackSimEnabled(true);
                                reportPaymentTrigger("event");
                            }
                            // Redraws the summary directly with the activity, skipping the
                            // capability and config checks done by the no-argument updateSummary.
                            updateSummary(activity);
                        }
                    });

            builder.setStyle(0);

            View view = LayoutInflater.from(activity).inflate(R.layout.track_sim_view_relative, null);
            builder.setView(view);

            TextView desc = (TextView) view.findViewById(R.id.desc);
            // The description text depends on WSStorageHelper.isRestricted; the warning text below
            // it is fixed.
            if (WSStorageHelper.isRestricted(activity)) {
                desc.setText(R.string.ws_tracksim_activate_restrict_desc);
            } else {
                desc.setText(R.string.ws_tracksim_activate_desc);
            }
            desc = (TextView) view.findViewById(R.id.warning);
            desc.setText(R.string.ws_tracksim_activate_warning);

            dialog = builder.create();
        }
        return dialog;
    }

    /**
     * Does nothing when detached or when reporting is disabled. "event" sends the full activation
     * event with category and action, "screen" sends only a screen view, and any other string
     * sends nothing.
     */
    private void reportPaymentTrigger(String action) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ReportClient reporter = new ReportTrackerImpl(activity);
        if (!reporter.isEnabled()) {
            return;
        }
        if ("event".equals(action)) {
            Report report = ReportFactory.create("event");
            report.putField("event", "find_device_track_SIM_activate");
            report.putField("category", "Find Device");
            report.putField("action", "Activate Track SIM");
            report.putField("feature", "Security");
            report.putField("screen", "Find Device - Track SIM - Activate");
            report.putField("interactive", "true");
            report.putField("userInitiated", "true");
            report.putField("desired", "true");
            reporter.report(report);
            Logger.debug("REPORT", "reportEventTrackSIMActivate");
        } else if ("screen".equals(action)) {
            Report report = ReportFactory.create("screen");
            report.putField("feature", "Security");
            report.putField("screen", "Find Device - Track SIM - Activate");
            report.putField("userInitiated", "true");
            reporter.report(report);
            Logger.debug("REPORT", "reportScreenTrackSIMActivate");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must use the same preferences file name as onResume, or the listener registered there is
        // never removed.
        SharedPreferences sp = getActivity().getSharedPreferences("QuaveVexAppConfig", Context.MODE_PRIVATE);
        sp.unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    private void updateSummary() {
        // The entry stays visible only when the capability check passes, the SMS feature is
        // available and REQUIRE_SMS_CONSENT is true. In that case the summary is redrawn; in every
        // other case the entry is hidden.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        final ConfigManager configManager = ConfigManager.getInstance(activity);
        if(CapabilityChecker.get(0, true).check(activity) && configManager.isSmsFeatureAvailable()
                && configManager.getBooleanConfig(ConfigManager.Configuration.REQUIRE_SMS_CONSENT)) {
            updateSummary(activity);
            setVisibility2(View.VISIBLE);
        } else {
            setVisibility2(View.GONE);
        }
    }

    private void updateSummary(Activity activity) {
        // Without a view nothing changes. When the feature is not ready, only the gravity is set
        // and the text, icon and reservedFlag are left as they were.
        View view = getView();
        if (view != null) {
            // Get the summary view.
            TextView summary = (TextView) view.findViewById(R.id.summary);

            // Update the summary.
            summary.setGravity(Gravity.CENTER_VERTICAL);
            if (isFeatureReady()) {
                int color = R.color.text_safe;
                int state = R.string.state_on;
                int icon = R.drawable.ic_safe;

                // Defaults to the on/safe look and switches to the off/reminder colour, text and
                // icon when Track SIM is disabled.
                if (!DataStorage.getInstance(activity).isTrackSimEnabled()) {
                    color = R.color.text_reminder;
                    state = R.string.state_off;
                    icon = R.drawable.ic_reminder;
                }

                String state_ext = activity.getString(state);
                String state_format = "<font>%s</font><font color=\"#%06X\">%s  </font>";
                String s2 = activity.getString(R.string.ws_dp_state_track_sim_prefix);
                // getColor returns an ARGB int. Masking with 0xFFFFFF drops the alpha byte, so
                // %06X gives six hex digits; for example 0xFF00AA00 becomes "00AA00". The prefix
                // goes in a plain font tag and the state in a coloured one.
                String txt = String.format(state_format, s2, activity.getResources().getColor(color) & 0xFFFFFF, state_ext);
                summary.setText(Html.fromHtml(txt));
                CommonPhoneUtils.setCompoundDrawableIds(summary, icon, 0, 0, 0);
                // The summary is shown, and reservedFlag cleared, only while SEND_SMS is held.
                if (PermissionUtils.hasPermission(activity, "android.permission.SEND_SMS")) {
                    summary.setVisibility(View.VISIBLE);
                    reservedFlag = false;
                } else {
                    summary.setVisibility(View.GONE);
                    reservedFlag = true;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Must run before super.onClick so that performAction reads this click's permission state.
        smsPermissionMissing = !PermissionUtils.hasPermission(getActivity(), "android.permission.SEND_SMS");
        super.onClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sp = getActivity().getSharedPreferences("QuaveVexAppConfig", Context.MODE_PRIVATE);
        // The listener is registered before the first refresh, so later consent changes keep the
        // summary current until onPause.
        sp.registerOnSharedPreferenceChangeListener(preferenceListener);

        updateSummary();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // Sets the entry background after the base class restores its state.
        updateBackground(R.drawable.bg_entry, 0);
    }
}
