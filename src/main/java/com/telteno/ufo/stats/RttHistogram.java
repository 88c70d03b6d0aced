package com.telteno.ufo.stats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RttHistogram maintains round-trip time histogram counters, one per
 * bucket, keyed "0", "28", "52", "76", "124" and "172" in the JSON output.
 */
public final class RttHistogram
{
    /**
     * Each field maps to the JSON key with the same number, for example bucket28 maps to "28".
     */
    long bucket0, bucket28, bucket52, bucket76, bucket124, bucket172;

    /**
     * Keys are fixed strings, so all six buckets always appear, including those that are zero.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject histoObj = new JSONObject();
        histoObj.put("0", bucket0);
        histoObj.put("28", bucket28);
        histoObj.put("52", bucket52);
        histoObj.put("76", bucket76);
        histoObj.put("124", bucket124);
        histoObj.put("172", bucket172);
        return histoObj;
    }
}
