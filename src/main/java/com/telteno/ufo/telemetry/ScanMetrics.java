package com.telteno.ufo.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Metrics for one scan source, serialized by toJson().
 */
final class ScanMetrics {
    //
    // Data members.
    //

    // Query and error handling.
    long filesScanned, urlsScanned, queries, errors, initializationErrors;
    com.telteno.ufo.stats.RttHistogram rttHist;
    com.telteno.ufo.stats.CounterMap errorCodes;

    // Stats
    long rxBytes;

    //
    // Constructor.
    //

    public ScanMetrics() {
        // The nested objects are created eagerly so toJson() can always call them.
        rttHist = new com.telteno.ufo.stats.RttHistogram();
        errorCodes = new com.telteno.ufo.stats.CounterMap();
    }

    //
    // Public methods.
    //

    /**
     * Return the metrics as a JSON object.
     * @return Metrics as a JSON object.
     * @throws JSONException
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json;

        json = new JSONObject();
        json.put("files_scanned", filesScanned);
        json.put("urls_scanned", urlsScanned);
        json.put("queries", queries);
        json.put("errors", errors);
        json.put("initialization_errors", initializationErrors);
        json.put("rtt_hist", rttHist.toJson());
        json.put("error_codes", errorCodes.toJson());
        json.put("rx_bytes", rxBytes);

        return json;
    }
}
