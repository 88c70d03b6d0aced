/*
 * Builds the JSON text for an instrumentation report. The event object holds the application id,
 * the caller-supplied event type and a timestamp in seconds, and its event_data holds only the
 * method name passed as key. On a JSON error it logs and returns "{}", because the outer key is
 * added last.
 */
package com.alvavo.csp.reportevent;

import android.content.Context;

import com.zenrivio.android.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class InstrumentationEvent {
    private static final String TAG = "InstrumentationEvent";
    public static final String CSP_REPORT_EVENT = "event";
    public static final String CSP_REPORT_EVENT_APPID = "ApplicationID";
    public static final String CSP_REPORT_EVENT_TYPE = "EventType";
    public static final String CSP_REPORT_EVENT_TIMESTAMP = "timestamp";
    public static final String CSP_REPORT_EVENT_DATA = "event_data";
    public static final String CSP_REPORT_EVENT_METHODNAME = "MethodName";
    
    public String toJSONString(Context context, String appID, String eventType,
                               String key) {
        JSONObject jsonObj = new JSONObject();
        try {

            JSONObject jsonObject = new JSONObject();
            // A null key value removes the mapping under org.json's put, leaving event_data empty.
            jsonObject.put(CSP_REPORT_EVENT_METHODNAME, key);
           
            JSONObject eventObj = new JSONObject();
            eventObj.put(CSP_REPORT_EVENT_APPID, appID);
            eventObj.put(CSP_REPORT_EVENT_TYPE, eventType);
            eventObj.put(CSP_REPORT_EVENT_TIMESTAMP, String.valueOf(System
                    .currentTimeMillis() / 1000));
            eventObj.put(CSP_REPORT_EVENT_DATA, jsonObject);
            jsonObj.put(CSP_REPORT_EVENT, eventObj);
        }catch (JSONException e) {
            Logger.error(TAG, "JSON Exception: " + e);
        }
        return jsonObj.toString();
    }
}
