/*
 * Shows either the battery's remaining time or its charging status, and rebuilds the display
 * whenever a battery report, sensor reading or observable notifies the panel. While attached to a
 * window it listens to the "hog_apps" and "sensors" readings and to the BatteryReporter singleton,
 * and it removes the same listeners on detach. Each callback may first update the state field and
 * then hands a RefreshTask to TaskRunner.runOnUiThread. The task reads state to choose between a
 * full-charge message, a charging message with an optional time tip, or a five-digit hours:minutes
 * readout of the estimated discharge time.
 */
package com.zenrivio.assistant.ui;

import android.content.Context;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.android.concurrent.TaskRunner;
import com.zenrivio.assistant.resources.R;
import com.zenrivio.assistant.sensor.SensorAvailability;
import com.zenrivio.assistant.sensor.SensorListener;
import com.zenrivio.assistant.sensor.SensorReading;
import com.zenrivio.assistant.sensor.SensorRegistry;
import com.zenrivio.batteryadvisor.storage.BatterySettings;
import com.zenrivio.batteryadvisor.utils.TimeFormatter;
import com.zenrivio.remaintimelib.BatteryReporter;
import com.zenrivio.remaintimelib.listener.IAppsObserver;
import com.zenrivio.remaintimelib.listener.IBatteryReportListener;
import com.zenrivio.widget.AnimNumber;

import java.util.Observable;
import java.util.Observer;

public final class TimePanel extends LinearLayout
    implements SensorListener,
    IBatteryReportListener, IAppsObserver, Observer {
    
    /**
     * Holds a BatteryManager status value, and only the charge callbacks change it. RefreshTask
     * draws any value other than full or charging as discharging.
     */
    private int state = BatteryManager.BATTERY_STATUS_DISCHARGING;
    private ImageView batteryIcon;
    private TextView statusText;
    private TextView tipText;
    /**
     * These digit views make up the discharge readout: up to three hour digits and two minute
     * digits, each one set separately.
     */
    private AnimNumber hourHundreds;
    private AnimNumber hourTens;
    private AnimNumber hourOnes;
    private AnimNumber minuteTens;
    private AnimNumber minuteOnes;
    private View timeView;
    
    public TimePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
        // In the layout editor the child lookups are skipped, so these fields stay null there.
        // Outside the editor each id must exist in the inflated layout, or the setter calls below
        // fail on a null view.
        if (!isInEditMode()){
            batteryIcon = (ImageView) findViewById(R.id.ba_battery);
            timeView = findViewById(R.id.ba_time);
            statusText = (TextView) findViewById(R.id.ba_status);
            tipText = (TextView) findViewById(R.id.ba_tip);
            
            hourHundreds = (AnimNumber) findViewById(R.id.hour1);
            hourTens = (AnimNumber) findViewById(R.id.hour2);
            hourOnes = (AnimNumber) findViewById(R.id.hour3);
            minuteTens = (AnimNumber) findViewById(R.id.min1);
            minuteOnes = (AnimNumber) findViewById(R.id.min2);
            
            hourHundreds.setAnimationDuration(1600);
            hourTens.setAnimationDuration(1600);
            hourOnes.setAnimationDuration(1600);
            minuteTens.setAnimationDuration(1600);
            minuteOnes.setAnimationDuration(1600);
            // Every digit reads zero until the first refresh sets real values.
            hourHundreds.setNumber(0);
            hourTens.setNumber(0);
            hourOnes.setNumber(0);
            minuteTens.setNumber(0);
            minuteOnes.setNumber(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // update when hog apps ready
        SensorReading reading = SensorRegistry.getInstance(getContext()).getReading("hog_apps");
        // Either reading may be missing from the registry, and a null one is skipped.
        // onDetachedFromWindow repeats the same lookups and null checks, so each registration has
        // a matching removal.
        if (reading != null)
            reading.registerListener(this);
        
        // update when sensors data ready
        reading = SensorRegistry.getInstance(getContext()).getReading("sensors");
        if (reading != null)
            reading.registerListener(this);
        
        // refresh when battery report changed
        BatteryReporter.getInstance(getContext()).registerListener((IAppsObserver)this);
        BatteryReporter.getInstance(getContext()).registerListener((IBatteryReportListener)this);
        
        // Refreshing once at attach shows the current data without waiting for the first callback.
        refreshDisplay();
        
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        BatteryReporter.getInstance(getContext()).unregisterListener((IAppsObserver)this);
        BatteryReporter.getInstance(getContext()).unregisterListener((IBatteryReportListener)this);
        
        SensorReading reading = SensorRegistry.getInstance(getContext()).getReading("hog_apps");
        if (reading != null)
            reading.unregisterListener(this);
        
        reading = SensorRegistry.getInstance(getContext()).getReading("sensors");
        if (reading != null)
            reading.unregisterListener(this);
        
        super.onDetachedFromWindow();
    }

    private void refreshDisplay() {
        // Views are touched only inside RefreshTask, and each call queues its own task.
        TaskRunner.runOnUiThread(new RefreshTask());
    }
    
    private class RefreshTask implements Runnable {

        @Override
        public void run() {
            final Context context = getContext();
            // With a null context the task returns before any view is touched.
            if (context == null)
                return;
            
            batteryIcon.setVisibility(View.VISIBLE);
            
            BatteryReporter reporter = BatteryReporter.getInstance(context);
            
            // For a full charge only the status message shows. The tip and the time readout are
            // INVISIBLE, so they still keep their layout space.
            if (state == BatteryManager.BATTERY_STATUS_FULL){
                batteryIcon.setImageResource(R.drawable.bg_screen_grain);
                
                statusText.setText(R.string.assistant_ba_full_charge);
                tipText.setText("");
                tipText.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.INVISIBLE);
                
            } else if (state == BatteryManager.BATTERY_STATUS_CHARGING){
                // This branch keys on the remaining charge time. Zero shows the charging label
                // with an empty tip, and a positive value adds the formatted time to the tip. A
                // negative value matches neither case and leaves the views as the last refresh set
                // them.
                long msec = reporter.getChargeTimeRemaining();
                
                if (msec == 0){
                    batteryIcon.setImageResource(R.drawable.bg_screen_grain);
                    statusText.setText(R.string.assistant_ba_charging);
                    
                    tipText.setText("");
                    tipText.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.INVISIBLE);
                } else if (msec > 0){
                    String strTime = new TimeFormatter(msec).format(context, false);
                    
                    batteryIcon.setImageResource(R.drawable.bg_screen_grain);
                    statusText.setText(R.string.assistant_ba_charging);
                    tipText.setText(context.getString(R.string.assistant_ba_tip_charging, strTime));
                    tipText.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.VISIBLE);
                    timeView.setVisibility(View.INVISIBLE);
                }
                
            } else {
                int hundreds;
                int tens;
                int ones;
                
                boolean hogReady = SensorAvailability.isReady(context);
                
                long msec = BatteryReporter.getInstance(context).getRemainingTime();
                long threshold = BatterySettings.getEstimateThreshold(context);
                boolean isDelayed = reporter.isEstimateDelayed() ? true : false;
                // hasReadings is true once the remaining time reaches the threshold from
                // BatterySettings. For example, 2 h against a 1 h threshold counts as readings
                // present.
                boolean hasReadings = (msec >= threshold) ? true : false;
                if (hasReadings && !isDelayed) {
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText(context.getString(R.string.assistant_ba_tip_estimate));
                    batteryIcon.setImageResource(R.drawable.bg_screen_grain);
                } else if (hogReady) {
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText(context.getString(R.string.assistant_ba_tip_estimate));
                    
                    batteryIcon.setImageResource(R.drawable.bg_screen_grain);
                } else {
                    tipText.setVisibility(VISIBLE);
                    tipText.setText(R.string.assistant_ba_tip_estimate);
                    batteryIcon.setImageResource(R.drawable.bg_screen_grain);
                }
                
                TimeFormatter formatter = new TimeFormatter(msec);
                // Days are folded into hours. A span of 1 day 5 h 7 min gives hour 29 and minute
                // 7.
                long hour = formatter.getDays() * 24 + formatter.getHours();
                long minute = formatter.getMinutes();
                
                // show 999 when the hours need more than three digits
                if (hour >= 1000){
                    hundreds = tens = ones = 9;
                } else {
                    // Hours are split into decimal digits: 29 gives 0, 2, 9, and 347 gives 3, 4,
                    // 7.
                    hundreds = (int)hour / 100;
                    tens = (int)(hour % 100) / 10;
                    ones = (int)(hour % 10);
                }
                
                // Minute 7 gives tens digit 0 and ones digit 7.
                int minTens = (int)minute / 10;
                int minOnes = (int)minute % 10;
               
                // When the hundreds digit is zero it is GONE, so times under 100 hours show only
                // two hour digits.
                hourHundreds.setVisibility(hundreds > 0 ? View.VISIBLE : View.GONE);
                hourHundreds.setNumber(hundreds);
                hourTens.setNumber(tens);
                hourOnes.setNumber(ones);
                minuteTens.setNumber(minTens);
                minuteOnes.setNumber(minOnes);
                
                // The readout replaces the status text, which is GONE here rather than INVISIBLE
                // as in the other branches.
                statusText.setVisibility(View.GONE);
                timeView.setVisibility(View.VISIBLE);
            }
        }
        
    };

    @Override
    public void onFullCharged() {
        // Each callback that changes state sets it before queuing the refresh, so the task reads
        // the new value.
        state = BatteryManager.BATTERY_STATUS_FULL;
        refreshDisplay();
    }

    @Override
    public void onReportChanged() {
        refreshDisplay();
    }

    @Override
    public void onCharging(long msec, int percent) {
        state = BatteryManager.BATTERY_STATUS_CHARGING;
        refreshDisplay();
    }

    @Override
    public void onChargingStateChanged(boolean charging) {
        // This callback only refreshes. state changes only through onCharging, onDischarging or
        // onFullCharged.
        refreshDisplay();
    }

    @Override
    public void onDischarging(long msec, int percent) {
        state = BatteryManager.BATTERY_STATUS_DISCHARGING;
        refreshDisplay();
    }

    /**
     * As a java.util.Observer the panel ignores both arguments and simply refreshes.
     */
    @Override
    public void update(Observable observable, Object data) {
        refreshDisplay();
    }

}
