package com.telteno.ufo.telemetry;

import com.telteno.ufo.query.QueryResult;
import com.telteno.ufo.query.QueryValues;
import com.telteno.ufo.scanner.ScannerSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Accumulates counters over query results: the result tallies kept by ResultCounter plus reply
 * kinds, ids, malformed reply details and flag based counts.
 */
public final class QueryResultCounter extends ResultCounter {
    /**
     * Ids from every accumulated result are appended in arrival order; duplicates are kept.
     */
    final List<Integer> ids;
    /**
     * One reply kind per recorded result, so its size equals the number of results seen.
     */
    final List<QueryResult.ReplyKind> kinds;
    /**
     * Holds reply details only for malformed replies, so it can be shorter than kinds.
     */
    final List<QueryResult.ReplyDetails> stats;

    /**
     * Counts results whose isDisabled() was false.
     */
    long enabledCount;
    long changedCount;
    long notContainedCount;
    long containedCount;

    QueryValues.Recorder recorder;

    long successCount;
    long passwordCount, adminCount;

    //
    // Constructor.
    //

    /**
     * Constructor.  Creates the lists and records the first query result.
     * @param result  Processing result.
     * @param callback  Query result.
     * @param settings  Settings.
     */
    public QueryResultCounter(final Result result, final QueryResult callback,
                              final ScannerSettings settings) {
        // Record result, value sum, value count and values.
        super(result, callback.getValueSum(), callback.getValueCount(),
                callback.getValues());

        // Explicitly zeroes the flag counters before the first result is counted; accumulate()
        // only adds to them.
        enabledCount = changedCount = notContainedCount = containedCount = 0;

        // Register reply kind and ids.
        kinds = new ArrayList<>();
        kinds.add(callback.getReplyKind());
        ids = new ArrayList<>();
        ids.addAll(callback.getIds());

        // Count successes only when the option is enabled.
        if (settings.isOptionEnabled() && (result == Result.SUCCESS)) ++successCount;

        // Keep the details of malformed replies.
        stats = new ArrayList<>();
        if (callback.getReplyKind() == QueryResult.ReplyKind.MALFORMED_REPLY)
            stats.add(callback.getReplyDetails());

        // The field is always null here, since nothing has set it before the constructor body, so
        // a new recorder is always created.
        if (recorder == null)
            recorder = new QueryValues.Recorder();

        // Count changed values and record the current one.
        if (callback.getOldValue() != callback.getNewValue()) ++changedCount;
        recorder.record(callback.getRecord());

        // Enabled means not disabled, so enabledCount plus the disabled results equals the number
        // of results.
        enabledCount += (callback.isDisabled() ? 0 : 1);
        if (callback.isDisabled()) {
            // Only disabled results that are contained are counted here; contained results that
            // are enabled are not counted anywhere.
            containedCount += (callback.isContained() ? 1 : 0);
        }
        // Counted regardless of the disabled flag, unlike containedCount.
        notContainedCount += (callback.isContained() ? 0 : 1);
    }

    //
    // Public methods.
    //

    /**
     * Update the counters from another query result.
     * @param result  Processing result.
     * @param callback  Query result.
     * @param settings  Settings.
     */
    public final void accumulate(final Result result, final QueryResult callback,
                                 final ScannerSettings settings) {
        // Record result, value sum, value count and values.
        record(result, callback.getValueSum(), callback.getValueCount(),
                callback.getValues());

        // Register reply kind and ids.
        kinds.add(callback.getReplyKind());
        // Relies on the lists and recorder created by the constructor; this method never creates
        // them.
        ids.addAll(callback.getIds());

        // Count successes only when the option is enabled.
        if (settings.isOptionEnabled() && (result == Result.SUCCESS)) ++successCount;

        // Keep the details of malformed replies.
        if (callback.getReplyKind() == QueryResult.ReplyKind.MALFORMED_REPLY)
            stats.add(callback.getReplyDetails());

        // Count changed values and record the current one.
        if (callback.getOldValue() != callback.getNewValue()) ++changedCount;
        // The recorder is created in the constructor, so it is never null here.
        recorder.record(callback.getRecord());

        enabledCount += (callback.isDisabled() ? 0 : 1);
        if (callback.isDisabled()) {
            containedCount += (callback.isContained() ? 1 : 0);
        }
        notContainedCount += (callback.isContained() ? 0 : 1);
    }
}
