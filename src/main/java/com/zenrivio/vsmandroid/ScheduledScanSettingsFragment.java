/*
 * Preference fragment for the scheduled-scan settings. It hands preference changes and UI
 * refreshes to a presenter made by ScanSettingsPresenter.create, casting it to
 * ScanSettingsPresenter where it calls refresh or setScheduleEnabled. Between onResume and onPause
 * it listens to SettingsStore and refreshes the UI on the UI thread when one of five schedule keys
 * changes. showOffDialog opens dialog 0, which asks whether to keep the schedule. Keeping it or
 * cancelling leaves it enabled; turning it off disables it and, if tracking is enabled, sends a
 * report event.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;

import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.preference.PreferenceCategory;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;

public class ScheduledScanSettingsFragment extends SettingsBaseFragment implements
        Preference.OnPreferenceChangeListener, SettingsStore.ConfigChangeListener {

    /**
     * Declared as OdsSettingsController, but refresh and setScheduleEnabled are reached by casting
     * to ScanSettingsPresenter, so create must return that type.
     */
    private OdsSettingsController presenter;
    /**
     * Assigned in onCreate. onResume, onPause and onDestroy use it without a null check.
     */
    private SettingsStore configStore2 = null;

    /**
     * Does nothing once the fragment is detached. Otherwise the refresh is posted through
     * runOnUiThread, so it runs on the UI thread whichever thread calls this method.
     */
    private void refreshScheduleUi() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    ((ScanSettingsPresenter)presenter).refresh();
                }
            }
        });
    }

    private void styleScheduleCategory() {
        // The category must exist in the screen, because the result is used without a null check.
        // Its title and custom layout are applied again on each resume.
        PreferenceCategory category = (PreferenceCategory) findPreference("pref_category_scheduled_scan");
        category.setTitle(getResources().getString(R.string.vsm_str_settings_scheduled_scan_options));
        category.setLayoutResource(R.layout.preference_category_custom_white_bg_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshScheduleUi();
        // The listener is added after the immediate refresh and removed in onPause, so config
        // changes are only followed while the fragment is resumed.
        configStore2.registerListener(this);
        styleScheduleCategory();
    }

    @Override
    public void onDestroy() {
        configStore2.getBoolean("SETTINGS", "MessageScan", false);
        configStore2.getBoolean("SETTINGS", "PackageScan", false);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created before the store is fetched and before ensureListView runs.
        presenter = ScanSettingsPresenter.create(this, this);

        configStore2 = SettingsStore.getInstance(getActivity());
        ensureListView();
    }

    @Override
    public void onConfigChanged(String key, String value) {
        // Only these five schedule keys trigger a refresh, and the new value itself is ignored.
        if (key.equals("OssSwitch")
                || key.equals("OssType")
                || key.equals("OssInterval")
                || key.equals("OssTriggerDate")
                || key.equals("OssTriggerTime")) {
            refreshScheduleUi();
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Whatever the presenter returns decides whether the preference keeps the new value, as
        // the Android preference API defines.
        return presenter.handlePreferenceChange(preference, newValue);
    }

    /**
     * Empty override of the base method, which would finish the activity. A low-memory call
     * therefore leaves this screen open.
     */
    @Override
    public void bindPreferenceScreen() {
    }

    protected void ensureListView(){
    }

    public void showOffDialog(){
        // Opens dialog id 0. createDialog builds the same dialog whatever the id.
        showDialog(0);
    }

    @Override
    public void onPause(){
        configStore2.unregisterListener(this);
        super.onPause();
    }

    @Override
    protected Dialog createDialog(int id){

        AppAlertDialog.Builder abuilder = new AppAlertDialog.Builder(getActivity());
        // The message asks whether to keep scheduled scanning on, with a button to keep it and a
        // button to turn it off.
        abuilder.setMessage(R.string.vsm_query_oss_off_dialog_msg);
        abuilder.setCancelable(false);
        abuilder.setButtonOrientation(1);
        abuilder.setPositiveButton(R.string.btn_let_on, 0, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog,int which){
                ((ScanSettingsPresenter)presenter).setScheduleEnabled(true);
                // The dialog is dismissed after the schedule has been kept on.
                ScheduledScanSettingsFragment.this.dismissDialog(0);
            }
        });
        abuilder.setNegativeButton(R.string.btn_turn_off, 1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((ScanSettingsPresenter)presenter).setScheduleEnabled(false);
                ScheduledScanSettingsFragment.this.dismissDialog(0);
                // Reporting is skipped when the fragment has already detached, since the tracker
                // needs the activity's application context.
                if(ScheduledScanSettingsFragment.this.getActivity()!=null){
                    ReportClient mTracker = new ReportTrackerImpl(ScheduledScanSettingsFragment.this.getActivity().getApplicationContext());

                    if (mTracker.isEnabled()) {
                        Report report = ReportFactory.create("event");
                        String event = "settings_security_scheduled_scan_enabled";
                        report.putField("event", event);
                        report.putField("category", "Settings");
                        report.putField("action", "Scheduled Scan Disabled");
                        report.putField("feature", "General");
                        report.putField("screen", "Settings - Security Scan");
                        report.putField("interactive", Boolean.toString(true));
                        // "desired" false marks that the user turned the schedule off; the event
                        // is sent only when the tracker reports itself enabled.
                        report.putField("desired", Boolean.toString(false));
                        mTracker.report(report);
                    }
                }
            }
        });
        Dialog alert = abuilder.create();
        // Cancelling has the same effect as the keep-on button: the schedule is enabled and the
        // dialog dismissed.
        alert.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog){
                ((ScanSettingsPresenter)presenter).setScheduleEnabled(true);
                ScheduledScanSettingsFragment.this.dismissDialog(0);
            }
        });

        // Taps outside the dialog do not close it, so one of its buttons or a cancel decides the
        // schedule.
        alert.setCanceledOnTouchOutside(false);

        return alert;
    }
}
