/*
 * Reads the polling settings of an in-app notification response on top of the shared base parsing.
 * Any key missing from the JSON falls back to a default.
 */
package com.cybemex.engage;

import android.util.Log;

import java.util.Locale;

import org.json.JSONObject;

/**
 * InAppNotificationResponse
 * Polling settings from the in app notification response
 */

public class InAppNotificationResponse extends BaseResponse{
    private boolean pollingEnabled;
    private int pollingInterval;
    private int pollingDelay;

    /**
     * Parse the json inapp notification response
     */
    public static InAppNotificationResponse fromJson(JSONObject json){
        // When the base parse returns null, null is returned and no polling fields are read.
        InAppNotificationResponse response = (InAppNotificationResponse) BaseResponse.fromJson(json, InAppNotificationResponse.class);
        if (response != null) {
            try {
                // The opt getters return the given default for a missing key: enabled true,
                // interval 259200 seconds (3 × 86,400), and delay -1.
                response.pollingEnabled = json.optBoolean("pollingEnabled", true);
                response.pollingInterval = json.optInt("pollingInterval", 259200); //default of 3 days in seconds
                response.pollingDelay = json.optInt("pollingDelay", -1);
            } catch (Exception e) {
                String.format(Locale.US, "Error parsing InAppNotification Response=%s", json);
                Log.w("ENGAGE-InAppNotifResp", "Error parsing InAppNotification response");
            }
        }
        return response;
    }

    public int getPollingDelay(){
        return pollingDelay;
    }
    public int getPollingInterval(){
        return pollingInterval;
    }
    public boolean isPollingEnabled() { return pollingEnabled; }
}
