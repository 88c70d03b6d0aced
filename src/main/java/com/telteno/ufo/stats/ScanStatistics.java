/*
 * Gathers query, round-trip time, error, return-code and failover statistics into one nested JSON
 * object. toJson copies the QueryStats counters to top-level keys, nests the output of
 * RttHistogram and CounterMap, and builds the "error_summary" and "failover_stats" objects field
 * by field. The holder fields are package-private, so code in this package can update the counters
 * between toJson calls.
 */
package com.telteno.ufo.stats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ScanStatistics class keeps track of query and scanning statistics
 * and returns them as a JSON object.
 */

public final class ScanStatistics
{
    QueryStats queryStats = new QueryStats();

    RttHistogram rttStats = new RttHistogram();

    ErrorStats errorStats = new ErrorStats();

    CounterMap returnCodes = new CounterMap();

    FailoverStats failoverStats = new FailoverStats();

    /**
     * Return a JSON object describing the current statistics.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject stats = new JSONObject();
        stats.put("total_queries", queryStats.totalQueries);
        stats.put("tx_bytes", queryStats.txBytes);
        stats.put("rx_bytes", queryStats.rxBytes);
        stats.put("total_errors", queryStats.totalErrors);
        stats.put("timeouts", queryStats.timeouts);
        stats.put("skeleton_queries", queryStats.skeletonQueries);
        stats.put("failed_uploads", queryStats.failedUploads);
        stats.put("previews_only", queryStats.previewsOnly);
        stats.put("success_uploads", queryStats.successUploads);
        stats.put("failed_previews", queryStats.failedPreviews);
        stats.put("url_queries", queryStats.urlQueries);
        stats.put("failed_url_queries", queryStats.failedUrlQueries);
        // The histogram becomes a sub-object with one entry per bucket, keyed "0", "28", "52",
        // "76", "124" and "172".
        stats.put("rtt_hist", rttStats.toJson());
        JSONObject errors = new JSONObject();
        errors.put("cancelled", errorStats.cancelled);
        errors.put("cant_connect", errorStats.cantConnect);
        errors.put("server_not_trusted", errorStats.serverNotTrusted);
        errors.put("no_content", errorStats.noContent);
        errors.put("expired", errorStats.expired);
        errors.put("unexpected_close", errorStats.unexpectedClose);
        errors.put("malformed_reply", errorStats.malformedReply);
        errors.put("read_timeout", errorStats.readTimeout);
        errors.put("scan_returned_error", errorStats.scanReturnedError);
        // errorStats.malformedReplyDetails must not be null here, since its fields are read
        // directly.
        MalformedReplyStats details = errorStats.malformedReplyDetails;
        JSONObject detailsJson = new JSONObject();
        detailsJson.put("preview_empty", details.previewEmpty);
        detailsJson.put("preview_no_action_no_result", details.previewNoActionNoResult);
        detailsJson.put("preview_not_json", details.previewNotJson);
        detailsJson.put("final_empty", details.finalEmpty);
        detailsJson.put("final_no_result", details.finalNoResult);
        detailsJson.put("final_has_action_no_result", details.finalHasActionNoResult);
        detailsJson.put("final_has_action_has_result", details.finalHasActionHasResult);
        detailsJson.put("final_not_json", details.finalNotJson);
        // The malformed-reply details sit inside "error_summary", not at the top level of the
        // result.
        errors.put("malformed_reply_details", detailsJson);
        stats.put("error_summary", errors);
        // Keys are the integer return codes as strings, e.g. a code of -2 counted three times
        // gives "-2": 3.
        stats.put("return_codes", returnCodes.toJson());
        JSONObject failover = new JSONObject();
        failover.put("available", failoverStats.available);
        failover.put("usecount", failoverStats.useCount);
        failover.put("used", failoverStats.used);
        failover.put("retries", failoverStats.retries);
        // Each failover map is turned into its own JSONObject, so its entries appear as a nested
        // object under these keys.
        failover.put("usereasons", new JSONObject(failoverStats.useReasons));
        failover.put("scanresults", new JSONObject(failoverStats.scanResults));
        failover.put("queryresults", new JSONObject(failoverStats.queryResults));
        stats.put("failover_stats", failover);
        return stats;
    }
}
