package com.ixsarix.sms;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.android.logging.Logger;
import com.ixsarix.messaging.AckMessenger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends replies to SMS commands. A reply that could not be sent is kept (when asked) and sent again
 * by resendStoredSms.
 */
public final class SmsResponder {

    private static final String TAG = "SmsResponder";
    private static final String PREFS = "sms_responder";
    private static final String KEY_STORED = "stored_sms";

    private SmsResponder() {
    }

    /** Sends the reply; when it fails and storeOnFailure is set, keeps it for a later resend. */
    public static synchronized boolean sendResponse(String message, String address, Context context,
            boolean storeOnFailure) {
        boolean sent = AckMessenger.send(message, address, context, storeOnFailure);
        if (!sent && storeOnFailure) {
            JSONArray stored = readStored(context);
            try {
                stored.put(new JSONObject().put("to", address).put("body", message));
            } catch (JSONException e) {
                Logger.w(TAG, "reply not stored", e);
            }
            writeStored(context, stored);
        }
        return sent;
    }

    /** Sends the kept replies again; those that fail again stay kept when keepFailed is set. */
    public static synchronized void resendStoredSms(Context context, boolean keepFailed) {
        JSONArray stored = readStored(context);
        JSONArray failed = new JSONArray();
        for (int i = 0; i < stored.length(); i++) {
            JSONObject sms = stored.optJSONObject(i);
            if (sms == null) {
                continue;
            }
            if (!AckMessenger.send(sms.optString("body"), sms.optString("to"), context, keepFailed) && keepFailed) {
                failed.put(sms);
            }
        }
        writeStored(context, failed);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static JSONArray readStored(Context context) {
        try {
            return new JSONArray(prefs(context).getString(KEY_STORED, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static void writeStored(Context context, JSONArray stored) {
        prefs(context).edit().putString(KEY_STORED, stored.toString()).apply();
    }
}
