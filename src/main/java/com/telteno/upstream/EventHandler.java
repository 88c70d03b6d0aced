package com.telteno.upstream;

import org.json.JSONObject;

/** Takes the events that {@link UpstreamApi} builds. */
public interface EventHandler {
    void onEvent(JSONObject event);
}
