/*
 * Implements the CDC calls as a local store. Values are JSON records in the "cdc_data"
 * SharedPreferences file under a "deviceType/svcName" key, initialize parameters go to "cdc_init",
 * and subscriptions sit in a static in-memory map. Every public call first runs failIfInvalid,
 * then finishes its result through succeed or fail. setData writes a record and then broadcasts
 * the value to that key's callbacks, while getData and resetTtl go through read, which drops an
 * expired record.
 */
package com.zenrivio.csp.cdc.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenrivio.csp.cdc.Cdc;
import com.zenrivio.csp.cdc.model.ClickHost;
import com.zenrivio.csp.cdc.model.GetDataResult;
import com.zenrivio.csp.cdc.model.SetDataResult;
import com.zenrivio.csp.cdc.model.SubscribeResult;
import com.zenrivio.csp.cdc.model.UnsubscribeResult;
import com.zenrivio.csp.cdc.result.InitializeResult;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.api.result.ApiResult;
import com.zenrivio.csp.common.constants.CspErrorType;
import com.zenrivio.csp.common.interfaces.IErrorInfo;
import com.zenrivio.csp.common.interfaces.IResult;
import com.zenrivio.csp.internal.base.errorexception.CspErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The CDC calls. Service values are kept per device type and service name with a time to live
 * (seconds; 0 or less keeps the value until replaced); subscribers get each new value as a local
 * broadcast whose action is the callback they subscribed with and whose "data" extra is the value.
 * Every call needs a connected client with {@link Cdc#API} added, and completes before it returns.
 */
public class CdcApi {

    /**
     * Names of the preference files and of a record's fields; changing any of them leaves values
     * saved under the old names unreadable.
     */
    private static final String PREFS_DATA = "cdc_data";
    private static final String PREFS_INIT = "cdc_init";
    private static final String KEY_PARAMS = "params";
    private static final String F_VALUE = "value";
    private static final String F_META = "meta";
    private static final String F_ACTION = "action";
    private static final String F_TTL = "ttl";
    private static final String F_EXPIRES = "expires";
    /**
     * The Intent extra that receivers read the broadcast value from.
     */
    public static final String EXTRA_DATA = "data";

    /** Callback actions per service key, for the life of the process. */
    private static final Map<String, Set<String>> sSubscribers = new HashMap<>();

    protected CdcApi() {
    }

    /**
     * Checks only that params parse as a JSON object and stores the string as given; no other
     * method in this class reads it.
     */
    public static IResult initialize(CspApiClient client, String params) {
        InitializeResult result = new InitializeResult();
        if (failIfInvalid(client, result)) {
            return result;
        }
        try {
            new JSONObject(params);
        } catch (JSONException | NullPointerException e) {
            return fail(result, CspErrorType.INVALID_INPUT, "Initialize parameters are not a JSON object");
        }
        // apply() updates the preferences in memory at once and writes to disk later, so success
        // is reported before the write is on disk.
        prefs(client, PREFS_INIT).edit().putString(KEY_PARAMS, params).apply();
        return succeed(result);
    }

    /**
     * Callbacks are held in a set, so subscribing the same callback twice to one key keeps one
     * entry, and it gets one broadcast per value.
     */
    public static IResult subscribe(CspApiClient client, String deviceType, String svcName, String callback) {
        SubscribeResult result = new SubscribeResult();
        if (failIfInvalid(client, result)) {
            return result;
        }
        // The map is shared static state; every read and write of it in this class holds its lock.
        synchronized (sSubscribers) {
            Set<String> cbs = sSubscribers.get(key(deviceType, svcName));
            if (cbs == null) {
                cbs = new HashSet<>();
                sSubscribers.put(key(deviceType, svcName), cbs);
            }
            cbs.add(callback);
        }
        return succeed(result);
    }

    /**
     * Removes every callback of the key at once; there is no removal of a single callback.
     */
    public static IResult unsubscribe(CspApiClient client, String deviceType, String svcName) {
        UnsubscribeResult result = new UnsubscribeResult();
        if (failIfInvalid(client, result)) {
            return result;
        }
        boolean removed;
        synchronized (sSubscribers) {
            removed = sSubscribers.remove(key(deviceType, svcName)) != null;
        }
        // Unsubscribing a key that has no callbacks fails as INVALID_INPUT.
        return removed ? succeed(result)
                : fail(result, CspErrorType.INVALID_INPUT, "No subscription for " + svcName);
    }

    public static IResult getData(CspApiClient client, String deviceType, String svcName) {
        GetDataResult result = new GetDataResult();
        if (failIfInvalid(client, result)) {
            return result;
        }
        // read deletes an expired record, so an expired record is reported here like a missing
        // one.
        JSONObject record = read(client, deviceType, svcName);
        if (record == null) {
            return fail(result, CspErrorType.CLIENTAPI, "No data for " + svcName);
        }
        // If setData was given a null value, JSONObject.put dropped the field, so this returns
        // null data with success.
        result.setData(record.optString(F_VALUE, null));
        return succeed(result);
    }

    /**
     * The new record replaces any earlier one for the key as a whole, including its meta and
     * action.
     */
    public static IResult setData(CspApiClient client, String deviceType, String svcName, String value,
                                  String metaData, int ttl, String actionType) {
        SetDataResult result = new SetDataResult();
        if (failIfInvalid(client, result)) {
            return result;
        }
        try {
            JSONObject record = new JSONObject();
            record.put(F_VALUE, value);
            record.put(F_META, metaData);
            record.put(F_ACTION, actionType);
            record.put(F_TTL, ttl);
            // Example: ttl 60 at time T ms stores expires = T + 60000. A ttl of 0 or less stores
            // 0, which read treats as never expiring.
            record.put(F_EXPIRES, expiry(ttl));
            prefs(client, PREFS_DATA).edit().putString(key(deviceType, svcName), record.toString()).apply();
        } catch (JSONException e) {
            return fail(result, CspErrorType.INVALID_INPUT, e.getMessage());
        }
        // Subscribers are told only after the record is put, and they get the raw value, not the
        // record. Because apply() updates memory first, a receiver that calls getData already sees
        // the new value.
        notifySubscribers(client.getApplicationContext(), key(deviceType, svcName), value);
        return succeed(result);
    }

    /**
     * Restarts the countdown from now using the stored ttl. The value is untouched, and
     * subscribers are not told.
     */
    public static IResult resetTtl(CspApiClient client, String deviceType, String svcName) {
        ClickHost result = new ClickHost();
        if (failIfInvalid(client, result)) {
            return result;
        }
        JSONObject record = read(client, deviceType, svcName);
        if (record == null) {
            // Fails like getData when the record is missing or already expired, so an expired
            // value cannot be revived.
            return fail(result, CspErrorType.CLIENTAPI, "No data for " + svcName);
        }
        try {
            // A record without a ttl field counts as ttl 0, so expires becomes 0 and the record
            // stops expiring.
            long expires = expiry(record.optInt(F_TTL, 0));
            record.put(F_EXPIRES, expires);
            prefs(client, PREFS_DATA).edit().putString(key(deviceType, svcName), record.toString()).apply();
        } catch (JSONException e) {
            return fail(result, CspErrorType.CLIENTAPI, e.getMessage());
        }
        return succeed(result);
    }

    /** The stored record, or null when there is none or its time to live has passed. */
    private static JSONObject read(CspApiClient client, String deviceType, String svcName) {
        SharedPreferences prefs = prefs(client, PREFS_DATA);
        String stored = prefs.getString(key(deviceType, svcName), null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject record = new JSONObject(stored);
            long expires = record.optLong(F_EXPIRES, 0);
            // An expires of 0 means no limit. Otherwise a record past its time is removed only
            // when this lookup finds it, not on a timer.
            if (expires > 0 && expires < System.currentTimeMillis()) {
                prefs.edit().remove(key(deviceType, svcName)).apply();
                return null;
            }
            return record;
        } catch (JSONException e) {
            return null;
        }
    }

    private static void notifySubscribers(Context context, String key, String value) {
        Set<String> cbs;
        synchronized (sSubscribers) {
            Set<String> set = sSubscribers.get(key);
            // The set is copied under the lock, so broadcasts go out after the lock is released,
            // and a concurrent subscribe cannot change the set during the loop.
            cbs = set == null ? new HashSet<String>() : new HashSet<>(set);
        }
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        for (String cb : cbs) {
            // Each callback string becomes the Intent action, so only receivers registered with
            // LocalBroadcastManager in this process get it.
            lbm.sendBroadcast(new Intent(cb).putExtra(EXTRA_DATA, value));
        }
    }

    private static long expiry(int ttl) {
        // 1000L keeps the product in long, so a large ttl does not overflow int: 3,000,000 s gives
        // 3,000,000,000 ms.
        return ttl > 0 ? System.currentTimeMillis() + ttl * 1000L : 0;
    }

    private static String key(String deviceType, String svcName) {
        // Example: ("phone", "vpn") gives "phone/vpn". The same key is used in the preferences and
        // in the subscriber map.
        return deviceType + "/" + svcName;
    }

    private static SharedPreferences prefs(CspApiClient client, String name) {
        // MODE_PRIVATE file of the application context, so every client built on the same app sees
        // the same stored values.
        return client.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static boolean failIfInvalid(CspApiClient client, ApiResult result) {
        // Null means the client can serve Cdc.API; any error returned is copied into the result
        // unchanged.
        IErrorInfo error = client.validateCspApiClient(Cdc.API);
        if (error == null) {
            return false;
        }
        result.setErrorInfo(error);
        result.setStatus(false);
        result.setApiCompleted(true);
        return true;
    }

    /**
     * Marks success and completion and leaves the error info as it was.
     */
    private static <R extends ApiResult> R succeed(R result) {
        result.setStatus(true);
        result.setApiCompleted(true);
        return result;
    }

    /**
     * Builds a fresh error with the given type and text; the result comes back completed with
     * status false.
     */
    private static <R extends ApiResult> R fail(R result, CspErrorType type, String description) {
        CspErrorInfo info = new CspErrorInfo();
        info.setErrorType(type);
        info.setErrorDescription(description);
        result.setErrorInfo(info);
        result.setStatus(false);
        result.setApiCompleted(true);
        return result;
    }
}
