/*
 * Turns analytics calls into JSON event envelopes and passes them to one registered EventHandler.
 * track and sendTarget build a body, wrap it with Upstream.envelope and go through sendEvent,
 * which reads the enabled flag and the handler under the object's lock and then calls the handler
 * outside it. Until register runs, and while setEnabled(false) is in force, events are dropped
 * without notice. JSON errors are logged, not thrown.
 */
package com.telteno.upstream;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the events of {@link UpstreamApi} to the registered handler; nothing is sent before
 * {@link #register} or while disabled.
 */
final class UpstreamSender {
    private EventHandler handler;
    private boolean enabled = true;

    /**
     * Replaces any earlier handler and also initializes Upstream with the given context.
     */
    synchronized void register(EventHandler handler, Context context) {
        this.handler = handler;
        Upstream.initialize(context);
    }

    synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Unlike sendEvent, this goes straight to the Upstream implementation and ignores both the
     * enabled flag and the handler.
     */
    void send(Payload payload) {
        Upstream.implementation().submitPayload(payload);
    }

    /** An event named [eventCode] whose context holds the code map and the options. */
    void track(String eventCode, HashMap<String, String> eventCodeMap, HashMap<String, String> eventOptions,
               UpstreamCallback callback) {
        try {
            JSONObject context = new JSONObject();
            // Options are put after the code map, so a key present in both ends up with the
            // option's value.
            putAll(context, eventCodeMap);
            putAll(context, eventOptions);
            JSONObject body = new JSONObject();
            body.put("name", eventCode);
            body.put("context", context);
            JSONObject event = Upstream.envelope("event", false);
            event.put("event", body);
            sendEvent(event);
            if (callback != null) {
                // The callback gets a copy parsed back from the event's text, so changes it makes
                // don't reach the object handed to the handler.
                callback.onResponse(new JSONObject(event.toString()));
            }
        } catch (JSONException e) {
            Logger.error("Upstream.UpstreamSender", e.toString());
            Logger.error("Upstream.UpstreamSender", Log.getStackTraceString(e));
        }
    }

    /** A target event describing the view that [target] selects. */
    void sendTarget(NodeSelector target) {
        try {
            JSONObject node = new JSONObject();
            node.put("view_id", target.viewId);
            node.put("class_name", target.className);
            node.put("text", target.text);
            node.put("content_description", target.contentDescription);
            node.put("element_id", target.elementId);
            JSONObject event = Upstream.envelope("target", false);
            event.put("target", node);
            sendEvent(event);
        } catch (JSONException e) {
            Logger.error("Upstream.UpstreamSender", e.toString());
            Logger.error("Upstream.UpstreamSender", Log.getStackTraceString(e));
        }
    }

    void sendEvent(JSONObject event) {
        EventHandler current;
        // The flag and handler are read under the lock, but onEvent runs after the lock is
        // released, so a slow handler doesn't block register or setEnabled; an event that passed
        // this check just before setEnabled(false) is still delivered.
        synchronized (this) {
            if (!enabled || handler == null) {
                return;
            }
            current = handler;
        }
        current.onEvent(event);
    }

    void flush() {
        Upstream.flush();
    }

    private static void putAll(JSONObject json, Map<String, String> values) throws JSONException {
        // A null map adds nothing to the context.
        if (values == null) {
            return;
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
    }
}
