/*
 * Receiver for JSON objects produced by the collecting callables.
 */
package com.telteno.upstream;

import org.json.JSONException;
import org.json.JSONObject;

interface JsonSink {
    void accept(JSONObject json) throws JSONException;
}
