/*
 * Backs the battery details window. While shown, it listens to BatteryReporter and to the
 * "sensors" and "hog_apps" readings, and each event leads to refreshUi. refreshUi recomputes the
 * buttons on a background task, hides the sensors panel and asks both readings to refresh. Battery
 * callbacks record the charging state in chargingStatus, which decides whether the optimize button
 * shows. Pressing the button sends a usage report tagged with the current status color, marks the
 * action done, and opens the hog-apps activity or, if that is unsupported, the extend-battery
 * action.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.assistant.sensor.SensorAvailability;
import com.zenrivio.assistant.sensor.SensorListener;
import com.zenrivio.assistant.sensor.SensorReading;
import com.zenrivio.assistant.sensor.SensorRegistry;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.floatingwindow.IBaseAssistantView;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.remaintimelib.listener.BatteryListener;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;

public class BODetailsWindow extends BODetailsWindowBase implements
        SensorListener,BatteryListener {

    private Context context = null;
    // 1 = charging, 2 = discharging, 3 = fully charged
    private int chargingStatus;

    /**
     * Cached by each refreshUi pass before configureButtons reads it.
     */
    private boolean extendBatterySupported = false;
    public BODetailsWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public BODetailsWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public BODetailsWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void loadData() {
        // Sets the inherited adapter to null, so no item data is loaded here.
        adapter = null;
    }

    /**
     * Reports only when the client is enabled. Safe maps to Green, Risk to Red and Reminding to
     * Orange; any other status leaves Event.Label.1 unset.
     */
    private void reportAction() {
        ReportClient client = new ReportTrackerImpl(getContext());
        if (client.isEnabled()) {
            Report report = ReportFactory.create("event");
            report.putField("event", "widget_acted_upon");
            report.putField("category", "Widget");
            report.putField("action", "Widget Action");
            report.putField("feature", "Convenience");
            report.putField("label", "Battery Sensors");
            report.putField("interactive", "true");
            report.putField("userInitiated", "true");
            report.putField("desired", "true");

            StatusManager.Status finalStatus = StatusManager.getInstance(getContext()).getCurrentStatus();
            if (finalStatus == StatusManager.Status.Safe) {
                report.putField("Event.Label.1", "Green");
            } else if (finalStatus == StatusManager.Status.Risk) {
                report.putField("Event.Label.1", "Red");
            } else if (finalStatus == StatusManager.Status.Reminding) {
                report.putField("Event.Label.1", "Orange");
            }

            client.report(report);
        }
    }

    private void refresh() {
        refreshUi();
    }

    @Override
    protected void showLoaded() {
        super.showLoaded();

        refreshUi();
    }

    private void refreshUi() {
        // Runs on a background task. Any exception is at most logged, so a failed pass leaves the
        // earlier UI as it was.
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    extendBatterySupported = SensorAvailability.isExtendBatterySupported(context);

                    configureButtons();
                    hideSensorsPanel();

                    refreshData();

                } catch (Exception e) {
                    if (Logger.isLoggable("BODetailsWindow", 3))
                        Logger.print("BODetailsWindow", "exception happen when refresh UI", e);
                }
            }
        });
    }

    /** Reads the battery readings again; listeners hear of a change through onSensorChanged. */
    private void refreshData() {
        SensorReading sensors = SensorRegistry.getInstance(context).getSensor("sensors");
        SensorReading hogApps = SensorRegistry.getInstance(context).getSensor("hog_apps");
        if (sensors != null) {
            sensors.refresh();
        }
        if (hogApps != null) {
            hogApps.refresh();
        }
    }

    private void hideSensorsPanel() {
        findViewById(R.id.sensors_pannel).setVisibility(View.GONE);
    }

    private void configureButtons() {
        setButtonGone(1);
        setButtonGone(2);
        setButtonEnabled(0, true);

        // Shown only when extend battery is supported and the state is neither charging (1) nor
        // full (3). That means discharging (2) or 0 before any battery callback has arrived.
        // Buttons 1 and 2 are always hidden.
        if (extendBatterySupported && chargingStatus != 1 && chargingStatus != 3) {
            setButtonVisible(0);
            setButtonText(0, R.string.assistant_bo_optimize);
        } else {
            // hide the button
            setButtonGone(0);
        }
    }

    @Override
    public void onShow() {
        super.onShow();

        BatteryReporter.getInstance(context).register(this);
        SensorReading sensors = SensorRegistry.getInstance(context).getSensor(
                "sensors");
        SensorReading hogApps = SensorRegistry.getInstance(context).getSensor(
                "hog_apps");
        if (sensors != null) {
            // Matches onHide, which unregisters the same two readings and the battery listener.
            sensors.register(this);
        }
        if (hogApps != null) {
            hogApps.register(this);
        }
        // Both this call and the next one lead to refreshUi, so showing the window starts two
        // background passes.
        refresh();

        refreshUi();

    }

    @Override
    public void onHide() {
        super.onHide();

        SensorReading sensors = SensorRegistry.getInstance(context).getSensor("sensors");
        SensorReading hogApps = SensorRegistry.getInstance(context).getSensor("hog_apps");
        if (sensors != null) {
            sensors.unregister(this);
        }
        if (hogApps != null) {
            hogApps.unregister(this);
        }
        BatteryReporter.getInstance(context).unregister(this);
    }

    @Override
    public void onButtonClick(int index) {
        reportAction();

        // The action is marked done before any activity starts, even when neither activity is
        // supported.
        if (relayoutCallback != null) {
            relayoutCallback.setActionState(IBaseAssistantView.ActionState.ACTION_DONE);
        }

        if (SensorAvailability.isHogAppsSupported(context)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.zenrivio.assistant.ui.HogAppsActivity");
            startActivitySafely(context,intent);

        } else if (SensorAvailability.isExtendBatterySupported(context)) {
            Intent intent = IntentFactory.create(context,
                    "mcafee.intent.action.extend_battery");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivitySafely(context,intent);

        }
    }

    @Override
    public void onSensorChanged() {

        // Moves to the UI thread first, although refreshUi then hands its work to a background
        // task.
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshUi();
            }
        });
    }

    @Override
    public void onItemClick(LinearLayout parent, View view, int position, long id) {
        // do nothing
    }

    @Override
    public void onDischarging(long remainingMillis, int voltage) {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {

                if(Logger.isLoggable("BODetailsWindow",3))
                    Logger.print("BODetailsWindow","onDischarging the charing status is" + chargingStatus);

                // Set before refreshUi so that configureButtons in the same pass sees it. A value
                // of 2 keeps the optimize button eligible.
                chargingStatus = 2;
                refreshUi();
            }
        });
    }

    @Override
    public void onCharging(long remainingMillis, int voltage) {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {

                if(Logger.isLoggable("BODetailsWindow",3))
                    Logger.print("BODetailsWindow","onCharging the charing status is" + chargingStatus);
                // A value of 1 hides the optimize button on this refresh.
                chargingStatus = 1;
                refreshUi();
            }
        });
    }

    @Override
    public void onChargingCompleted() {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {

                if(Logger.isLoggable("BODetailsWindow",3))
                    Logger.print("BODetailsWindow","onChargingCompleted the charing status is" + chargingStatus);
                // A value of 3 hides the optimize button, the same as charging.
                chargingStatus = 3;
                refreshUi();
            }
        });
    }
}
