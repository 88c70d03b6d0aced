package com.zenrivio.wifi.telemetry.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The Wi-Fi threat events waiting for the next telemetry batch, kept in the "wifi_telemetry"
 * preferences. The same network and threat type seen again counts up its event.
 */
public class TelemetryBatch {

    private static final String PREFS_NAME = "wifi_telemetry";
    private static final String KEY_EVENTS = "threat_events";

    private final SharedPreferences prefs;
    private final ArrayList<ThreatEvent> events = new ArrayList<ThreatEvent>();

    public TelemetryBatch(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Reads the stored events. */
    public synchronized void load() {
        events.clear();
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY_EVENTS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                events.add(new ThreatEvent(o.optString("network", null), o.optInt("type"), o.optInt("count"),
                        o.optString("trigger", null), o.optString("label", null)));
            }
        } catch (JSONException e) {
            events.clear();
        }
    }

    public synchronized ArrayList<ThreatEvent> getThreatEvents() {
        return new ArrayList<ThreatEvent>(events);
    }

    /** Adds an event (or counts up the stored one of the same network and type) and stores the batch. */
    public synchronized void add(String networkId, int threatType, String trigger, String label) {
        load();
        for (ThreatEvent event : events) {
            if (TextUtils.equals(event.getNetworkId(), networkId) && event.getThreatType() == threatType) {
                event.addCount();
                save();
                return;
            }
        }
        events.add(new ThreatEvent(networkId, threatType, 1, trigger, label));
        save();
    }

    /** Empties the batch. */
    public synchronized void clear() {
        events.clear();
        prefs.edit().remove(KEY_EVENTS).apply();
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (ThreatEvent event : events) {
                JSONObject o = new JSONObject();
                o.put("network", event.getNetworkId());
                o.put("type", event.getThreatType());
                o.put("count", event.getThreatCount());
                o.put("trigger", event.getTrigger());
                o.put("label", event.getLabel());
                array.put(o);
            }
        } catch (JSONException e) {
            return;
        }
        prefs.edit().putString(KEY_EVENTS, array.toString()).apply();
    }
}
