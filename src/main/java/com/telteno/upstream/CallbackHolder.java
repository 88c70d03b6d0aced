package com.telteno.upstream;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The callbacks that want to hear about configuration changes; each gets its own copy of the
 * data, so no callback can change what the others see.
 */
final class CallbackHolder {
    private final CopyOnWriteArrayList<UpstreamCallback> callbacks = new CopyOnWriteArrayList<>();

    void add(UpstreamCallback callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    void remove(UpstreamCallback callback) {
        callbacks.remove(callback);
    }

    void notifyAll(JSONObject data) {
        for (UpstreamCallback callback : callbacks) {
            try {
                callback.onResponse(new JSONObject(data.toString()));
            } catch (JSONException e) {
                Logger.error("Upstream.CallbackHolder", e.toString());
                Logger.error("Upstream.CallbackHolder", Log.getStackTraceString(e));
            }
        }
    }
}
