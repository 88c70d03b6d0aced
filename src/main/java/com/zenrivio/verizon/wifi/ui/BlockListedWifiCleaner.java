package com.zenrivio.verizon.wifi.ui;

import android.content.Context;

import com.zenrivio.android.storage.SettingsStorage;
import com.zenrivio.wifi.settings.WifiConfigReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Forgets every Wi-Fi network the user blocked (the "blacklist:" decisions in the Wi-Fi config
 * store), so each is checked again on its next connection.
 */
public class BlockListedWifiCleaner {

    private static final String KEY_BLACKLIST_PREFIX = "blacklist:";

    private final Context mContext;

    public BlockListedWifiCleaner(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void deleteFromDb() {
        WifiConfigReader store = WifiConfigReader.getInstance(mContext);
        List<String> blocked = new ArrayList<>();
        for (String key : store.getAll().keySet()) {
            if (key.startsWith(KEY_BLACKLIST_PREFIX)) {
                blocked.add(key);
            }
        }
        if (blocked.isEmpty()) {
            return;
        }
        SettingsStorage.Transaction transaction = store.edit();
        for (String key : blocked) {
            transaction.remove(key);
        }
        transaction.commit();
    }
}
