package com.zenrivio.batteryadvisor.newmode;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * A battery level range: satisfied while the battery is not charging and its level (percent) is
 * above the start threshold and at most the end threshold.
 */
public class ExtendModeSettings extends Mode {

    private int startThreshold;
    private int endThreshold;

    public ExtendModeSettings(int startThreshold, int endThreshold) {
        this.startThreshold = startThreshold;
        this.endThreshold = endThreshold;
    }

    public void setThresholds(int startThreshold, int endThreshold) {
        this.startThreshold = startThreshold;
        this.endThreshold = endThreshold;
    }

    public int getStartThreshold() {
        return startThreshold;
    }

    public int getEndThreshold() {
        return endThreshold;
    }

    @Override
    public boolean isSatisfied(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        if (level < 0 || scale <= 0 || plugged != 0) {
            return false;
        }
        int percent = level * 100 / scale;
        return percent > startThreshold && percent <= endThreshold;
    }
}
