package com.zenrivio.wifi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenrivio.sdk.wifi.WifiHistoryData;
import com.zenrivio.sdk.wifi.WifiScanData;
import com.zenrivio.sdk.wifi.WifiSdkManager;
import com.zenrivio.android.wifi.result.WifiRisk;
import com.zenrivio.wifi.WifiProtectionService;
import com.zenrivio.wifi.data.WifiActionRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Wi-Fi networks the engine has checked (its history, newest first). Listeners hear when a
 * protection scan has added to it.
 */
public final class WifiActionStore implements WifiProtectionService.Listener {

    public interface Listener {
        void onChange();
    }

    private static WifiActionStore instance;

    private final Context context;
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private WifiActionStore(Context context) {
        this.context = context;
    }

    public static synchronized WifiActionStore getInstance(Context context) {
        if (instance == null) {
            instance = new WifiActionStore(context.getApplicationContext());
            WifiProtectionService.getInstance(instance.context).addListener(instance);
        }
        return instance;
    }

    public List<WifiHistoryData> getInfos() {
        return WifiSdkManager.getInstance(context).getAllWifiHistoryList(0);
    }

    public void registerListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onWifiScanInfo(WifiScanData info) {
        for (Listener listener : listeners) {
            listener.onChange();
        }
    }
    private static final String RECORDS_PREFS = "wifi_action_records";
    private static final String KEY_RECORDS = "records";

    private SharedPreferences recordPrefs() {
        return context.getSharedPreferences(RECORDS_PREFS, Context.MODE_PRIVATE);
    }

    /** The user's choices on risky networks (saved list), newest first. */
    public synchronized List<WifiActionRecord> getRecords() {
        List<WifiActionRecord> records = new ArrayList<WifiActionRecord>();
        try {
            JSONArray array = new JSONArray(recordPrefs().getString(KEY_RECORDS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                WifiActionRecord record = new WifiActionRecord();
                record.ssid = o.optString("ssid", null);
                record.bssid = o.optString("bssid", null);
                record.listType = o.optInt("listType");
                record.timestamp = o.optLong("timestamp");
                record.riskType = o.has("riskType") ? WifiRisk.RiskType.fromCode(o.getInt("riskType")) : null;
                records.add(record);
            }
        } catch (JSONException e) {
            records.clear();
        }
        return records;
    }

    private void saveRecords(List<WifiActionRecord> records) {
        JSONArray array = new JSONArray();
        try {
            for (WifiActionRecord record : records) {
                JSONObject o = new JSONObject();
                o.put("ssid", record.ssid);
                o.put("bssid", record.bssid);
                o.put("listType", record.listType);
                o.put("timestamp", record.timestamp);
                if (record.riskType != null) {
                    o.put("riskType", record.riskType.getCode());
                }
                array.put(o);
            }
        } catch (JSONException e) {
            return;
        }
        recordPrefs().edit().putString(KEY_RECORDS, array.toString()).apply();
    }

    private void notifyChange() {
        for (Listener listener : listeners) {
            listener.onChange();
        }
    }

    /** Saves a choice; it replaces an earlier one for the same network (SSID and BSSID). */
    public void addRecord(WifiActionRecord record) {
        synchronized (this) {
            List<WifiActionRecord> records = getRecords();
            for (int i = records.size() - 1; i >= 0; i--) {
                WifiActionRecord old = records.get(i);
                if (TextUtils.equals(old.ssid, record.ssid) && TextUtils.equals(old.bssid, record.bssid)) {
                    records.remove(i);
                }
            }
            records.add(0, record);
            saveRecords(records);
        }
        notifyChange();
    }

    /** Removes the given choices (matched by network and time) from the saved list. */
    public void removeRecords(List<WifiActionRecord> removed) {
        synchronized (this) {
            List<WifiActionRecord> records = getRecords();
            for (int i = records.size() - 1; i >= 0; i--) {
                WifiActionRecord old = records.get(i);
                for (WifiActionRecord r : removed) {
                    if (TextUtils.equals(old.ssid, r.ssid) && TextUtils.equals(old.bssid, r.bssid)
                            && old.timestamp == r.timestamp) {
                        records.remove(i);
                        break;
                    }
                }
            }
            saveRecords(records);
        }
        notifyChange();
    }

    /** Whether the user already recorded a choice for the network (by name) and risk. */
    public boolean isRecorded(String ssid, com.zenrivio.android.wifi.result.WifiRisk.RiskType riskType) {
        for (WifiActionRecord record : getRecords()) {
            if (record.ssid != null && record.ssid.equals(ssid) && record.riskType == riskType) {
                return true;
            }
        }
        return false;
    }
}
