package com.zenrivio.batteryadvisor.checker;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

/** The device settings that battery modes change, by id. */
public final class ItemProvider {

    public static final String WIFI = "wifi";
    public static final String BLUETOOTH = "bt";
    public static final String SYNC = "sync";
    public static final String VIBRATE = "vibrate";
    public static final String TIMEOUT = "timeout";
    public static final String BRIGHTNESS = "brightness";
    public static final String[] ITEMS = { WIFI, BLUETOOTH, SYNC, VIBRATE, TIMEOUT, BRIGHTNESS };

    private static ItemProvider sInstance;

    private final Map<String, ItemChecker> checkers = new HashMap<String, ItemChecker>();

    private ItemProvider(final Context context) {
        final Context app = context.getApplicationContext();
        checkers.put(WIFI, new ItemChecker() {
            private WifiManager wifi() {
                return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            }

            @Override
            public boolean isSupported() {
                // apps may switch Wi-Fi only before Android 10
                return wifi() != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
            }

            @Override
            public Object getValue() {
                WifiManager wifi = wifi();
                return wifi != null ? Boolean.valueOf(wifi.isWifiEnabled()) : null;
            }

            @Override
            public void apply(Object value) {
                wifi().setWifiEnabled((Boolean) value);
            }
        });
        checkers.put(BLUETOOTH, new ItemChecker() {
            @Override
            public boolean isSupported() {
                // apps may switch Bluetooth only before Android 13
                return BluetoothAdapter.getDefaultAdapter() != null
                        && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;
            }

            @Override
            public Object getValue() {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                try {
                    return adapter != null ? Boolean.valueOf(adapter.isEnabled()) : null;
                } catch (SecurityException e) {
                    return null;
                }
            }

            @Override
            public void apply(Object value) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if ((Boolean) value) {
                    adapter.enable();
                } else {
                    adapter.disable();
                }
            }
        });
        checkers.put(SYNC, new ItemChecker() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public Object getValue() {
                return Boolean.valueOf(ContentResolver.getMasterSyncAutomatically());
            }

            @Override
            public void apply(Object value) {
                ContentResolver.setMasterSyncAutomatically((Boolean) value);
            }
        });
        checkers.put(VIBRATE, new SystemSettingChecker(app, Settings.System.VIBRATE_WHEN_RINGING, true));
        checkers.put(TIMEOUT, new SystemSettingChecker(app, Settings.System.SCREEN_OFF_TIMEOUT, false));
        checkers.put(BRIGHTNESS, new SystemSettingChecker(app, Settings.System.SCREEN_BRIGHTNESS, false));
    }

    public static synchronized ItemProvider getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ItemProvider(context);
        }
        return sInstance;
    }

    /** The checker of a setting id, or null for an unknown id. */
    public ItemChecker getChecker(String itemId) {
        ItemChecker checker = checkers.get(itemId);
        if (checker != null) {
            checker.setName(itemId);
        }
        return checker;
    }

    /** A system setting (needs the "modify system settings" permission); a flag is kept as 0/1. */
    private static final class SystemSettingChecker extends ItemChecker {
        private final Context context;
        private final String name;
        private final boolean flag;

        SystemSettingChecker(Context context, String name, boolean flag) {
            this.context = context;
            this.name = name;
            this.flag = flag;
        }

        @Override
        public boolean isSupported() {
            return Settings.System.canWrite(context);
        }

        @Override
        public Object getValue() {
            try {
                int value = Settings.System.getInt(context.getContentResolver(), name);
                return flag ? (Object) Boolean.valueOf(value != 0) : (Object) Integer.valueOf(value);
            } catch (Settings.SettingNotFoundException e) {
                return null;
            }
        }

        @Override
        public void apply(Object value) {
            int v = flag ? (((Boolean) value) ? 1 : 0) : ((Integer) value).intValue();
            Settings.System.putInt(context.getContentResolver(), name, v);
        }
    }
}
