package com.telteno.upstream;

import android.content.Context;

import org.json.JSONObject;

/** Queues the events of {@link UpstreamApi} in the app's Upstream session. */
public final class DefaultEventHandler implements EventHandler {

    public DefaultEventHandler(Context context) {
        Upstream.initialize(context);
    }

    @Override
    public void onEvent(JSONObject event) {
        Upstream.implementation().enqueue(event);
    }
}
