package com.telteno.ufo.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts per flag value
 */
public final class FlagCounts {
    // Counts for the flag values 0, 1, 2, 4, 8 and 16.
    long flag0, flag1, flag2, flag4, flag8, flag16;

    //
    // Public methods.
    //

    /**
     * Return the flag counts as a JSON object.
     * @return Flag counts keyed by flag value.
     * @throws JSONException
     */
    public final JSONObject toJson() throws JSONException {
        // Keys are the flag values as strings; only these six values have counters.
        final JSONObject json = new JSONObject();

        json.put("0", flag0);
        json.put("1", flag1);
        json.put("2", flag2);
        json.put("4", flag4);
        json.put("8", flag8);
        json.put("16", flag16);

        return json;
    }
}
