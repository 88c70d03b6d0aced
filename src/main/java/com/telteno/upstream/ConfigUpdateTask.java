package com.telteno.upstream;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies a changed backend configuration: the tenant goes into the events' configuration, and
 * with an endpoint the session starts posting there, authenticated with the app id and API key.
 */
final class ConfigUpdateTask implements Callable<Object> {
    private final UpstreamImplementation implementation;
    private final Context context;
    private final UpstreamConfig config;

    ConfigUpdateTask(UpstreamImplementation implementation, Context context, UpstreamConfig config) {
        this.implementation = implementation;
        this.context = context;
        this.config = config;
    }

    @Override
    public Object call() {
        try {
            if (config.tenantId != null) {
                JSONObject tenant = new JSONObject();
                tenant.put("tenant_id", config.tenantId);
                implementation.onResponse(tenant);
            }
        } catch (JSONException e) {
            Logger.error("Upstream.ConfigUpdateTask", e.toString());
            Logger.error("Upstream.ConfigUpdateTask", Log.getStackTraceString(e));
        }
        if (context == null || config.endpoint == null || config.tenantId == null) {
            // Events keep queuing until a backend and a tenant are known.
            return null;
        }
        HashMap<String, String> headers = new HashMap<>();
        if (config.appId != null) {
            headers.put("X-App-Id", config.appId);
        }
        if (config.apiKey != null) {
            headers.put("X-Api-Key", config.apiKey);
        }
        if (config.clientVersion != null) {
            headers.put("X-Client-Version", config.clientVersion);
        }
        implementation.sendRequest(config.endpoint, headers, null, null);
        return null;
    }
}
