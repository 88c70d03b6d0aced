/*
 * Preference fragment for the scheduled-update settings. It works like the scheduled-scan
 * fragment: a presenter from UpdateSettingsPresenter.create handles preference changes and
 * refreshes. While resumed, it listens to SettingsStore and refreshes on the UI thread when one of
 * the five update-schedule keys changes. Dialog 0 lets the user keep automatic updates on or turn
 * them off. Turning them off disables the schedule and, if tracking is enabled, sends a report
 * event.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;

import com.zenrivio.app.AppAlertDialog;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.vsm.config.SettingsStore;
import com.zenrivio.vsm.resources.R;

public class ScheduledUpdateSettingsFragment extends SettingsBaseFragment implements
        Preference.OnPreferenceChangeListener, SettingsStore.ConfigChangeListener {
    /**
     * Cast to UpdateSettingsPresenter for refresh and setScheduleEnabled, so create must return
     * that type.
     */
    private OdsSettingsController presenter;
    /**
     * Assigned in onCreate and used without a null check in onResume and onPause.
     */
    private SettingsStore configStore3 = null;

    /**
     * Returns when detached; otherwise it posts the presenter refresh to the UI thread.
     */
    private void refreshUpdateUi() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (presenter != null) {
                    ((UpdateSettingsPresenter)presenter).refresh();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUpdateUi();
        // Registered after the first refresh and removed in onPause, so changes are followed only
        // while resumed.
        configStore3.registerListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = UpdateSettingsPresenter.create(this, this);
        configStore3 = SettingsStore.getInstance(getActivity());

        ensureListView();
    }

    @Override
    public void onConfigChanged(String key, String value) {
        // Only these five update-schedule keys cause a refresh; the value is not read.
        if (key.equals("OsuSwitch")
                || key.equals("OsuType")
                || key.equals("OsuInterval")
                || key.equals("OsuTriggerDate")
                || key.equals("OsuTriggerTime")) {
            refreshUpdateUi();
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The presenter's boolean decides whether the preference accepts the new value.
        return presenter.handlePreferenceChange(preference, newValue);
    }

    @Override
    public void bindPreferenceScreen() {
    }

    protected void ensureListView(){
    }

    public void showOffDialog(){
        // Opens dialog id 0, which createDialog builds whatever id it receives.
        showDialog(0);
    }

    @Override
    public void onPause(){
        configStore3.unregisterListener(this);
        super.onPause();
    }

    @Override
    protected Dialog createDialog(int id){


        AppAlertDialog.Builder abuilder = new AppAlertDialog.Builder(getActivity());
        abuilder.setMessage(R.string.vsm_query_osu_off_dialog_msg);
        // No cancel listener is attached here, so only the two buttons change the schedule.
        abuilder.setCancelable(false);
        abuilder.setButtonOrientation(1);
        abuilder.setPositiveButton(R.string.btn_let_on, 0, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog,int which){
                ((UpdateSettingsPresenter)presenter).setScheduleEnabled(true);
                // The dialog is dismissed after updates are kept enabled.
                ScheduledUpdateSettingsFragment.this.dismissDialog(0);
            }
        });
        abuilder.setNegativeButton(R.string.btn_turn_off, 1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((UpdateSettingsPresenter)presenter).setScheduleEnabled(false);
                ScheduledUpdateSettingsFragment.this.dismissDialog(0);
                // The report needs the activity's application context, so it is skipped when the
                // fragment has detached.
                if(ScheduledUpdateSettingsFragment.this.getActivity()!=null){
                    ReportClient mTracker = new ReportTrackerImpl(ScheduledUpdateSettingsFragment.this.getActivity().getApplicationContext());

                    if (mTracker.isEnabled()) {
                        Report report = ReportFactory.create("event");
                        String event = "settings_security_auto_update_enabled";
                        report.putField("event", event);
                        report.putField("category", "Settings");
                        report.putField("action", "Auto Update Disabled");
                        report.putField("feature", "General");
                        report.putField("screen", "Settings - Security Scan");
                        report.putField("interactive", Boolean.toString(true));
                        // "desired" false marks that automatic updates were turned off; nothing is
                        // sent if the tracker is disabled.
                        report.putField("desired", Boolean.toString(false));
                        mTracker.report(report);
                    }
                }
            }
        });

        Dialog alert = abuilder.create();
        // Touches outside the dialog do not dismiss it.
        alert.setCanceledOnTouchOutside(false);

        return alert;
    }
}
