/*
 * Shows a single-choice dialog for picking the on-demand scan profile, stores the choice, and then
 * closes the host. Each time the fragment resumes it asks for the selection dialog by id, and
 * createDialog builds it, pre-checking the row that matches the profile read from ScanConfig.
 * Tapping a row records the choice in selectedProfile and closes the selection dialog. If the
 * choice changed, a progress dialog is shown while applyProfileTask saves it on a background
 * thread and then closes both the progress dialog and the host on the UI thread. An unchanged
 * choice, or Cancel, closes the host straight away.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.DialogicFragment;
import com.zenrivio.vsm.config.ScanConfig;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.widget.RadioButton;

/**
 * ON-DEMAND SCAN PROFILE SELECTION DIALOG
 */
public class VsmProfileDialogFragment extends DialogicFragment
{
    private static final int PROFILE_SELECTION_DIALOG = 0;
    private static final int APPLY_PROFILE_DIALOG = 1;

    // Scan Profile Selection: 0 = quick, 1 = full, 2 = custom
    private int selectedProfile = 0;
    /**
     * Runs on the BackgroundExecutor, off the UI thread. It returns early if the fragment has lost
     * its activity by then, and the dialog cleanup is posted back to the UI thread because dialogs
     * must be touched there.
     */
    private Runnable applyProfileTask = new Runnable() {
        @Override
        public void run() {
            Activity activity = getActivity();
            if (activity == null) return;
            ScanConfig.setScanProfile(activity.getApplicationContext(), selectedProfile);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissDialog2(APPLY_PROFILE_DIALOG);
                    dismissDialog6();
                }
            });
        }
    };

    /**
     * Returns null when there is no activity. The dialog is not cancelable, so it can only be
     * closed with the Cancel button or by picking a row.
     */
    private Dialog createProfileDialog()
    {
        AppAlertDialog dialog = null;
        Activity activity = getActivity();
        if (activity != null) {
            final AppAlertDialog.Builder dlgBldr = new AppAlertDialog.Builder(activity);
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View contentView = mInflater.inflate(R.layout.vsm_scan_profile_dialog, null);
            dlgBldr.setView(contentView);
            dlgBldr.setViewMode(0);
            dlgBldr.setCancelable(false);
            dlgBldr.setTitle(R.string.vsm_scan_profile_selection_title);
            // Cancel closes the dialog and the host without saving anything.
            dlgBldr.setNegativeButton(R.string.vsm_str_menu_item_cancel, 0, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dismissDialog6();
                }
            });

            // Reads the stored profile first, so the radios below start in the saved state and a
            // tap can be compared against it.
            selectedProfile = ScanConfig.getScanProfile(activity.getApplicationContext());
            final RadioButton quickRadio, fullRadio, customRadio;
            final RelativeLayout quickLayout = (RelativeLayout)contentView.findViewById(R.id.vsm_scan_profile_quick);
            quickRadio = (RadioButton)quickLayout.findViewById(R.id.radioBtn);
            TextView quickTv = (TextView)quickLayout.findViewById(R.id.title);
            quickTv.setText(R.string.vsm_scan_profile_performance);
            quickTv = (TextView)quickLayout.findViewById(R.id.summary);
            quickTv.setText(R.string.vsm_scan_profile_performance_tip);
            final RelativeLayout fullLayout = (RelativeLayout)contentView.findViewById(R.id.vsm_scan_profile_full);
            fullRadio = (RadioButton)fullLayout.findViewById(R.id.radioBtn);
            TextView fullTv = (TextView)fullLayout.findViewById(R.id.title);
            fullTv.setText(R.string.vsm_scan_profile_security);
            fullTv = (TextView)fullLayout.findViewById(R.id.summary);
            fullTv.setText(R.string.vsm_scan_profile_security_tip);
            final RelativeLayout customLayout = (RelativeLayout)contentView.findViewById(R.id.vsm_scan_profile_custom);
            customRadio = (RadioButton)customLayout.findViewById(R.id.radioBtn);
            TextView customTv = (TextView)customLayout.findViewById(R.id.title);
            customTv.setText(R.string.vsm_scan_profile_custom);
            customTv = (TextView)customLayout.findViewById(R.id.summary);
            customTv.setText(R.string.vsm_scan_profile_custom_tip);

            quickRadio.setChecked((selectedProfile == 0));
            fullRadio.setChecked((selectedProfile == 1));
            customRadio.setChecked((selectedProfile == 2));
            // One listener serves all three row layouts. Any view other than the quick or full row
            // falls into the custom branch.
            View.OnClickListener radioListener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    int lastSelectedProfile = selectedProfile;
                    if (v == quickLayout) {
                        customRadio.setChecked(false);
                        fullRadio.setChecked(false);
                        quickRadio.setChecked(true);
                        selectedProfile = 0;
                    }
                    else if (v == fullLayout) {
                        quickRadio.setChecked(false);
                        customRadio.setChecked(false);
                        fullRadio.setChecked(true);
                        selectedProfile = 1;
                    }
                    else {
                        quickRadio.setChecked(false);
                        fullRadio.setChecked(false);
                        customRadio.setChecked(true);
                        selectedProfile = 2;
                    }

                    // Example: the stored value is 1 and the user taps the quick row, so
                    // selectedProfile becomes 0, which differs, and the profile is saved with a
                    // progress dialog shown. Tapping the full row instead leaves 1 == 1, so the
                    // host just closes.
                    dismissDialog2(PROFILE_SELECTION_DIALOG);
                    if (selectedProfile != lastSelectedProfile) {
                        showDialog2(APPLY_PROFILE_DIALOG);
                        BackgroundExecutor.execute(applyProfileTask);
                    }
                    else {
                        dismissDialog6();
                    }
                }
            };

            quickLayout.setOnClickListener(radioListener);
            fullLayout.setOnClickListener(radioListener);
            customLayout.setOnClickListener(radioListener);

            dialog = dlgBldr.create();
        }
        return dialog;
    }

    /**
     * Requests the selection dialog on every resume, not only on first creation.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Display profile selection dialog
        showDialog2(PROFILE_SELECTION_DIALOG);
    }

    protected Dialog createProgressDialog()
    {
        ProgressDialog pDlg = new ProgressDialog(getActivity());
        pDlg.setMessage(getActivity().getString(R.string.vsm_scan_profile_applying));
        return pDlg;
    }

    /**
     * Maps this class's two dialog ids to their builders. Any other id is passed to the
     * superclass.
     */
    @Override
    protected Dialog createDialog(int dialog)
    {
        if (dialog == PROFILE_SELECTION_DIALOG) return createProfileDialog();
        else if (dialog == APPLY_PROFILE_DIALOG) return createProgressDialog();

        return super.createDialog(dialog);
    }

    /**
     * Closes the host through the fragment manager helper, and does nothing when there is no
     * helper.
     */
    protected void dismissDialog6()
    {
        if (getFragmentManagerHelper() != null) getFragmentManagerHelper().finish();
    }
}
