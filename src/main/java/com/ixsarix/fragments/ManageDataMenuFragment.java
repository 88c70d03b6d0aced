/*
 * Shows the backup, restore and wipe page with two status rows: when data was last backed up and
 * whether automatic backup is on. updateBackupState is the central refresh; it runs from
 * onViewCreated, onResume and whenever the BackupManager backup-state LiveData changes, and it
 * fills both rows through updateLastBackupState and updateAutoBackupState. The LiveData observer
 * and the shared-preference listener are registered in onStart and removed in onStop, so outside
 * that window only onResume refreshes the rows. Tapping a reminder row either checks runtime
 * permissions before opening the backup menu or opens the auto-backup settings dialog. Dialogs are
 * created by id through createDialog and the inherited showDialog2/removeDialog2.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.log.Logger;
import com.zenrivio.app.AlertDialogBuilder;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.app.ToastHelper;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.FragmentHost;
import com.zenrivio.fragment.FragmentStack;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.utils.PermissionUtils;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.backup.BackupManager;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.DateFormatter;
import com.ixsarix.utils.StringFormatter;

import java.text.DateFormat;

/**
 * Implements the preference listener so that a change to the auto-backup preference key repaints
 * the auto-backup row at once, even while the page is visible.
 */
public final class ManageDataMenuFragment extends SubPaneFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = "ManageDataMenuFragment";
    /**
     * Request code for the permission guide activity; onActivityResult only acts on results that
     * carry this value.
     */
    private static final int PERMISSION_REQUEST_CODE = 10003;
    private TextView backupContentText;
    private TextView backupState;
    private ImageView backupIndicator;
    private View backupStatePane;
    private TextView autoBackupState;
    private ImageView autoBackupIndicator;
    private View autoBackupStatePane;
    /**
     * True only when onViewStateRestored received no saved state, so the auto-preference dialog is
     * offered on a fresh open but not after recreation such as rotation.
     */
    private boolean isFirstLaunch = true;
    /**
     * Created in onActivityCreated, which runs before onStart, so it is non-null when onStart
     * passes it to observe and when onStop removes it.
     */
    private Observer<Boolean> backupObserver;
    private final Handler uiHandler = BackgroundExecutor.getHandler();
    /**
     * Shared instance so that scheduleStateUpdate can post the same refresh each time the backup
     * state changes.
     */
    private final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateBackupState();
        }
    };


    /**
     * Dialog ids passed to showDialog2 and removeDialog2; createDialog maps each one to its
     * builder.
     */
    private static final int DIALOG_AUTOPREFERENCE = 2;
    private static final int DIALOG_SET_AUTO_BACKUP_POPUP = 1;
    private static final int DIALOG_AUTO_SECURITY_REMINDER = 3;

    /**
     * Checks only the backup feature permission, then runs exactly one of the two callbacks
     * through TaskRunner.post. If nothing is missing, hasPermissionRunnable is posted without
     * asking the user. Otherwise the host activity is asked for the missing permissions, and the
     * callback is chosen from the grant results. The cast requires the host to be a BaseActivity.
     * Nothing is run if the fragment is detached.
     */
    private void checkBackupPermission(final Runnable noPermissionRunnable, final Runnable hasPermissionRunnable) {
        final Activity activity = getActivity();
        if (activity == null)
            return;

        final String[] missingPermissions = PermissionUtils.getMissingPermissions(activity,
                new String[]{activity.getString(R.string.feature_backup)});
        // A null result is treated the same as an empty one, meaning all permissions are already
        // held.
        if (missingPermissions == null || missingPermissions.length == 0) {
            TaskRunner.post(hasPermissionRunnable);
            return;
        }

        // Missing permissions are reported before the request; the callback below reports the
        // granted ones afterwards.
        PermissionUtils.reportPermissions(activity, "Backup", missingPermissions,
                null);
        ((BaseActivity)activity).requestPermissionsWithCallback(missingPermissions,
                new BaseActivity.PermissionCallback() {
            @Override
            public void onPermissionsResult(String[] permissions,
                                            boolean[] grantResults, String[] needReportGrantedPermissions,
                                            boolean[] needReportGrantedResults) {
                PermissionUtils
                        .reportPermissions(activity
                                .getApplicationContext(),
                                "Backup", needReportGrantedPermissions,
                                needReportGrantedResults);
                // Any denied permission sends control to noPermissionRunnable.
                if (PermissionUtils.allGranted(grantResults)) {
                    TaskRunner.post(hasPermissionRunnable);
                } else {
                    TaskRunner.post(noPermissionRunnable);
                }
            }
        });
    }

    /**
     * Opens the permission guide screen that explains why the permissions are needed. Its result
     * comes back through onActivityResult to handlePermissionResult, which then asks the system
     * for the permissions. An empty or null list does nothing.
     */
    private void showPermissionGuide(String[] permissions){
        if(permissions == null || permissions.length == 0)
            return;

        final Bundle extras = new Bundle();
        extras.putString("title", getString(R.string.ws_manage_data_permission_title));
        // Picks the plural description when more than one permission is missing and the singular
        // one otherwise.
        if(permissions.length > 1)
            extras.putString("description", getString(R.string.ws_manage_data_permission_desc));
        else
            extras.putString("description", getString(R.string.ws_manage_data_permission_desc_one));
        extras.putStringArray("permissions", permissions);
        extras.putString("Trigger", "Backup");
        final Intent intent = IntentFactory.create(getActivity(), "mcafee.vzw.intent.action.permission_guide");
        // CLEAR_TOP keeps repeated launches from stacking several guide screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(extras);
        startActivityForResult(intent, PERMISSION_REQUEST_CODE);
    }

    /**
     * Auto backup is possible only when the backup menu is enabled and at least one data type can
     * be backed up. Contacts alone are enough. Call logs and SMS count only on devices with
     * telephony hardware. For example, a tablet without telephony and with contacts disabled
     * returns false even if SMS backup is enabled.
     */
    private boolean canAutoBackup() {
        if (!WSFeatureConfig.EMainMenu_BackupData.isEnabled(getActivity())) {
            return false;
        }

        if (WSFeatureConfig.EBackup_Contacts.isSupported(getActivity())
                && WSFeatureConfig.EBackup_Contacts.isEnabled(getActivity())) {
            return true;
        }

        if (CommonPhoneUtils.hasTelephonyHardware(getActivity())) {
            return ((WSFeatureConfig.EBackup_CallLogs.isSupported(getActivity()) && WSFeatureConfig.EBackup_CallLogs
                    .isEnabled(getActivity())) || (WSFeatureConfig.EBackup_Sms.isSupported(getActivity()) && WSFeatureConfig.EBackup_Sms
                    .isEnabled(getActivity())));
        }

        return false;
    }

    /**
     * Runs the refresh on the UI thread because it touches views. It does nothing once the
     * fragment is detached.
     */
    private void scheduleStateUpdate() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(updateRunnable);
        }
    }

    /**
     * Needs the views bound in onViewCreated, so it must not run before that. When the backup menu
     * is disabled, both rows are hidden; otherwise the last-backup row is shown unless the stored
     * wizard state equals 2.
     */
    private void updateBackupState() {
        final Activity act = getActivity();
        if (act == null) {
            return;
        }

        boolean supportedBackupData = WSFeatureConfig.EMainMenu_BackupData
                .isEnabled(act);

        if (supportedBackupData) {
            DataStorage dataStore = DataStorage.getInstance(act);
            final int wizardState = dataStore.getWizardState();
            if (wizardState == 2) {
                backupStatePane.setVisibility(View.GONE);
            } else {
                backupStatePane.setVisibility(View.VISIBLE);
                updateLastBackupState();
            }

            // turn auto backup off where it is not available
            final Context context = act.getApplicationContext();
            // Forces the stored preference to false on devices where auto backup cannot run.
            // commit writes synchronously, before the row is repainted below.
            if (!BackupManager.isAutoBackupAvailable(context)) {
                SharedPreferences defSharedPref = PreferenceManager
                        .getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = defSharedPref.edit();
                editor.putBoolean("pref_auto_backup_enabled_key",
                        false);
                editor.commit();
            }

            // The auto-backup row reflects DataStorage's flag, not the preference just written.
            updateAutoBackupState(dataStore.isAutoBackupEnabled());
        } else {
            backupStatePane.setVisibility(View.GONE);
            autoBackupStatePane.setVisibility(View.GONE);
        }
    }

    /**
     * Result of buildBackupSummary. A lastBackupTime of 0 means no backup was found, and the other
     * fields then keep their defaults, for example daysSinceBackup stays -1 and buddyNames stays
     * null.
     */
    class BackupSummary {
        long lastBackupTime = 0;
        int daysSinceBackup = -1;
        String backupDateText = "";
        double hoursSinceBackup = 0;

        String buddyNames = null;
    }

    /**
     * Finds the newest backup time across call logs, SMS and contacts. It also collects the names
     * of the data types backed up within an hour of the newest time seen so far. A type that is
     * newer by more than an hour replaces the list; an older type within the hour is appended.
     * Example: call logs at T, SMS at T+30 min and contacts at T−2 h give "call logs, SMS" with
     * time T+30 min. Contacts are dropped because they are 2.5 h older.
     */
    private BackupSummary buildBackupSummary() {
        BackupSummary backupSummary = new BackupSummary();

        Context context = getActivity();
        DataStorage dataStorage = DataStorage.getInstance(context);

        long smsTime = dataStorage.getLastSmsBackupTime();
        long logTime = dataStorage.getLastCallLogBackupTime();
        long contactTime = dataStorage.getLastContactsBackupTime();

        String buddyNames = null;
        long recentTime = 0;
        // Call logs seed the result only when a call-log backup exists; a zero time leaves
        // recentTime at 0.
        if (logTime > 0) {
            buddyNames = getString(R.string.ws_call_logs);
            recentTime = logTime;
        }

        // The one-hour window is measured against the newest time so far, not the final newest
        // time. With call logs at T, SMS at T+50 min and contacts at T+100 min, all three are
        // listed.
        long diff = Math.abs(smsTime - recentTime);
        String category = getString(R.string.ws_sms_name);
        if (smsTime >= recentTime) {
            if (diff <= 60 * 60 * 1000) {
                if (buddyNames == null) {
                    buddyNames = category;
                } else {
                    buddyNames += (getString(R.string.ws_buddies_comma) + category);
                }
            } else {
                buddyNames = category;
            }
            recentTime = smsTime;
        } else {
            if (diff <= 60 * 60 * 1000) {
                if (buddyNames != null) {
                    buddyNames += (getString(R.string.ws_buddies_comma) + category);
                } else {
                    buddyNames = category;
                }
            }
        }

        diff = Math.abs(contactTime - recentTime);
        category = getString(R.string.ws_contacts);

        if (contactTime >= recentTime) {
            if (diff <= 60 * 60 * 1000) {
                if (buddyNames == null) {
                    buddyNames = category;
                } else {
                    buddyNames += (getString(R.string.ws_buddies_comma) + category);
                }
            } else {
                buddyNames = category;
            }

            recentTime = contactTime;
        } else {
            if (diff <= 60 * 60 * 1000) {
                if (buddyNames != null) {
                    buddyNames += (getString(R.string.ws_buddies_comma) + category);
                } else {
                    buddyNames = category;
                }
            }
        }

        // When every stored time is 0, the summary keeps its defaults, so the UI shows "never" and
        // no type list, even though buddyNames was built above.
        if (recentTime != 0) {
            backupSummary.lastBackupTime = recentTime;

            // Formats the date in the device locale's medium style; this text is passed as an
            // argument to the status strings below.
            backupSummary.backupDateText = DateFormat.getDateInstance(
                    DateFormat.MEDIUM).format(recentTime);

            backupSummary.daysSinceBackup = DateFormatter
                    .getDaysSince(recentTime);

            backupSummary.hoursSinceBackup = DateFormatter
                    .getHoursAgo(recentTime);

            backupSummary.buddyNames = buddyNames;
        }

        return backupSummary;
    }

    /**
     * Builds the HTML status text, picks the colour and risk level, and decides whether the row is
     * tappable. Rules: no backup, or 183 or more days old, gives Reminding. Backups from the same
     * day or from 1 day ago give Safe. Any other day count, such as 2 to 182, gives Reminding.
     */
    private void updateLastBackupState() {
        BackupSummary backupSummary = buildBackupSummary();

        String backupStateHtml;
        int textColorId = R.color.text_reminder;
        RiskLevel riskLevel = RiskLevel.Reminding;

        if (backupSummary.lastBackupTime == 0) {
            // The mask drops the alpha byte so the colour fits the six-digit HTML font colour; for
            // example 0xFF336699 becomes "#336699".
            backupStateHtml = String
                    .format("<font color=\"#%06X\">%s  </font>",
                            getResources().getColor(R.color.text_reminder)
                                    & 0x00FFFFFF, getString(R.string.ws_last_backup_never));
        } else {
            String backupStateDetail = "";
            if (backupSummary.daysSinceBackup >= 183) {
                backupStateHtml = getString(R.string.report_state_over_six_months);
                backupStateDetail = StringFormatter.format(backupStateHtml,
                        new String[] { backupSummary.backupDateText });
            }
            else {
                textColorId = R.color.text_safe;
                riskLevel = RiskLevel.Safe;
                if (backupSummary.daysSinceBackup == 0) {
                    // A same-day backup with zero or negative hours shows the up-to-date text.
                    // Under one hour uses the less-than-an-hour text. Otherwise whole hours are
                    // shown, truncated, so 3.7 becomes "3".
                    if (backupSummary.hoursSinceBackup > 0) {
                        if (backupSummary.hoursSinceBackup < 1) {
                            backupStateHtml = getString(R.string.report_state_lessthan_an_hour_ago);
                            backupStateDetail = StringFormatter.format(
                                    backupStateHtml,
                                    new String[] { backupSummary.backupDateText });
                        } else {
                            backupStateHtml = getString(R.string.report_state_hours_ago);
                            backupStateDetail = StringFormatter.format(backupStateHtml,
                                    new String[] { Integer.toString((int)
                                            (backupSummary.hoursSinceBackup)),
                                            backupSummary.backupDateText });
                        }
                    } else {
                        backupStateDetail = getString(R.string.report_state_uptodate);
                    }
                } else if (backupSummary.daysSinceBackup == 1) {
                    backupStateHtml = getString(R.string.report_state_days_1);
                    backupStateDetail = StringFormatter.format(backupStateHtml,
                            new String[] { backupSummary.backupDateText });

                } else {
                    textColorId = R.color.text_reminder;
                    riskLevel = RiskLevel.Reminding;

                    backupStateHtml = getString(R.string.report_state_days_other);
                    backupStateDetail = StringFormatter.format(backupStateHtml,
                            new String[] { Integer.toString((int)
                                    (backupSummary.daysSinceBackup)),
                                    backupSummary.backupDateText });

                }
            }

            // Every dated case ends here. The title is uncoloured and the detail uses the chosen
            // colour; in the over-six-months case the colour stays at the reminder default.
            backupStateHtml = String.format(
                    "<font>%s</font><font color=\"#%06X\">%s </font>",
                    getString(R.string.ws_last_backup_title),
                    getResources().getColor(textColorId) & 0x00FFFFFF,
                             " " + backupStateDetail);
        }

        // The drawable level is the enum ordinal, so reordering the RiskLevel constants changes
        // which indicator image appears.
        backupIndicator.setImageLevel(riskLevel.ordinal());
        backupState.setText(Html.fromHtml(backupStateHtml));
        final boolean isRisk = riskLevel.equals(RiskLevel.Reminding);
        // Only a reminding row gets an arrow and a click handler. The handler checks permissions
        // before opening the backup menu, because the backup screen needs the backup permission.
        if (isRisk) {
            CommonPhoneUtils
                    .setCompoundDrawables(backupState, 0, 0, R.drawable.ic_right_arrow, 0);
            backupStatePane.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    final Runnable noPermissionRunnable = new Runnable() {
                        @Override
                        public void run() {
                            final FragmentActivity activity = getActivity();
                            if (activity != null) {
                                ToastHelper.makeText(activity, R.string.ws_error_no_permission,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    };

                    final Runnable hasPermissionRunnable = new Runnable() {
                        @Override
                        public void run() {
                            final Context ctxt = getActivity();
                            if (ctxt != null) {
                                // Replaces the content of the sub-pane with the backup menu and
                                // records the transaction under the "md_entry_backup" tag.
                                startFragment("com.ixsarix.fragments.BackupMenuFragment",
                                        R.id.subPane, null,
                                        "md_entry_backup", null);
                            }
                        }
                    };
                    checkBackupPermission(noPermissionRunnable,
                            hasPermissionRunnable);
                }
            });
        } else {
            // A safe row drops the arrow and the click handler; clickable and focusable are then
            // set false below as well.
            backupState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            backupStatePane.setOnClickListener(null);
        }

        backupStatePane.setClickable(isRisk);
        backupStatePane.setFocusable(isRisk);
        // Never focusable in touch mode, so that a single tap fires the click instead of first
        // taking focus.
        backupStatePane.setFocusableInTouchMode(false);

        // The type list is shown in brackets only when a dated backup exists; otherwise the line
        // is hidden.
        if (backupSummary.buddyNames != null) {
            String buddyNames = getString(R.string.ws_buddies_left_brachet)
                    + backupSummary.buddyNames
                    + getString(R.string.ws_buddies_right_brachet);
            backupContentText.setText(buddyNames);
            backupContentText.setVisibility(View.VISIBLE);
        } else {
            backupContentText.setVisibility(View.GONE);
        }
    }

    /**
     * On uses the safe colour, the on text and level 0, and the row cannot be clicked. Off uses
     * the reminder colour, the off text and level 2, and adds an arrow plus a click handler that
     * opens the auto-backup settings popup.
     */
    private void updateAutoBackupState(boolean automaticBackupOn) {
        String backupStateHtml;
        int textColorId = R.color.text_safe;
        int summaryId = R.string.state_on;
        int backupStatusIndicator = 0;
        if (!automaticBackupOn) {
            textColorId = R.color.text_reminder;
            summaryId = R.string.state_off;
            backupStatusIndicator = 2;
        }
        autoBackupIndicator.setImageLevel(backupStatusIndicator);
        backupStateHtml = String
                .format("<font>%s</font><font color=\"#%06X\">%s  </font>",
                        getString(R.string.ws_last_auto_backup),
                        getResources().getColor(textColorId) & 0x00FFFFFF,
                        getString(summaryId));

        autoBackupState.setText(Html.fromHtml(backupStateHtml));
        if (!automaticBackupOn) {
            autoBackupStatePane.setClickable(true);
            autoBackupStatePane.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The popup is offered only if some data type can actually be backed up;
                    // otherwise the tap does nothing.
                    if (canAutoBackup()) {
                        showDialog2(DIALOG_SET_AUTO_BACKUP_POPUP);
                    }
                }
            });
            CommonPhoneUtils.setCompoundDrawables(autoBackupState, 0, 0,
                    R.drawable.ic_right_arrow, 0);
        } else {
            autoBackupStatePane.setOnClickListener(null);
            autoBackupStatePane.setClickable(false);
            autoBackupState.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose a button. "Later" only closes it.
     * "No" also tells DataStorage to stop prompting, which lets onViewStateRestored skip the
     * auto-preference dialog on later opens.
     */
    private Dialog createAutoSecurityReminderDialog() {
        final Context context = getActivity();
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(
                getActivity());
        builder.setIcon(0);
        builder.setMessage(R.string.ws_backup_auto_security_reminder_dialog_msg);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.auto_security_reminder_dialog_btn_later,
                0,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeDialog2(DIALOG_AUTO_SECURITY_REMINDER);
                    }
                });

        builder.setNegativeButton(R.string.auto_security_reminder_dialog_btn_no,
                1,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the context captured at creation, because the fragment may be
                        // detached by the time the button is pressed.
                        DataStorage.getInstance(context)
                                .disableAutoBackupPrompt();
                        removeDialog2(DIALOG_AUTO_SECURITY_REMINDER);

                    }
                });

        Dialog dialog = builder.create();
        return dialog;
    }

    /**
     * Both ids use the same settings layout and title but behave differently.
     * DIALOG_AUTOPREFERENCE cannot be cancelled, and closing it shows the security reminder if
     * auto backup is still off. DIALOG_SET_AUTO_BACKUP_POPUP can be cancelled and just closes. Any
     * other id returns null.
     */
    private Dialog createPreferenceDialog(final int id) {
        Dialog dialog = null;
        final Context context = getActivity();
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(
                context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View content = inflater.inflate(
                R.layout.ws_popup_auto_preference, null);
        builder.setTitle(R.string.ws_popup_settings_title);
        builder.setView(content);
        if (DIALOG_AUTOPREFERENCE == id) {
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_close, 1,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismisses first, so the dismiss listener removes this dialog id before the
                    // reminder dialog is requested.
                    dialog.dismiss();
                    DataStorage dsg = DataStorage.getInstance(context);
                    if(!dsg.isAutoBackupEnabled()) {
                        showDialog2(DIALOG_AUTO_SECURITY_REMINDER);
                    }
                }
            });
            dialog = builder.create();
            // Removing the id on dismiss means the next showDialog2 call with this id builds a new
            // dialog instead of reusing this one.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    removeDialog2(DIALOG_AUTOPREFERENCE);
                }
            });
        } else if (DIALOG_SET_AUTO_BACKUP_POPUP == id) {
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.btn_close, 1,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    removeDialog2(DIALOG_SET_AUTO_BACKUP_POPUP);
                }
            });
        }

        return dialog;
    }

    /**
     * Undoes both registrations made in onStart. Refreshes stop until onStart runs again, apart
     * from the one in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();

        BackupManager.getInstance(getActivity().getApplicationContext(),
                null).getBackupState().removeObserver(backupObserver);
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Refreshes on every return to the foreground, since backups may have run while the page was
     * hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume called");
        updateBackupState();
    }



    /**
     * Runs after the permission guide closes. Only RESULT_OK leads to the system permission
     * request, and only for permissions that are still missing. The callback only reports the
     * outcome; the rows are not refreshed here.
     */
    private void handlePermissionResult(final int resultCode){
        if (resultCode == Activity.RESULT_OK) {
            //start the reqeest permission dialog
            final Activity activity = getActivity();
            if (activity == null){
                return;
            }
            final String[] missingPermissions = getMissingPermissions();
            if (missingPermissions == null || missingPermissions.length == 0){
                return;
            }

            PermissionUtils.reportPermissions(activity, "Backup", missingPermissions, null);


            ((BaseActivity)activity).requestPermissionsWithCallback(missingPermissions,
                    new BaseActivity.PermissionCallback() {
                @Override
                public void onPermissionsResult(String[] permissions,
                                                boolean[] grantResults, String[] needReportGrantedPermissions,
                                                boolean[] needReportGrantedResults) {
                    PermissionUtils
                            .reportPermissions(activity.getApplicationContext(),
                                    "Backup",
                                    needReportGrantedPermissions,
                                    needReportGrantedResults);
                }
            });


        }
    }

    /**
     * Any exception from the permission follow-up is logged at debug level and swallowed, so a
     * failure never leaves this method.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSION_REQUEST_CODE){
            try {
                handlePermissionResult(resultCode);
            }catch (Exception e) {
                Logger.debug(TAG, "exception when handle activity result", e);
            }
        }
    }
    /**
     * Binds the row views before the first updateBackupState call at the end; every later refresh
     * depends on these fields.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        backupStatePane = v.findViewById(R.id.bkup_statePane);
        backupIndicator = (ImageView) backupStatePane
                .findViewById(R.id.bkup_indicator);
        backupState = (TextView) backupStatePane.findViewById(R.id.bkup_state);
        backupContentText = (TextView) backupStatePane
                .findViewById(R.id.bkup_contentid);

        autoBackupStatePane = v.findViewById(R.id.autobkup_statePane);
        autoBackupIndicator = (ImageView) autoBackupStatePane
                .findViewById(R.id.autobkup_indicator);
        autoBackupState = (TextView) autoBackupStatePane
                .findViewById(R.id.autobkup_state);

        ConfigManager configManager = ConfigManager.getInstance(getActivity().
                getApplicationContext());
        // Hides the auto-backup row for the free unlimited configuration. Later refreshes never
        // set this row to visible, so it stays hidden.
        if (configManager.isConfigTrue(ConfigManager.Configuration.
                IS_FREE_UNLIMITED_PRODUCT)) {
            autoBackupStatePane.setVisibility(View.GONE);
        }

        TextView textpageSummary = (TextView)v.findViewById(R.id.pageSummary);
        if(textpageSummary != null) {
            String websecurename = getString(R.string.app_name);
            try {
                ConfigManager configManager2 = ConfigManager.getInstance(getActivity().
                        getApplicationContext());
                // The login URL and app name are format arguments of the HTML summary. If the
                // config lookup throws UseConfigSpecificMethod, the summary keeps its layout text.
                String SERVER_LOGIN_URL = configManager2.
                        getConfigValue(ConfigManager.Configuration.
                                SERVER_LOGIN_URL).getValue();
                textpageSummary.setText(Html.fromHtml(getString(R.
                        string.ws_backup_restore_wipe_content, SERVER_LOGIN_URL, websecurename)));
                textpageSummary.setLinksClickable(true);
                // LinkMovementMethod makes the links in the HTML summary respond to taps.
                textpageSummary.setMovementMethod(LinkMovementMethod.getInstance());
            }
            catch (UseConfigSpecificMethod useConfigSpecificMethod) {
                Logger.debug(TAG, "onViewCreated", useConfigSpecificMethod);
            }
        }

        TextView textpageTitle = (TextView)v.findViewById(R.id.pageTitle);
        if(textpageTitle != null) {
            textpageTitle.setText(R.string.ws_bkup_main_title);
        }
        TextView dataChargesWarnning = (TextView)v.
                findViewById(R.id.dataChargeWarnning);
        ConfigManager configManager2 =  ConfigManager.getInstance(getActivity());
        if (dataChargesWarnning != null && configManager2 != null) {
            final PackageManager pm = getActivity().getPackageManager();
            boolean isTelephonyAvailable = pm.
                    hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
            // The data-charge warning appears only when the config enables it and the device
            // reports the telephony feature.
            if (configManager2.isDataChargeWarningEnabled() &&
                    isTelephonyAvailable) {

                dataChargesWarnning.setVisibility(View.VISIBLE);
            } else {
                dataChargesWarnning.setVisibility(View.GONE);
            }
        }
        updateBackupState();

    }

    /**
     * Replaces the container's fragment through the host's FragmentStack and commits. It returns
     * true on success. It returns false for a null target name, or when any exception occurs, such
     * as a host that is not a FragmentHost; the exception is logged at debug level only.
     */
    protected boolean startFragment(String targetName, int containerId,
                                    String extra, String tag, Bundle args) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "startFragment : " + targetName + " :" +
                    containerId + " :" + extra);
        }
        if (targetName != null) {
            try {
                final FragmentStack fs = ((FragmentHost) getActivity()).getFragmentStack();
                replaceFragment(fs, targetName, containerId, extra, args, tag);
                fs.commit();
                return true;
            } catch (Exception e) {
                if (Logger.isLoggable(TAG, Log.DEBUG)) {
                    Logger.debug(TAG, "startFragment(" + targetName + ")", e);
                }
            }
        }
        return false;
    }

    /**
     * Lists the backup, restore and wipe feature permissions. A detached fragment gets an empty
     * array.
     */
    @Override
    protected String[] getRequiredPermissions() {
        Activity activity = getActivity();
        if (activity == null){
            return new String[0];
        }
        return new String[] {activity.getString(R.string.feature_backup),
                activity.getString(R.string.feature_restore),
                activity.getString(R.string.feature_wipe)};

    }

    @Override
    protected void onInitialize(Context ctxt) {
        super.onInitialize(ctxt);
        featureUri = ctxt.getString(R.string.feature_md_mainpage);
        layoutResId = R.layout.bkup_restore_wipe;
    }

    /**
     * Nothing extra is saved. onViewStateRestored uses only whether a bundle came back, to tell
     * recreation from a fresh open.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates the observer before onStart registers it. Missing permissions open the guide on
     * every activity creation, recreation included; when none are missing, showPermissionGuide
     * returns without doing anything.
     */
    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        backupObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // LiveData may deliver a value as soon as observe is called; the guard skips the
                // refresh when the fragment has no activity.
                if (getActivity() != null) {
                    scheduleStateUpdate();
                }
            }
        };

        String[] missingPermissions = getMissingPermissions();
        showPermissionGuide(missingPermissions);

    }

    /**
     * Called by the inherited dialog machinery for ids passed to showDialog2. The two settings ids
     * share one builder, and unknown ids give null.
     */
    @Override
    protected Dialog createDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        case DIALOG_SET_AUTO_BACKUP_POPUP:
        case DIALOG_AUTOPREFERENCE:
            dialog = createPreferenceDialog(id);
            break;
        case DIALOG_AUTO_SECURITY_REMINDER:
            dialog = createAutoSecurityReminderDialog();
            break;
        }
        return dialog;
    }

    /**
     * Passing this fragment as the lifecycle owner means the observer also follows the fragment's
     * lifecycle; onStop removes it explicitly as well.
     */
    @Override
    public void onStart() {
        super.onStart();

        BackupManager.getInstance(getActivity().getApplicationContext(),
                null).getBackupState().observe(this, backupObserver);
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Offers the auto-preference dialog at most once per fresh open. All of these must hold: not
     * the free unlimited configuration, some data type can be backed up, auto backup is off,
     * DataStorage reports the user as already prompted, and there is no saved state.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            isFirstLaunch = false;
        } else {
            isFirstLaunch = true;
        }

        DataStorage dataStore = DataStorage.getInstance(getActivity().getApplicationContext());
        ConfigManager configManager = ConfigManager.getInstance(getActivity().
                getApplicationContext());

        boolean autobackupset = dataStore.isAutoBackupEnabled();
        boolean autobackupPropmpted = dataStore.isAutoBackupPrompted();

        if (!configManager.isConfigTrue(ConfigManager.Configuration.
                IS_FREE_UNLIMITED_PRODUCT) && canAutoBackup() && !autobackupset
                &&  autobackupPropmpted && isFirstLaunch) {
            showDialog2(DIALOG_AUTOPREFERENCE);
        }

    }

    /**
     * Reacts only to the auto-backup key. If that key is removed, getBoolean falls back to true
     * and the row shows on.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
        if ("pref_auto_backup_enabled_key"
                .equals(key)) {
            updateAutoBackupState(sharedPreferences.getBoolean(key, true));
        }

    }
}
