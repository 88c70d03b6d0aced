/*
 * Draws the battery icon of the floating assistant. It has a label showing the remaining discharge
 * time as hours and minutes, or a charging or fully charged text, plus a warning marker. The
 * constructor sets the first text from a one-off battery reading. While the view is shown it is
 * registered with BatteryReporter, and each callback posts its view changes to the UI thread. A
 * tap first checks a permission. Without it, the permission screen is requested. With it, a
 * battery activity opens when the battery_optimize status is Reminding and one is supported;
 * otherwise the relayout callback is asked for the details view.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivio.android.battery.BatteryInfo;
import com.zenrivio.android.battery.BatteryManagerDelegate;
import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.IntentFactory;
import com.zenrivio.assistant.sensor.SensorAvailability;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.batteryadvisor.utils.TimeFormatter;
import com.zenrivio.floatingwindow.AbsFeatureIconView;
import com.zenrivio.floatingwindow.StatusManager;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.remaintimelib.listener.BatteryListener;
import com.zenrivio.utils.PermissionUtils;

public class BOAssistantView extends AbsFeatureIconView implements BatteryListener {

    private Context context = null;
    private TextView label = null;
    private ImageView batteryIcon = null;

    public BOAssistantView(Context context, AttributeSet attr) {
        super(context, attr);

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.assistant_bo_view, this);

        label = (TextView) view.findViewById(R.id.lable);
        batteryIcon = (ImageView) view.findViewById(R.id.bo);

        BatteryInfo batteryInfo = new BatteryManagerDelegate(context).getBatteryInfo();
        // A plugged value of 0 shows the remaining time, such as "2:05". Otherwise a reporter
        // status of 5 selects the fully charged text, and any other value selects the charging
        // text and icon.
        if (batteryInfo.plugged == 0) {
            label.setText(context.getString(R.string.assistant_ba_time_header, formatDuration(BatteryReporter.getInstance(context).getRemainingMillis())));
            label.setTextColor(getResources().getColor(R.color.assistant_label_color));

        } else {
            int batteryStatus = BatteryReporter.getInstance(context).getStatus();
            if (batteryStatus == 5) {
                label.setText(R.string.battery_fully_charged_desc);
                label.setTextColor(getResources().getColor(R.color.assistant_label_color));

            } else {
                label.setText(R.string.assistant_ba_icon_desc_charging);
                label.setTextColor(getResources().getColor(R.color.assistant_label_color));
                batteryIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_screen_grain));
            }
        }
        
        // Runs after the text is set because it may override the label color with the warning
        // color.
        updateWarningState();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtils.isGranted(getContext())) {
                    StatusManager tmpStatusManager = StatusManager.getInstance(getContext());
                    StatusManager.Status status = tmpStatusManager.getStatus("battery_optimize");
                    // When neither battery activity is supported, launchBatteryDetails returns
                    // false and the details view opens instead, the same as for any other status.
                    if (status == StatusManager.Status.Reminding) {
                        if (! launchBatteryDetails(getContext())) {
                            if (relayoutCallback != null) {
                                relayoutCallback.showDetails(DetailsWindowManagerImpl.DETAIL_VIEW_BO_NAME);
                            }
                        }
                    } else {
                        if (relayoutCallback != null) {
                            relayoutCallback.showDetails(DetailsWindowManagerImpl.DETAIL_VIEW_BO_NAME);
                        }
                    }

                } else {
                    // Without the permission, the permission screen is shown in place of any
                    // battery view.
                    if (relayoutCallback != null) {
                        relayoutCallback.showDetails(DetailsWindowManagerImpl.VIEW_NAME_SYSTEM_SETTING_PERMISSION);
                    }
                }
            }
        });
    }

    /**
     * Prefers the hog-apps activity, then the extend-battery action. Returns true once an intent
     * has been passed to startActivitySafely, and false when neither is supported.
     */
    private boolean launchBatteryDetails(Context context) {
        if (SensorAvailability.isHogAppsSupported(context)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.zenrivio.assistant.ui.HogAppsActivity");
            startActivitySafely(this.context, intent);

        } else if (SensorAvailability.isExtendBatterySupported(this.context)) {
            Intent intent = IntentFactory.create(this.context, "mcafee.intent.action.extend_battery");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivitySafely(this.context, intent);

        } else {
            return false;
        }
        return true;
    }

    @Override
    protected String getFeatureURI() {
        return "bo";
    }
    
    private void updateWarningState() {
        // The warning marker and the orange label appear only when the details window's view name
        // is the battery one and battery_optimize is Reminding. Every other case hides the marker
        // and restores the normal label color.
        String viewName = DetailsWindowManager.getInstance(context).getViewName();
        if (TextUtils.equals(viewName, DetailsWindowManagerImpl.VIEW_NAME_BO)) {
            StatusManager.Status status = StatusManager.getInstance(context).getStatus("battery_optimize");
            if (StatusManager.Status.Reminding == status) {
                this.findViewById(R.id.ic_warn).setVisibility(View.VISIBLE);
                label.setTextColor(getResources().getColor(R.color.light_orange));
                
            } else {
                this.findViewById(R.id.ic_warn).setVisibility(View.GONE);
                label.setTextColor(getResources().getColor(R.color.assistant_label_color));
            }
        } else {
            this.findViewById(R.id.ic_warn).setVisibility(View.GONE);
            label.setTextColor(getResources().getColor(R.color.assistant_label_color));
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        
        // Registered only while the view is shown, and onHide removes the registration, so a
        // hidden view gets no battery callbacks.
        BatteryReporter.getInstance(context).register(this);
    }
    
    @Override
    public void onHide() {
        super.onHide();
        
        BatteryReporter.getInstance(context).unregister(this);
    }

    @Override
    public void onDischarging(final long remainingMillis, int voltage) {
        Logger.print("BOAssistantView", "onDischarging");
        // Labels and icons change only on the UI thread. updateWarningState runs last so its color
        // wins over the one set just before.
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                label.setText(context.getString(R.string.assistant_ba_time_header, formatDuration(remainingMillis)));
                label.setTextColor(getResources().getColor(R.color.assistant_label_color));
                batteryIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_screen_grain));
                updateWarningState();
            }});
    }

    @Override
    public void onCharging(long remainingMillis, int voltage) {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                label.setText(R.string.assistant_ba_icon_desc_charging);
                label.setTextColor(getResources().getColor(R.color.assistant_label_color));
                batteryIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_screen_grain));
                updateWarningState();
            }});
    }
    
    @Override
    public void onChargingCompleted() {
        Logger.print("BOAssistantView", "onChargingCompleted");
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                label.setText(R.string.battery_fully_charged_desc);
                label.setTextColor(getResources().getColor(R.color.assistant_label_color));
                batteryIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.bg_screen_grain));
                updateWarningState();
            }});
    }

    /**
     * Builds "H:MM" by folding days into hours. Hours are not zero-padded, but zero hours become
     * "00". For example, getDays 1, getHours 2 and getMinutes 7 give "26:07", while 0 hours and 45
     * minutes give "00:45". Seconds are not used.
     */
    public String formatDuration(long durationMs) {
        TimeFormatter formatter = new TimeFormatter(durationMs);

        StringBuilder formatSb = new StringBuilder();

        long hours = formatter.getDays() * 24L + formatter.getHours();
        if (hours >= 1) {
            formatSb.append(hours).append(":");
        } else {
            formatSb.append("00:");
        }

        long minutes = formatter.getMinutes();
        // Minutes from 1 to 9 get a leading zero. Zero minutes take the else branch and also
        // become "00".
        if (minutes >= 1) {
            if (minutes < 10) {
                formatSb.append("0");
            }
            formatSb.append(minutes);
        } else {
            formatSb.append("00");
        }
        return formatSb.toString();
    }
}
