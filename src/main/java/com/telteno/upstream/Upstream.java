package com.telteno.upstream;

import android.content.Context;
import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The analytics library's entry point. After {@link #initialize} and {@link #setAppInfo} the
 * tracked events are queued, persisted and posted in batches to the backend set with
 * {@link #setBackend}. Events that are not enforced are dropped while the user does not allow
 * tracking ({@link TrackingConsent}).
 */
public final class Upstream {
    private static final UpstreamImplementation implementation = new UpstreamImplementation();
    private static Context context;

    private Upstream() {
    }

    static UpstreamImplementation implementation() {
        return implementation;
    }

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** Starts the session of the app described by [info]; needs {@link #initialize} first. */
    public static synchronized void setAppInfo(AppInfo info) {
        if (context == null) {
            Logger.error("Upstream", "setAppInfo called before initialize");
            return;
        }
        implementation.initialize(info.toClientInfo(), context);
        UpstreamConfig config = new UpstreamConfig();
        config.tenantId = info.operator;
        implementation.updateConfig(config);
    }

    public static void setTrackingAllowed(boolean allowed) {
        implementation.setConsentGiven(allowed);
    }

    /** Where the events go; null values leave the earlier settings in place. */
    public static void setBackend(String endpoint, String appId, String apiKey) {
        UpstreamConfig config = new UpstreamConfig();
        config.endpoint = endpoint;
        config.appId = appId;
        config.apiKey = apiKey;
        implementation.updateConfig(config);
    }

    public static void setLicense(LicenseInfo license) {
        implementation.submitPayload(license);
    }

    public static void addCallback(UpstreamCallback callback, boolean notifyNow) {
        implementation.addCallback(callback, notifyNow);
    }

    public static void trackEvent(String key, JSONObject json, UpstreamCallback callback, boolean enforce) {
        track("event", key, null, json, callback, enforce);
    }

    public static void trackState(String key, JSONObject json, UpstreamCallback callback, boolean enforce) {
        track("state", key, null, json, callback, enforce);
    }

    public static void trackAction(String key, String value, JSONObject json, UpstreamCallback callback, boolean enforce) {
        track("application_action", key, value, json, callback, enforce);
    }

    /** Sends the counters and gauges as one metric event; metrics are always sent. */
    public static void sendMetrics(List<? extends UpstreamMetric.Counter> counters,
                                   List<? extends UpstreamMetric.Gauge> gauges) {
        try {
            JSONArray counterArray = new JSONArray();
            for (UpstreamMetric.Counter counter : counters) {
                counterArray.put(counter.toJson());
            }
            JSONArray gaugeArray = new JSONArray();
            for (UpstreamMetric.Gauge gauge : gauges) {
                gaugeArray.put(gauge.toJson());
            }
            JSONObject metric = new JSONObject();
            metric.put("counter", counterArray);
            metric.put("gauge", gaugeArray);
            JSONObject event = envelope("metric", true);
            event.put("metric", metric);
            implementation.enqueue(event);
        } catch (JSONException e) {
            Logger.error("Upstream", e.toString());
            Logger.error("Upstream", Log.getStackTraceString(e));
        }
    }

    /** Posts what is queued now. */
    public static void flush() {
        implementation.flush();
    }

    private static void track(String type, String key, String value, JSONObject json,
                              UpstreamCallback callback, boolean enforce) {
        if (!enforce && !TrackingConsent.isTrackingAllowed()) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            body.put("name", key);
            if (value != null) {
                body.put("value", value);
            }
            if (json != null) {
                body.put("context", json);
            }
            JSONObject event = envelope(type, enforce);
            event.put(type, body);
            implementation.enqueue(event);
            if (callback != null) {
                callback.onResponse(new JSONObject(event.toString()));
            }
        } catch (JSONException e) {
            Logger.error("Upstream", e.toString());
            Logger.error("Upstream", Log.getStackTraceString(e));
        }
    }

    /** An event of [type]; a forced event is sent whatever the user's consent. */
    static JSONObject envelope(String type, boolean forceSend) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("type", type);
        if (forceSend) {
            JSONObject consent = new JSONObject();
            consent.put("force_send", true);
            event.put("consent", consent);
        }
        return event;
    }
}
