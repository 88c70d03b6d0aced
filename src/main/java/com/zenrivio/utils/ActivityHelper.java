package com.zenrivio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenrivio.verizon.prefs.CoachMarkPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Keeps the local limits of the phone number (MDN) collection: how many numbers may be tried,
 * how many codes may be requested and how many wrong codes may be typed, each within 24 hours.
 * Counts are kept per key (the number) in shared preferences.
 */
public class ActivityHelper {

    private static final String PREFS = "mdn_collection_limits";
    private static final String KEY_REQUESTS = "requests";
    private static final String KEY_FAILED = "failed_attempts";
    private static final String KEY_LAST = "last_key";

    static final long WINDOW_MS = 24L * 60L * 60L * 1000L;
    static final int MAX_NUMBERS = 3;
    static final int MAX_REQUESTS = 3;
    static final int MAX_FAILED_ATTEMPTS = 3;

    private final Context context;
    private final SharedPreferences prefs;

    public ActivityHelper(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The reset time (ms) after which a blocked key may request again. */
    public static class LimitInfo {
        private final long resetTime;

        LimitInfo(long resetTime) {
            this.resetTime = resetTime;
        }

        public long getResetTime() {
            return resetTime;
        }
    }

    public boolean hasMdn() {
        return !TextUtils.isEmpty(CoachMarkPrefs.getInstance(context).getMdn());
    }

    /** True while the key was already tried, or fewer than MAX_NUMBERS numbers were tried. */
    public boolean isWithinLimit(String key) {
        JSONObject requests = read(KEY_REQUESTS);
        if (recent(requests.optJSONArray(safe(key))).length() > 0) {
            return true;
        }
        int numbers = 0;
        Iterator<String> keys = requests.keys();
        while (keys.hasNext()) {
            if (recent(requests.optJSONArray(keys.next())).length() > 0) {
                numbers++;
            }
        }
        return numbers < MAX_NUMBERS;
    }

    public boolean canResend(String key) {
        return recent(read(KEY_REQUESTS).optJSONArray(safe(key))).length() < MAX_REQUESTS;
    }

    public LimitInfo getLimitInfo(String key) {
        JSONArray times = recent(read(KEY_REQUESTS).optJSONArray(safe(key)));
        long oldest = times.length() > 0 ? times.optLong(0) : System.currentTimeMillis();
        return new LimitInfo(oldest + WINDOW_MS);
    }

    public void addRequest(String key) {
        JSONObject requests = read(KEY_REQUESTS);
        JSONArray times = recent(requests.optJSONArray(safe(key)));
        times.put(System.currentTimeMillis());
        put(requests, safe(key), times);
        write(KEY_REQUESTS, requests);
        prefs.edit().putString(KEY_LAST, safe(key)).apply();
    }

    public void addFailedAttempt(String key) {
        JSONObject failed = read(KEY_FAILED);
        JSONArray times = recent(failed.optJSONArray(safe(key)));
        times.put(System.currentTimeMillis());
        put(failed, safe(key), times);
        write(KEY_FAILED, failed);
    }

    public boolean isPinEntryAllowed(String key) {
        return recent(read(KEY_FAILED).optJSONArray(safe(key))).length() < MAX_FAILED_ATTEMPTS;
    }

    /** True when the last requested number may not request another code. */
    public boolean isExhausted() {
        String last = prefs.getString(KEY_LAST, null);
        return last != null && !canResend(last);
    }

    private static String safe(String key) {
        return key == null ? "" : key;
    }

    private JSONObject read(String name) {
        try {
            return new JSONObject(prefs.getString(name, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private void write(String name, JSONObject value) {
        prefs.edit().putString(name, value.toString()).apply();
    }

    private static void put(JSONObject object, String key, JSONArray value) {
        try {
            object.put(key, value);
        } catch (JSONException ignored) {
            // key is never null
        }
    }

    /** The times of the array that are still within the 24-hour window, oldest first. */
    private static JSONArray recent(JSONArray times) {
        JSONArray result = new JSONArray();
        if (times == null) {
            return result;
        }
        long since = System.currentTimeMillis() - WINDOW_MS;
        for (int i = 0; i < times.length(); i++) {
            long t = times.optLong(i);
            if (t > since) {
                result.put(t);
            }
        }
        return result;
    }
}
