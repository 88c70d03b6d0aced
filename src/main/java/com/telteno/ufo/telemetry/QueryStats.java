/*
 * Holds query counters that other code in the package fills in, and turns them into a nested JSON
 * object. toJson writes three top-level counts, then three child objects: return-code tallies,
 * counts by exception type, and fields about the latest response. It only reads the fields, so it
 * can be called any number of times without changing them.
 */
package com.telteno.ufo.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Query statistics: counts, return codes, exceptions and the latest response.
 */
public final class QueryStats {
    long queries, errors, timeouts;
    long code200, code400, code401, code403, code429, code5xx, codeOther;

    long certificateExceptions, indexOutOfBoundsExceptions, noSuchAlgorithmExceptions,
            endOfFileExceptions, keyManagementExceptions,
            nullPointerExceptions, otherExceptions, socketExceptions, socketTimeoutExceptions,
            doormanConfigMismatch;

    /**
     * authType starts at -1 and the latest-response strings start empty, so toJson writes these
     * defaults until other code sets the fields.
     */
    long authType = -1;
    String transactionId = "";
    long responseSize = 0;
    String services = "";

    /**
     * Return query statistics as a JSON object.
     * @return Query statistics as a JSON object.
     * @throws JSONException
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json;
        // The stats variable is reused: each section gets a fresh object that is attached to json
        // before the next assignment, so sections never share entries.
        JSONObject stats;

        json = new JSONObject();
        json.put("queries", queries);
        json.put("timeouts", timeouts);
        json.put("errors", errors);

        stats = new JSONObject();
        stats.put("200", code200);
        stats.put("400", code400);
        stats.put("401", code401);
        stats.put("403", code403);
        stats.put("429", code429);
        // Key names group codes as 5xx and other; which responses reach which counter is decided
        // where the fields are incremented.
        stats.put("5xx", code5xx);
        stats.put("other", codeOther);
        json.put("return_codes", stats);

        stats = new JSONObject();
        stats.put("socket_timeout_exceptions", socketTimeoutExceptions);
        stats.put("socket_exceptions", socketExceptions);
        stats.put("end_of_file_exceptions", endOfFileExceptions);
        stats.put("key_management_exceptions", keyManagementExceptions);
        stats.put("no_such_algorithm_exceptions", noSuchAlgorithmExceptions);
        stats.put("certificate_exceptions", certificateExceptions);
        stats.put("nullpointer_exceptions", nullPointerExceptions);
        stats.put("other_exceptions", otherExceptions);
        stats.put("index_out_of_bounds_exceptions", indexOutOfBoundsExceptions);
        // doormanConfigMismatch is not an exception type but is reported alongside them in
        // query_exceptions.
        stats.put("doorman_config_mismatch", doormanConfigMismatch);
        json.put("query_exceptions", stats);

        stats = new JSONObject();
        stats.put("auth_type", authType);
        stats.put("transaction_id", transactionId);
        stats.put("response_size", responseSize);
        stats.put("services", services);
        json.put("latest_response", stats);

        return json;
    }
}
