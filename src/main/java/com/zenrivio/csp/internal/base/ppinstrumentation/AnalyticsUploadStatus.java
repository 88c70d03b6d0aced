/*
 * Records the progress of analytics uploads in a private SharedPreferences file. Each instance
 * keeps one JSON object that setStatus fills with caller values. The two update methods stamp that
 * object with a per-instance session id and a time, then write it whole under a key built from the
 * module and attempt id. Because the same object is reused, a record written after
 * updatePreUploadStatus still carries its start fields. readFromPreference returns every stored
 * record as one JSON object keyed by the preference keys.
 */
package com.zenrivio.csp.internal.base.ppinstrumentation;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.csp.internal.base.logging.Tracer;

import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsUploadStatus {
    private static final String KEY_SHARED_PREF = "com.csp.report.upload.status";
    private SharedPreferences mPref;
    private String sessionId;
    private static final String TAG = AnalyticsUploadStatus.class.getSimpleName();
    /**
     * Shared by every write of this instance and never cleared, so each saved record holds every
     * key set so far.
     */
    private JSONObject jsonStatus = new JSONObject();

    public synchronized void setStatus(String key, String value) {
        try {
            jsonStatus.put(key, value);
        } catch (JSONException e) {
            Tracer.d(TAG, e.getMessage());
        }
    }

    public synchronized void setStatus(String key, String value, boolean append) {
        try {
            if (!append) {
                jsonStatus.put(key, value);
            } else {
                // With append set, the new value is joined after a dash even when no value
                // existed: appending "a" then "b" to a missing key gives "-a" and then "-a-b".
                String oldValue = jsonStatus.optString(key, "");
                jsonStatus.put(key, oldValue + "-" + value);
            }
        } catch (JSONException e) {
            Tracer.d(TAG, e.getMessage());
        }
    }

    public AnalyticsUploadStatus(Context context) {
        mPref = context.getSharedPreferences(KEY_SHARED_PREF, Context.MODE_PRIVATE);
        // One random id per instance, so the start and end records written by the same instance
        // share it.
        sessionId = UUID.randomUUID().toString();
    }

    public String readFromPreference() {
        Map<String, ?> map = mPref.getAll();
        JSONObject object = new JSONObject();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            try {
                object.put(entry.getKey(), entry.getValue().toString());
            } catch (JSONException e) {
                Tracer.e(TAG, e.getMessage());
            }
        }
        return object.toString();
    }

    public void updatePostUploadStatus(String module, String attemtid) {
        SharedPreferences.Editor mEditor = mPref.edit();
        String key = module + "_" + attemtid;
        try {
            jsonStatus.put("session_end_id", sessionId);
            jsonStatus.put("end_time",System.currentTimeMillis());
        } catch (JSONException e) {
            Tracer.e(TAG, e.getMessage());
        }
        // commit writes synchronously, so the record is stored before this method returns.
        mEditor.putString(key, jsonStatus.toString()).commit();
    }

    public void updatePreUploadStatus(String module, String attemtid) {
        SharedPreferences.Editor mEditor = mPref.edit();
        String key = "pre_" + module + "_" + attemtid;
        try {
            jsonStatus.put("session_start_id", sessionId);
            jsonStatus.put("start_time",System.currentTimeMillis());
            // Blank end fields leave the attempt marked as unfinished until updatePostUploadStatus
            // overwrites them on this same object.
            jsonStatus.put("session_end_id", "");
            jsonStatus.put("end_time", "");
        } catch (JSONException e) {
            Tracer.e(TAG, e.getMessage());
        }
        mEditor.putString(key, jsonStatus.toString()).commit();
    }

}
