/*
 * Privacy main pane: inflates ap_main, fills the banner texts, shows an auto-scan status row and
 * sends a screen-view report when the view is created. On the first creation without saved state,
 * if auto-scan is off and ApManager asks for a prompt, it shows dialog 2. Pressing OK there opens
 * reminder dialog 3 if auto-scan is still off. Tapping the auto-scan row, which is clickable only
 * while auto-scan is off, shows dialog 1. An ApManager listener, added in onResume and removed in
 * onPause, redraws the row on status bit 1. Dialog ids go through showDialog2 and createDialog;
 * dialog 3 is the reminder.
 */
package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.resources.R;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.fragment.toolkit.StateListener;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.List;

public class APMainFragment extends SubPaneFragment implements
        View.OnClickListener, ApManager.AppPrivacyListener, StateListener {

    private static final int STATE_DLG_INITIALIZED = 2;
    private static final int STATE_DLG_FETCHRESULT = 1;

    private View autoScanStatusPane;
    private TextView autoScanStatusText;
    private TextView bannerTitle;
    private TextView bannerSubTitle;

    @Override
    protected void onInitialize(Context context) {
        super.onInitialize(context);
        featureUri = context.getString(R.string.feature_privacy_mainpage);
        layoutResId = R.layout.ap_main;
    }

    /**
     * Only reports whether the feature is enabled; it starts nothing.
     */
    private boolean ensureInitialized(Context context) {
        return ApManager.isEnabled(context);
    }

    /**
     * Does nothing while the feature is disabled. When on: "on" label in safe colour, safe icon,
     * no trailing drawable, row not clickable. When off: "off" label in reminder colour, reminder
     * icon, right arrow, row clickable.
     */
    private void updateAutoScanStatus(Context context) {
        boolean bOn = true;
        // Despite its name, this holds the trailing drawable id; secondStrId below holds the
        // colour id.
        int secondColorId = R.drawable.ic_right_arrow;

        if (ensureInitialized(context)) {
            bOn = ApManager.getInstance(context).isAutoScanEnabled();

            int stringId = R.string.state_on;
            int secondStrId = R.color.text_safe;
            int drawableId = R.drawable.ic_safe;
            if (!bOn) {
                stringId = R.string.state_off;
                secondStrId = R.color.text_reminder;
                drawableId = R.drawable.ic_reminder;
                secondColorId = R.drawable.ic_right_arrow;
            } else {
                secondColorId = 0;
            }

            // Masking drops alpha so %06X yields exactly six hex digits.
            int textColor = getResources().getColor(secondStrId)&0xffffff;
            String text = String.format("<font>%s</font><font color=\"#%06X\"> %s  </font>",
                    getString(R.string.ap_module_autoscan_status),
                    textColor,
                    getString(stringId)
                    );

            autoScanStatusText.setText(Html.fromHtml(text));
            CommonPhoneUtils.setCompoundDrawableIds(autoScanStatusText, drawableId, 0, secondColorId, 0);
            // Setting a click listener makes a view clickable, so setClickable must come after it
            // for the "on" state to end up non-clickable.
            autoScanStatusPane.setOnClickListener(this);
            autoScanStatusPane.setClickable(!bOn);
            autoScanStatusPane.setFocusable(!bOn);
            autoScanStatusPane.setFocusableInTouchMode(!bOn);

        }

    }

    private void setTitleText(String text) {

        getActivity().setTitle(text);

    }

    /**
     * Ignores its parameter and uses the activity's application context, so the activity must be
     * attached; the caller checks this first.
     */
    private void reportScreenView(Context context) {
        // call report to report the main screen is viewed
        ReportClient reportTracker = null;

        Context act = getActivity().getApplicationContext();
        reportTracker = new ReportTrackerImpl(act);
        if (reportTracker.isEnabled()) {
            Report report = ReportFactory.create("screen");
            report.putField("screen",
                    "Privacy - Main Screen");
            report.putField("feature", "Privacy");
            report.putField("userInitiated", "true");
            reportTracker.report(report);
            Logger.debug("REPORT", "reportScreenApMain");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // The base class inflates layoutResId. The layout must contain autoscan_status_pane with
        // autoscan_status inside it, or the lookups below fail.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        autoScanStatusPane = v.findViewById(R.id.autoscan_status_pane);
        autoScanStatusText = (TextView) autoScanStatusPane
                .findViewById(R.id.autoscan_status);

        // The screen view is reported only when attached.
        Context context = null;
        if (getActivity() == null) {
            context = null;
        } else {
            context = getActivity().getApplicationContext();
        }

        if (context != null) {
            reportScreenView(context);
        }

        setTitleText("Privacy");

        bannerTitle = (TextView) v.findViewById(R.id.banner_title_privacy);
        bannerSubTitle = (TextView) v
                .findViewById(R.id.banner_sub_title_privacy);
        bannerSubTitle.setText(R.string.privacy_scan_desc);
        bannerTitle.setText(R.string.privacy_scan_banner_title);
        return v;
    }

    /**
     * Both ids use the same layout. Dialog 2 cannot be cancelled, and its OK checks auto-scan
     * after dismissing and chains to dialog 3 if it is still off. Dialog 1 can be cancelled and
     * its OK only dismisses. Each dialog calls removeDialog2 on dismiss. Returns null when
     * detached or for any other id.
     */
    private Dialog createPopupDialog(final int stateDlg) {
        Dialog dialog = null;
        final Activity activity = getActivity();

        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            final View dlgView = inflater.inflate(
                    R.layout.ap_popup_auto_preference, null);
            builder.setView(dlgView);

            TextView primaryOkBtn = (TextView) dlgView
                    .findViewById(R.id.okButtonPrimaryDialog);
            if (stateDlg == STATE_DLG_INITIALIZED) {
                builder.setCancelable(false);

                primaryOkBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog2(stateDlg);
                        if (!ApManager.getInstance(activity).isAutoScanEnabled()) {
                            showDialog2(3);
                        }
                    }
                });

                dialog = builder.create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        removeDialog2(stateDlg);                                
                    }
                });
            } else if (stateDlg == STATE_DLG_FETCHRESULT) {
                builder.setCancelable(true);

                primaryOkBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog2(stateDlg);
                    }
                });
                dialog = builder.create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        removeDialog2(stateDlg);
                    }
                });
            }
        }
        return dialog;
    }

    @Override
    protected Dialog createDialog(int dlgId) {
        Dialog dialog = null;

        // Ids 1 and 2 share the popup builder, 3 builds the reminder, and any other id yields
        // null.
        switch (dlgId) {
            case STATE_DLG_INITIALIZED:
            case STATE_DLG_FETCHRESULT:
                dialog = createPopupDialog(dlgId);
                break;
            case 3:
                dialog = createReminderDialog();
                break;
            default:
                break;
        }

        return dialog;
    }

    /**
     * Cannot be cancelled, so the user must choose. "Later" only removes the dialog; "no" first
     * disables the auto-scan reminder in ApManager, then removes the dialog.
     */
    private Dialog createReminderDialog() {

        final Activity activity = getActivity();
        if (activity == null) {
            return null;
        }

        AlertDialogBuilder.Builder alertDialogBuilder = new AlertDialogBuilder.Builder(activity);
        alertDialogBuilder.setStyle(1);
        alertDialogBuilder
                .setMessage(R.string.ap_auto_security_reminder_dialog_msg);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.auto_security_reminder_dialog_btn_later, 0,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                            removeDialog2(3);
                                        }
                                    });
        alertDialogBuilder.setNegativeButton(R.string.auto_security_reminder_dialog_btn_no, 1,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                            ApManager.getInstance(activity).disableAutoScanReminder();
                                            removeDialog2(3);
                                        }
                                    });

        return alertDialogBuilder.create();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the row before adding the listener, so changes made while paused are shown. This
        // uses getActivity() without a null check.
        Context context = getActivity().getApplicationContext();
        updateAutoScanStatus(context);
        ApManager.getInstance(context).addListener(this);
    }

    @Override
    public void onClick(View v) {
        // The reminder pane starts the untrusted-app activity through IntentFactory; the auto-scan
        // row opens dialog 1.
        int id = v.getId();

        final Activity activity = getActivity();
        if (activity != null) {
            if (id == R.id.reminder_pane) {
                activity.startActivity(IntentFactory.createIntent(activity,
                    "mcafee.intent.action.aa.untrustedapp"));
            } else if (id == R.id.autoscan_status_pane) {
                showDialog2(STATE_DLG_FETCHRESULT);
            }
        }

    }

    @Override
    public void onAppsAdded(List<String> packages) {
    }

    @Override
    public void onAppsRemoved(List<String> packages) {
    }

    @Override
    public void onPause() {
        super.onPause();
        final Activity activity = getActivity();
        // Removes the listener added in onResume, through the same application context.
        ApManager.getInstance(activity.getApplicationContext()).removeListener(this);
    }

    @Override
    public void onStatusChanged(final int flags) {
        final Activity activity = getActivity();
        if (activity != null) {
            // Work is moved to the UI thread because it updates views.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Checks again inside the runnable, since the fragment may detach between
                    // posting and running.
                    final Activity act = getActivity();
                    if (act != null) {
                        // Bit 1 means the auto-scan state may have changed, so the row is redrawn.
                        if ((flags & 1) != 0) {
                            updateAutoScanStatus(act);
                        }

                        if ((flags & 6) != 0) {
                            ApManager.getInstance(act).getReviewCount();
                        }
                    }
                }

            });
        }

    }

    @Override
    public void updateTitle() {
        if (getActivity() == null) {
            return;
        }
        setTitleText("Privacy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ApManager apm = ApManager.getInstance(getActivity());
        // A null savedInstanceState keeps the prompt from reappearing when the activity is
        // recreated. All four conditions must hold.
        if (!apm.isAutoScanEnabled() && apm.shouldPromptAutoScan() && (savedInstanceState == null)
                && ensureInitialized(getActivity())) {
            showDialog2(STATE_DLG_INITIALIZED);
        }
    }

}
