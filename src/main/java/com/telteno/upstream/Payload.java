package com.telteno.upstream;

import org.json.JSONObject;

/**
 * Data that is attached to every event sent from now on (for example the license), as the
 * "app_data" of the event.
 */
public interface Payload {
    JSONObject toJson();
}
