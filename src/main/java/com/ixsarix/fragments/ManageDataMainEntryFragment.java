/*
 * Shows the backup entry on the main screen as an HTML summary with a risk level, built from the
 * newest of three stored backup times and the saved backup state. refreshFragment builds the
 * summary, and every refresh path calls it, either directly or through refreshRunnable posted to
 * the UI thread. Three change sources trigger a refresh: the backup-state LiveData, the
 * auto-backup preference key and the "user_registered" key of the user BrandingStore. onStart
 * registers all three and onStop removes them, so updates arrive only while the fragment is
 * started. A click opens the normal action when the user is registered and the activation flow
 * otherwise, and each click reports an analytics event.
 */
package com.ixsarix.fragments;

import android.app.Activity;
import android.app.Dialog;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.debug.Logger;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.fragment.toolkit.StatusFeatureFragment;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.backup.BackupManager;
import com.ixsarix.backup.BaseBackup;
import com.ixsarix.dataStorage.DataStorage;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.taskScheduler.InitBackupTask;
import com.ixsarix.utils.DateFormatter;
import com.ixsarix.utils.StringFormatter;
import com.ixsarix.utils.QuaveVexIntents;

import java.text.DateFormat;

/**
 * Implements the preference listener so that onStart can register the fragment itself on the
 * default SharedPreferences and onStop can unregister it.
 */
public class ManageDataMainEntryFragment extends StatusFeatureFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Loaded in onActivityCreated and read only in the branch for a backup one or more days old,
     * so it is set before onStart triggers the first refresh.
     */
    private String lastBackupLabel;
    // Key for whether or not a dialog is showing.
    private final String anyDialogDisplayKey = "mfe:MD:ManageDataMainEntryFragment:isAnyDialogDisplay";
    /**
     * Kept across recreation through anyDialogDisplayKey in onSaveInstanceState and
     * onViewStateRestored. Either button of the initial backup dialog clears it.
     */
    private boolean isAnyDialogDisplay = false;
    private final Handler handler = BackgroundExecutor.getInstance();

    // Refreshes the entry when the user registration flag changes.
    private BrandingStore.ConfigChangeListener userProviderListener = new BrandingStore.ConfigChangeListener() {

        // The store may notify from any thread, so the refresh is posted with runOnUiThread. A
        // detached fragment has no activity and skips it, and keys other than "user_registered"
        // are ignored.
        @Override
        public void onConfigChanged(BrandingStore store, String key) {
            if(Logger.isLoggable("ManageDataMainEntryFragment", 3)) {
                Logger.d("ManageDataMainEntryFragment", "the key is "+key);
            }
            if (TextUtils.equals(key, "user_registered")) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(refreshRunnable);
                }
            }
        }
    };

    /*
     * (non-Javadoc)
     * @see
     * android.content.SharedPreferences.OnSharedPreferenceChangeListener#onSharedPreferenceChanged
     * (android.content.SharedPreferences, java.lang.String)
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPrefs, String key) {
        // A preference change can arrive after the fragment is detached, so a null activity ends
        // the callback before anything touches the UI.
        Activity activity = getActivity();

        if (null == activity) {
            return;
        }
        // Only the auto-backup key triggers a refresh, and the refresh reposts the whole summary
        // on the UI thread.
        if ("pref_auto_backup_enabled_key".equals(key)) {
            activity.runOnUiThread(refreshRunnable);
        }
    }

    @Override
    protected void onInitialize(Context context) {
        // Sets the fields the base class reads for this entry: the feature URI, icon, title and
        // the class name of the fragment that opens on action.
        super.onInitialize(context);
        this.featureUri = context.getString(R.string.feature_md_mainpage);
        this.iconResId = R.drawable.bg_screen_grain;
        this.titleText = context.getText(R.string.ws_backup_restore_wipe_title);
        this.actionFragmentName = "com.ixsarix.fragments.ManageDataMenuFragment";
    }

    /**
     * The Boolean value is ignored, and any backup-state change recomputes the whole summary. That
     * works because refreshFragment reads fresh state from DataStorage and BaseBackup itself.
     */
    private final Observer<Boolean> backupStateObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean backupInProgress) {
            Activity activity = getActivity();
            if (null != activity) {
                activity.runOnUiThread(refreshRunnable);
            }
        }
    };

    /**
     * One shared runnable, so all three listeners take the same path into refreshFragment on the
     * UI thread.
     */
    private final Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            refreshFragment();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getString needs an attached activity, which is why the label is fetched here and not at
        // field initialisation.
        lastBackupLabel = getString(R.string.ws_last_backup);
        if (isFeatureReady()) {
            onFragmentReady();
        }
    }

    @Override
    protected void refreshState(boolean featureReady) {
        // The base state is applied first, then refreshFragment overwrites title, summary and risk
        // level. A registered user whose feature is not ready gets super.refreshState(false) again
        // from inside refreshFragment.
        super.refreshState(featureReady);
        if (featureReady) {
            onFragmentReady();
        }
        refreshFragment();
    }

    /**
     * Three outcomes: feature ready with the backup menu enabled gives a backup summary, feature
     * ready without it clears the summary, and feature not ready gives either an activation prompt
     * or the base not-ready state. A detached fragment returns at once.
     */
    protected void refreshFragment() {
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        setTitle(Html.fromHtml(activity.getString(R.string.ws_menu_manage_data_with_wipe)));
        if (isFeatureReady()) {
            // Both levels start at Safe and are raised to Reminding only by the branches below, so
            // any case those branches skip counts as Safe.
            RiskLevel backupEnabledRiskLevel = RiskLevel.Safe;
            RiskLevel lastBackupRiskLevel = RiskLevel.Safe;
            double dHours = 0.0;
            if (WSFeatureConfig.EMainMenu_BackupData.isEnabledFor(activity)) {

                String lastBackupDate = "";
                // -1 means no backup time is recorded. It stays -1 when all three stored times are
                // zero or negative, because none of the branches below matches then.
                int nDays = -1;
                long smsBackupTime = DataStorage.getInstance(activity).getLastSmsBackupTime();
                long calllogsBackupTime = DataStorage.getInstance(activity).getLastCallLogBackupTime();
                long contactsBackupTime = DataStorage.getInstance(activity).getLastContactsBackupTime();

                // Picks the newest of the three positive times, and ties go to SMS first, then
                // call logs. For example, sms=0, calllog=1000, contacts=500 takes the call-log
                // branch.
                if (smsBackupTime > 0 && smsBackupTime >= calllogsBackupTime
                        && smsBackupTime >= contactsBackupTime) {
                    lastBackupDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                            smsBackupTime);
                    nDays = DateFormatter.getDaysAgo(smsBackupTime);
                    dHours = DateFormatter.getHoursAgo(smsBackupTime);

                    if (Logger.isLoggable("ManageDataMainEntryFragment", 3)) {
                        Logger.d("ManageDataMainEntryFragment", "SMS - Last back"
                                + " up Date = " + lastBackupDate);
                    }

                } else if (calllogsBackupTime > 0 && calllogsBackupTime >= smsBackupTime
                        && calllogsBackupTime >= contactsBackupTime) {
                    lastBackupDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                            calllogsBackupTime);
                    nDays = DateFormatter.getDaysAgo(calllogsBackupTime);
                    dHours = DateFormatter.getHoursAgo(calllogsBackupTime);

                    if (Logger.isLoggable("ManageDataMainEntryFragment", 3)) {
                        Logger.d("ManageDataMainEntryFragment", "CALL_LOGS -"
                                + " Last back up Date = " + lastBackupDate);
                    }

                } else if (contactsBackupTime > 0 && contactsBackupTime >= smsBackupTime
                        && contactsBackupTime >= calllogsBackupTime) {
                    lastBackupDate = DateFormat.getDateInstance(DateFormat.MEDIUM).format(
                            contactsBackupTime);
                    nDays = DateFormatter.getDaysAgo(contactsBackupTime);
                    dHours = DateFormatter.getHoursAgo(contactsBackupTime);

                    if (Logger.isLoggable("ManageDataMainEntryFragment", 3)) {
                        Logger.d("ManageDataMainEntryFragment", "CONTACTS -"
                                + " Last back up Date = " + lastBackupDate);
                    }
                }

                // Read even when a time exists, because it also drives the final risk level below.
                int nBackupStatus = DataStorage.getInstance(activity).getBackupState();

                String statusText = "";
                // With no recorded time, states 0 and 1 show the coloured "never" text and state 2
                // shows the in-progress text at Info level. Any other state leaves statusText
                // empty.
                if (nDays < 0) {
                    // check if backup was initialized (states 0 and 1: never, 2: initial backup running)
                    if ((0 == nBackupStatus)
                            || (1 == nBackupStatus)) {
                        statusText = String.format(
                                "<font color=\"#%06X\">%s</font>",
                                activity.getResources().getColor(R.color.text_reminder)
                                        & 0xFFFFFF,
                                getString(R.string.ws_last_backup_never));
                        Logger.d("ManageDataMainEntryFragment",
                                "refreshFragment  Backup never initialized");
                        lastBackupRiskLevel = RiskLevel.Reminding;
                    } else if (2 == nBackupStatus) {
                        statusText = String.format("<font>%s</font>",
                                getString(R.string.ws_initial_backup_in_progress));
                        Logger.d("ManageDataMainEntryFragment",
                                "refreshFragment  inital Backup in progress");
                        lastBackupRiskLevel = RiskLevel.Info;
                    }
                } else if (nDays == 0) {
                    lastBackupRiskLevel = RiskLevel.Safe;
                    // Under one hour shows the "less than an hour" text. From one hour up the
                    // hours text is shown with the formatted date. A hour count of zero or less
                    // falls to the up-to-date text.
                    if (dHours > 0) {
                        if (dHours < 1) {
                            if (Logger.isLoggable("ManageDataMainEntryFragment", 3)) {
                                Logger.d("ManageDataMainEntryFragment", "Last back up was before = "
                                        + dHours + "hours");
                            }
                            statusText = String.format("<font>%s</font>" +
                                            "<font color=\"#%06X\">%s</font>", getString(R.string.ws_last_backup),
                                    getResources().getColor(R.color.text_safe) & 0xFFFFFF, getString(R.string.ws_last_backup_lessthan_an_hour_ago_main));
                        } else {
                            if (Logger.isLoggable("ManageDataMainEntryFragment", 3)) {
                                Logger.d("ManageDataMainEntryFragment", "Last back up was before = "
                                        + dHours + "hours");
                            }
                            statusText = String.format("<font>%s</font>" +
                                            "<font color=\"#%06X\">%s</font>", getString(R.string.ws_last_backup),
                                    getResources().getColor(R.color.text_safe) & 0xFFFFFF,
                                    StringFormatter.format(getString(R.string.ws_last_backup_hours_ago_main),
                                            new String[]{DateFormatter.getHoursText(dHours),
                                                    lastBackupDate}));
                        }
                    } else {
                        statusText = String.format("<font>%s</font>" +
                                        "<font color=\"#%06X\">%s</font>", getString(R.string.ws_last_backup),
                                getResources().getColor(R.color.text_safe) & 0xFFFFFF,
                                getString(R.string.report_state_uptodate));
                    }
                } else { // at least one day since the last backup
                    // One or more days: the default is the reminder colour with the day count,
                    // e.g. 45 gives "45". Exactly 1 day switches to the safe colour and Safe
                    // level. From 183 days the over-six-months text replaces the count and keeps
                    // the reminder colour, since nTextColor is changed only for 1.
                    int nTextColor;
                    nTextColor = R.color.text_reminder;
                    lastBackupRiskLevel = RiskLevel.Reminding;
                    String reminderText = StringFormatter.format(
                            getString(R.string.ws_last_backup_days_other_main),
                            new String[]{Integer.toString(nDays)});
                    if (1 == nDays) {
                        reminderText = getString(R.string.ws_last_backup_days_1_main);
                        lastBackupRiskLevel = RiskLevel.Safe;
                        nTextColor = R.color.text_safe;
                    }
                    if (183 <= nDays) {
                        reminderText = getString(R.string.ws_last_backup_over_six_months_main);
                        lastBackupRiskLevel = RiskLevel.Reminding;
                    }
                    statusText = String
                            .format("<font>%s</font>" +
                                            "<font color=\"#%06X\">%s</font>", lastBackupLabel,
                                    getResources().getColor(nTextColor) & 0xFFFFFF, reminderText);
                }

                // A running backup replaces whatever status text was built above, but the risk
                // levels already computed are kept.
                if (BaseBackup.isBackupRunning()) {
                    statusText = String.format("<font>%s</font>",
                            getString(R.string.ws_initial_backup_in_progress));
                    Logger.d("ManageDataMainEntryFragment",
                            "refreshFragment  Backup in progress");
                }

                // Get last auto-backup text
                if (!ConfigManager.getInstance(getActivity().getApplicationContext()).isConfigTrue(ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT)) {
                    int nStartBackupStringId = R.string.state_on;
                    int nBackupTextColor = R.color.text_safe;
                    if (!DataStorage.getInstance(activity).isAutoBackupEnabled()) {
                        nStartBackupStringId = R.string.state_off;
                        nBackupTextColor = R.color.text_reminder;
                        backupEnabledRiskLevel = RiskLevel.Reminding;
                    }
                    String autoBackup = String.format("<font>%s</font>" +
                                    "<font color=\"#%06X\">%s</font>",
                            getString(R.string.ws_last_auto_backup),
                            activity.getResources().getColor(nBackupTextColor) & 0xFFFFFF,
                            activity.getString(nStartBackupStringId));


                    // While the entry is selected, a non-breaking space keeps a second line in
                    // place of the auto-backup text.
                    if (isSelected()) {
                        statusText += "<br><font>&nbsp;</font>";
                    } else {
                        statusText += "<br>" + autoBackup;
                    }
                }
                setSummary(Html.fromHtml(statusText));

                // States 0 and 2 force Reminding whatever the dates say, so the Info level of
                // state 2 never reaches setRiskLevel. Otherwise either level at Reminding gives
                // Reminding, and everything else gives Safe.
                if ((0 == nBackupStatus)
                        || (2 == nBackupStatus)) {
                    setRiskLevel(RiskLevel.Reminding);
                } else {
                    if (backupEnabledRiskLevel.equals(RiskLevel.Reminding)
                            || (lastBackupRiskLevel.equals(RiskLevel.Reminding))) {
                        setRiskLevel(RiskLevel.Reminding);
                    } else {
                        setRiskLevel(RiskLevel.Safe);
                    }
                }
            } else {
                setSummary(null);
            }
        } else {
            // An unregistered user sees the activation prompt with Reminding. A registered user
            // whose feature is not ready falls back to the base class's not-ready rendering.
            if (!PreferenceHelper.getBoolean(activity, "user_registered")) {
                String state = String.format(
                        "<font color=\"#%06X\">%s</font>",
                        activity.getResources().getColor(R.color.activate_now_text_color) & 0xFFFFFF,
                        activity.getString(R.string.activate_now));
                setSummary(Html.fromHtml(state));
                setRiskLevel(RiskLevel.Reminding);
            } else {
                super.refreshState(false);
            }
        }
    }

    @Override
    protected Dialog createDialog(int id) {

        Dialog dialog = null;
        FragmentActivity activity = getActivity();
        if (null == activity) {
            return dialog;
        }

        if (id == 1) {
            Logger.d("ManageDataMainEntryFragment", "Initial backup dialog show");
            AppAlertDialog.Builder dialogBuilder = new AppAlertDialog.Builder(activity);
            dialogBuilder.setIcon(0);
            dialogBuilder.setTitle(R.string.ws_initial_backup_title);
            View content = LayoutInflater.from(activity).inflate(
                    R.layout.ws_initial_backup_dialog, null);
            dialogBuilder.setView(content);
            // Not cancelable, so the dialog closes only through one of its two buttons, and each
            // of them removes it and clears isAnyDialogDisplay.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.ws_initial_backup_btn_backup_now, 0,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            removeDialog2(1);
                            isAnyDialogDisplay = false;
                            // Starts the initial backup through InitBackupTask. The backup-state
                            // observer then picks up the progress.
                            startInitialBackup();
                        }
                    });
            dialogBuilder.setNegativeButton(R.string.btn_close, 1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            removeDialog2(1);
                            isAnyDialogDisplay = false;
                            // Records the decline as 1 in DataStorage, then redraws at once
                            // instead of waiting for a change notification.
                            DataStorage.getInstance(getActivity()).setInitialBackupDeclined(1);
                            refreshFragment();
                        }
                    });
            dialog = dialogBuilder.create();
        } else {
            dialog = super.createDialog(id);
        }
        return dialog;
    }

    private void startInitialBackup() {
        Logger.d("ManageDataMainEntryFragment", "Initial backup started");
        InitBackupTask.start(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Observes with this fragment as the lifecycle owner. onStop removes the same observer
        // object, keeping the registrations in onStart and onStop symmetric.
        BackupManager.getInstance(getActivity().getApplicationContext(), null).getBackupState().observe(this, backupStateObserver);
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .registerOnSharedPreferenceChangeListener(this);
        // Refreshes once after registering, so the summary is current even if no change
        // notification arrives.
        refreshFragment();

        BrandingStore bs = (BrandingStore) new StorageManagerDelegate(getActivity())
                .getStorage("provider.user");
        if (bs != null) {
            // The store can be absent, so the listener is added only when lookup returns one.
            // onStop looks it up again the same way to remove it.
            bs.addListener(userProviderListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each removal here mirrors a registration in onStart. Leaving one out would keep
        // delivering refreshes to a stopped fragment.
        BackupManager.getInstance(getActivity().getApplicationContext(), null).getBackupState().removeObserver(backupStateObserver);
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(this);

        BrandingStore bs = (BrandingStore) new StorageManagerDelegate(getActivity())
                .getStorage("provider.user");
        if (bs != null) {
            bs.removeListener(userProviderListener);
        }
    }

    /**
     * Sends a menu-click event only when a context exists and reporting is enabled. The label maps
     * Safe to Green, Risk to Red and Reminding to Orange; any other level, such as Info, adds no
     * label.
     */
    private void reportBackupMenuClick() {
        Activity activity = getActivity();
        Context context = null;
        if (null != activity) {
            context = activity.getApplicationContext();
        }
        if (null != context) {
            ReportClient client = new ReportTrackerImpl(context);
            if (client.isEnabled()) {
                Report report = ReportFactory.create("event");
                report.putField("event", "application_menu_backup");
                report.putField("category", "Application");
                report.putField("action", "Menu - Backup");
                report.putField("feature", "General");
                report.putField("screen", "Application - Main Screen");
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
                client.report(report);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Unregistered users are sent to activation with extras naming trigger 2 and the action to
        // run after activation. The base click handling runs only for registered users.
        if(PreferenceHelper.getBoolean(getActivity(), "user_registered")) {
            super.onClick(v);
        } else {
            Bundle extras = new Bundle();
            extras.putInt("trigger_id", 2);
            extras.putString("action_after_activation", "mcafee.intent.action.main.backup");
            actionExtras = extras;
            startActivityByIntent(QuaveVexIntents.ACTIVATE_PHONE.toString());
        }

        // Runs after either path, so the click is reported whether or not the user is registered.
        reportBackupMenuClick();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Every visibility change redraws the summary, whichever way visibility went.
        refreshFragment();
    }

    private void onFragmentReady() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The dialog flag is written to the state bundle only when one is given;
        // onViewStateRestored reads it back.
        if (outState != null) {
            outState.putBoolean(anyDialogDisplayKey, isAnyDialogDisplay);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // getBoolean returns false when the key is missing, so a bundle saved without the flag
            // restores it as not showing.
            isAnyDialogDisplay = savedInstanceState.getBoolean(anyDialogDisplayKey);
        }
    }

}
