package com.telteno.upstream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives data that Upstream produced: the merged client configuration after a change, or the
 * event that a track call queued.
 */
public interface UpstreamCallback {
    void onResponse(JSONObject data) throws JSONException;
}
