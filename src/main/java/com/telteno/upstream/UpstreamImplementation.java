/*
 * Front end of the analytics client that queues most of its work on a single-thread executor, so
 * setup, event tracking, sends and config merges run one at a time in submission order. initialize
 * with a context queues SetupTask, which creates the network monitor and session, ahead of
 * ClientSetupTask. Tasks from the other methods dereference session, so they depend on that setup
 * being queued before them. Configuration fragments from onResponse and from network changes merge
 * into mergedConfig, which the session and registered callbacks then receive.
 */
package com.telteno.upstream;

import android.content.Context;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

final class UpstreamImplementation implements UpstreamCallback {
    private Context appContext = null;
    private AnalyticsSession session = null;
    private ClientInfo client = null;
    private final UpstreamConfig config = new UpstreamConfig();
    private final CallbackHolder callbackHolder = new CallbackHolder();
    private UpstreamBroadcastReceiver networkMonitor = null;
    private boolean consentGiven = false;
    private boolean debugMode = false;
    /**
     * Accumulated configuration built by onResponse. The session and addCallback's immediate
     * notification get copies, while callbackHolder.notifyAll receives this object itself.
     */
    private final JSONObject mergedConfig = new JSONObject();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final class SetupTask implements Callable<Object> {
        private final UpstreamImplementation implementation;

        @Override
        public Object call() {
            implementation.networkMonitor = new UpstreamBroadcastReceiver(appContext);
            implementation.session = new AnalyticsSession(client, "6.5.0", implementation.networkMonitor);

            // Each network change becomes {"network":{"carrier":..., "connection":...}} and goes
            // through onResponse like any other configuration fragment.
            networkMonitor.observeNetworkStatus(new UpstreamBroadcastReceiver.NetworkStatusObserver() {
                @Override
                public void onNetworkStatusChanged(boolean isConnected, String connectionType, String carrierId) {
                    try {
                        JSONObject networkJson = new JSONObject();
                        JSONObject dataJson = new JSONObject();
                        dataJson.put("carrier", carrierId);
                        dataJson.put("connection", connectionType);
                        networkJson.put("network", dataJson);
                        // The task is submitted instead of being called directly, so the merge
                        // runs on the executor thread, in order with other tasks, not on the
                        // observer's calling thread.
                        executor.submit(new Callable<Object>() {
                            @Override
                            public Object call() throws JSONException {
                                implementation.onResponse(networkJson);
                                return null;
                            }
                        });
                    } catch (JSONException e) {
                        Logger.error("Upstream.UpstreamImplementation", e.toString());
                        Logger.error("Upstream.UpstreamImplementation", Log.getStackTraceString(e));
                    }
                }

            });
            return null;
        }

        public SetupTask(UpstreamImplementation upstreamImplementation) {
            implementation = upstreamImplementation;
        }
    }

    /**
     * With no stored context, it stores the client and context and returns true, and it queues
     * both setup tasks if the context is non-null. With a stored context and a null argument, it
     * replaces the client and queues setup again, passing the stored context to SetupTask but null
     * to ClientSetupTask. With a stored context and a non-null argument, it changes nothing and
     * returns false.
     */
    public final boolean initialize(final ClientInfo client, Context context) {
        if (client == null) {
            return false;
        }
        Context context2 = this.appContext;
        if (context2 == null || context == null) {
            this.client = client;
            if (context2 == null) {
                this.appContext = context;
            }
            if (this.appContext != null) {
                this.executor.submit(new SetupTask(this));
                this.executor.submit(new ClientSetupTask(this, client, context));
            }
            return true;
        }
        return false;
    }

    public final boolean sendRequest(String endpointUrl, final HashMap<String, String> headers, HashMap<String, String> queryParams, final SSLSocketFactory sslSocketFactory) {
        if (endpointUrl == null) {
            return false;
        }
        Locale locale = Locale.US;
        Object[] objArr = new Object[3];
        objArr[0] = endpointUrl;
        objArr[1] = this.config.tenantId;
        objArr[2] = "base-v2-client";
        // For endpoint E, tenant t and params {a=1, b=2} this builds
        // E/tenant/t/topic/analytics/contentformat/base-v2-client?a=1&b=2. Pair order follows
        // HashMap iteration, nothing is URL-encoded, and a null tenantId is formatted as "null".
        String endpointStr = String.format(locale, "%s/tenant/%s/topic/analytics/contentformat/%s", objArr);
        if (queryParams != null && !queryParams.isEmpty()) {
            String endpointStr2 = endpointStr;
            String queryPrefix = "?";
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                Locale locale2 = Locale.US;
                Object[] objArr2 = new Object[3];
                objArr2[0] = endpointStr2;
                objArr2[1] = queryPrefix;
                Object[] objArr3 = new Object[2];
                objArr3[0] = entry.getKey();
                objArr3[1] = entry.getValue();
                objArr2[2] = String.format(locale2, "%s=%s", objArr3);
                endpointStr2 = String.format(Locale.US, "%s%s%s", objArr2);
                queryPrefix = "&";
            }
            endpointStr = endpointStr2;
        }
        try {
            // Only a URL that fails to parse returns false; the send happens later on the executor
            // and its outcome is not reported here.
            final URL url = new URL(endpointStr);
            this.executor.submit(new Callable<Object>() {
                // The session is given no socket factory; sslSocketFactory is not passed on.
                private SSLSocketFactory socketFactory = null;

                @Override // java.util.concurrent.Callable
                public Object call() {
                    // Headers are set and the request is sent within one task, so no other queued
                    // task can change the headers in between.
                    UpstreamImplementation.this.session.setHeaders(headers);
                    UpstreamImplementation.this.session.send(url, socketFactory);
                    return null;
                }
            });
            return true;
        } catch (MalformedURLException e) {
            Logger.error("Upstream.UpstreamImplementation", e.toString());
            Logger.error("Upstream.UpstreamImplementation", Log.getStackTraceString(e));
            return false;
        }
    }

    public final void flush() {
        this.executor.submit(new Callable<Object>() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                UpstreamImplementation.this.session.setEnabled(true);
                return null;
            }
        });
    }

    public final void updateConfig(UpstreamConfig config) {
        if (config.endpoint != null) {
            this.config.endpoint = config.endpoint;
        }
        if (config.tenantId != null) {
            this.config.tenantId = config.tenantId;
        }
        if (config.appId != null) {
            this.config.appId = config.appId;
        }
        if (config.apiKey != null) {
            this.config.apiKey = config.apiKey;
        }
        if (config.clientVersion != null) {
            this.config.clientVersion = config.clientVersion;
        }
        // Fields left null keep their earlier values. The task receives this.config itself, which
        // later updateConfig calls keep changing.
        this.executor.submit(new ConfigUpdateTask(this, this.appContext, this.config));
    }

    public final void setConsentGiven(boolean isGiven) {
        this.consentGiven = isGiven;
        // consentGiven changes at once, while the task carries the debugMode value at this moment.
        this.executor.submit(new ConsentUpdateTask(this, isGiven, this.debugMode));
    }

    public final void enqueue(JSONObject eventJson) {
        try {
            // Round-tripping through a string gives the queued task its own copy, so the caller's
            // later changes to eventJson do not reach it. Unparseable input is only logged.
            final JSONObject copy = new JSONObject(eventJson.toString());
            this.executor.submit(new Callable<Object>() {
                @Override
                public Object call() {
                    session.trackEvent(copy);
                    return null;
                }
            });
        } catch (JSONException e) {
            Logger.error("Upstream.UpstreamImplementation", e.toString());
            Logger.error("Upstream.UpstreamImplementation", Log.getStackTraceString(e));
        }
    }

    public final void submitPayload(Payload payload) {
        // toJson runs on the calling thread; a null payload reaches trackPayload as null.
        JSONObject jSONObject = payload != null ? payload.toJson() : null;
        JSONObject fJson = jSONObject;
        this.executor.submit(new Callable<Object>() {
            @Override // java.util.concurrent.Callable
            public Object call() {
                UpstreamImplementation.this.session.trackPayload(fJson);
                return null;
            }
        });
    }

    @Override // com.telteno.upstream.UpstreamCallback
    public final void onResponse(JSONObject data) throws JSONException {
        // Only when UpstreamUtil.merge returns true are the session and callbacks told. Before
        // SetupTask has run, the session step is skipped, but callbacks are still notified.
        if (UpstreamUtil.merge(data, this.mergedConfig, true)) {
            if (this.session != null) {
                this.session.process(new JSONObject(this.mergedConfig.toString()));
            }
            this.callbackHolder.notifyAll(this.mergedConfig);
        }
    }

    /**
     * [callback] hears of every later configuration change; with [notifyNow] it also gets the
     * current configuration.
     */
    public final void addCallback(final UpstreamCallback callback, boolean notifyNow) {
        this.callbackHolder.add(callback);
        if (notifyNow) {
            // The snapshot is copied on the executor, so it includes the effects of every task
            // queued before this call.
            this.executor.submit(new Callable<Object>() {
                @Override
                public Object call() throws JSONException {
                    callback.onResponse(new JSONObject(mergedConfig.toString()));
                    return null;
                }
            });
        }
    }

    public UpstreamImplementation() {
    }
}
