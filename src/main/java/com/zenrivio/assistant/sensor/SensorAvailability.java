package com.zenrivio.assistant.sensor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.zenrivio.app.IntentFactory;
import com.zenrivio.utils.PermissionUtils;

/**
 * Which battery actions the assistant can offer on this device.
 */
public class SensorAvailability {
    /** Battery level in percent at or below which the battery counts as low. */
    public static final int LOW_BATTERY_PERCENT = 15;

    /** The hog apps list needs usage access to rank the apps. */
    public static boolean isHogAppsSupported(Context context) {
        return PermissionUtils.hasUsageAccess(context);
    }

    /** Extend battery is offered when a screen handles its action. */
    public static boolean isExtendBatterySupported(Context context) {
        Intent intent = IntentFactory.create(context, "mcafee.intent.action.extend_battery");
        return intent != null && intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isLowBattery(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return false;
        }
        return level * 100 / scale <= LOW_BATTERY_PERCENT;
    }
}
