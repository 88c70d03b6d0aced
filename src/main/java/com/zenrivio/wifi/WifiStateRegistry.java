package com.zenrivio.wifi;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the Wi-Fi networks the user allowed or blocked (in the "wifi_state_registry" preferences)
 * and tells its listeners when they change.
 */
public final class WifiStateRegistry {

    /** Told after the saved networks changed. */
    public interface WifiStateListener {
        void onDataChanged();
    }

    private static final String TAG = "WifiStateRegistry";
    private static final String PREFS = "wifi_state_registry";
    private static final String KEY_NETWORKS = "networks";

    private static WifiStateRegistry sInstance;

    private final Context mContext;
    private final CopyOnWriteArrayList<WifiStateListener> mListeners = new CopyOnWriteArrayList<WifiStateListener>();

    private WifiStateRegistry(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized WifiStateRegistry getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WifiStateRegistry(context);
        }
        return sInstance;
    }

    public void addListener(WifiStateListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(WifiStateListener listener) {
        mListeners.remove(listener);
    }

    /** The saved networks, oldest first. */
    public synchronized List<SavedNetwork> getSavedNetworks() {
        return load();
    }

    /** Saves the network; an entry for the same network and list is replaced. */
    public void addNetwork(SavedNetwork network) {
        if (network == null) {
            return;
        }
        synchronized (this) {
            List<SavedNetwork> networks = load();
            for (int i = networks.size() - 1; i >= 0; i--) {
                if (networks.get(i).sameEntry(network)) {
                    networks.remove(i);
                }
            }
            networks.add(network);
            save(networks);
        }
        notifyChanged();
    }

    /** Removes the entries for the given networks. */
    public void removeNetworks(List<SavedNetwork> toRemove) {
        if (toRemove == null || toRemove.isEmpty()) {
            return;
        }
        synchronized (this) {
            List<SavedNetwork> networks = load();
            for (int i = networks.size() - 1; i >= 0; i--) {
                for (SavedNetwork removed : toRemove) {
                    if (networks.get(i).sameEntry(removed)) {
                        networks.remove(i);
                        break;
                    }
                }
            }
            save(networks);
        }
        notifyChanged();
    }

    private void notifyChanged() {
        for (WifiStateListener listener : mListeners) {
            listener.onDataChanged();
        }
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private List<SavedNetwork> load() {
        List<SavedNetwork> networks = new ArrayList<SavedNetwork>();
        String stored = prefs().getString(KEY_NETWORKS, null);
        if (stored == null) {
            return networks;
        }
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                SavedNetwork network = new SavedNetwork();
                network.listType = o.optInt("listType");
                network.riskType = o.optInt("riskType");
                network.ssid = o.has("ssid") ? o.getString("ssid") : null;
                network.bssid = o.has("bssid") ? o.getString("bssid") : null;
                network.timestamp = o.optLong("timestamp");
                networks.add(network);
            }
        } catch (JSONException e) {
            Logger.warn(TAG, "stored networks unreadable: " + e.getMessage());
        }
        return networks;
    }

    private void save(List<SavedNetwork> networks) {
        JSONArray array = new JSONArray();
        try {
            for (SavedNetwork network : networks) {
                JSONObject o = new JSONObject();
                o.put("listType", network.listType);
                o.put("riskType", network.riskType);
                o.putOpt("ssid", network.ssid);
                o.putOpt("bssid", network.bssid);
                o.put("timestamp", network.timestamp);
                array.put(o);
            }
        } catch (JSONException e) {
            Logger.warn(TAG, "networks not stored: " + e.getMessage());
            return;
        }
        prefs().edit().putString(KEY_NETWORKS, array.toString()).apply();
    }
}
