package com.zenrivio.verizon.vpn.data.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Wi-Fi network as the Safe Wi-Fi screens list and store it (the trusted networks are kept as
 * one JSON text each: ssid, bssid, capabilities).
 */
public class ScannedWiFi {

    private final String ssid;
    private final String bssid;
    private final String capabilities;

    public ScannedWiFi(String ssid, String bssid, String capabilities) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.capabilities = capabilities;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    /** Reads a stored entry; text that is not such JSON is taken as the bare SSID. */
    public static ScannedWiFi fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ScannedWiFi(null, null, null);
        }
        try {
            JSONObject object = new JSONObject(json);
            return new ScannedWiFi(object.optString("ssid", null), object.optString("bssid", null),
                    object.optString("capabilities", null));
        } catch (JSONException e) {
            return new ScannedWiFi(json, null, null);
        }
    }

    public static ScannedWiFi parse(String json) {
        return fromJson(json);
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("ssid", ssid);
            object.put("bssid", bssid);
            object.put("capabilities", capabilities);
        } catch (JSONException e) {
            // put() fails only for non-finite numbers
        }
        return object.toString();
    }
}
