package com.telteno.upstream;

import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * One analytics session of a client: the persistent event queue and where it posts to. Every
 * call comes from the single thread of {@link UpstreamImplementation}.
 */
final class AnalyticsSession {
    private final UpstreamQueue queue;
    private final String version;

    AnalyticsSession(ClientInfo client, String version, UpstreamBroadcastReceiver networkMonitor) {
        this.version = version;
        this.queue = new UpstreamQueue(
                new SharedPreferencesStorage(networkMonitor.getContext(), "upstream_" + client.source),
                client.brandKey,
                networkMonitor);
    }

    /** Headers of every post from now on; the library version is always one of them. */
    void setHeaders(HashMap<String, String> headers) {
        HashMap<String, String> all = headers == null ? new HashMap<String, String>() : new HashMap<>(headers);
        all.put("X-Upstream-Version", version);
        queue.setHeaders(all);
    }

    void send(URL url, SSLSocketFactory socketFactory) {
        queue.setServer(url, socketFactory);
    }

    /** Enabling posts what is queued now, without waiting for a full batch. */
    void setEnabled(boolean enabled) {
        if (enabled) {
            queue.scheduleBatch(true);
        }
    }

    void trackEvent(JSONObject event) {
        queue.addEvent(event);
    }

    /** The payload becomes the app data of every later event; null removes it. */
    void trackPayload(JSONObject payload) {
        queue.setAppData(payload);
    }

    /** The merged client configuration: the defaults (and consent) of every later event. */
    void process(JSONObject config) {
        queue.updateConsent(config);
    }
}
