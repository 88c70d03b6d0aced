package com.zenrivio.assistant.sensor;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import com.zenrivio.batteryadvisor.rank.util.SettingsStatus;
import com.zenrivio.utils.PermissionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The battery assistant's readings by name:
 * "hog_apps" counts the other apps that were in the foreground for at least
 * {@link #HOG_FOREGROUND_MILLIS} during the last day (needs usage access; 0 without it);
 * "sensors" counts the battery-draining switches that are on (Wi-Fi, Bluetooth, GPS, NFC).
 * Both are read again when the battery, Wi-Fi, Bluetooth or location state changes.
 */
public class SensorRegistry {
    public static final String SENSOR_HOG_APPS = "hog_apps";
    public static final String SENSOR_SENSORS = "sensors";
    public static final long HOG_FOREGROUND_MILLIS = 60L * 60L * 1000L;

    private static SensorRegistry instance;

    private final Context context;
    private final Map<String, SensorReading> sensors = new HashMap<String, SensorReading>();

    public static synchronized SensorRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new SensorRegistry(context.getApplicationContext());
        }
        return instance;
    }

    private SensorRegistry(final Context context) {
        this.context = context;
        sensors.put(SENSOR_HOG_APPS, new CountSensor(SENSOR_HOG_APPS) {
            @Override
            protected int readCount() {
                return countHogApps(context);
            }
        });
        sensors.put(SENSOR_SENSORS, new CountSensor(SENSOR_SENSORS) {
            @Override
            protected int readCount() {
                return countSwitchesOn(context);
            }
        });
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                for (SensorReading reading : sensors.values()) {
                    reading.refresh();
                }
            }
        }, filter);
    }

    /** The reading with this name, or null if there is none. */
    public SensorReading getSensor(String name) {
        return sensors.get(name);
    }

    static int countHogApps(Context context) {
        if (!PermissionUtils.hasUsageAccess(context)) {
            return 0;
        }
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return 0;
        }
        long now = System.currentTimeMillis();
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24L * 60L * 60L * 1000L, now);
        if (stats == null) {
            return 0;
        }
        int count = 0;
        for (UsageStats s : stats) {
            if (!context.getPackageName().equals(s.getPackageName())
                    && s.getTotalTimeInForeground() >= HOG_FOREGROUND_MILLIS) {
                count++;
            }
        }
        return count;
    }

    static int countSwitchesOn(Context context) {
        int count = 0;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null && wifi.isWifiEnabled()) {
            count++;
        }
        try {
            BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
            if (bt != null && bt.isEnabled()) {
                count++;
            }
        } catch (SecurityException e) {
            // Bluetooth state is not readable without the permission.
        }
        if (SettingsStatus.isGpsEnabled(context)) {
            count++;
        }
        if (SettingsStatus.isNfcEnabled(context)) {
            count++;
        }
        return count;
    }
}
