package com.telteno.ufo.telemetry;

import java.util.ArrayList;
import java.util.List;

/**
 * Accumulates value sums, value counts and per-result tallies over recorded items.
 */
public class ResultCounter {
    //
    // Data members.
    //

    // Running totals of the sums and counts passed to record(), and the number of records.
    long valueSumTotal;
    /**
     * Running sums over all record() calls, regardless of result.
     */
    long valueCountTotal;
    /**
     * Number of record() calls, including the constructor's.
     */
    long count;

    // Results.
    long errorCount;
    /**
     * There is no success counter; successes show up as entries in successValues.
     */
    long timeoutCount;
    // Values of successful records.
    final List<Long> successValues;

    //
    // Constructors.
    //

    /*
     * Constructor. Initializes member data.
     */
    public ResultCounter() {
        // Leaves all totals at zero until record() is called.
        successValues = new ArrayList<Long>();
    }

    /**
     * Constructor. Records the result and values.
     * @param result  Processing result.
     * @param valueSum  Sum of values.
     * @param valueCount  Count of values.
     * @param values  List of values.
     */
    public ResultCounter(final Result result, final long valueSum, final long valueCount,
                         final List<Long> values) {
        successValues = new ArrayList<Long>();
        // The list is created before record() runs because record() adds to it on success.
        record(result, valueSum, valueCount, values);
    }

    //
    // Public methods.
    //

    /*
     * Adds the sums and counts and tallies the result.  Values are kept only for successes.
     */
    public final void record(final Result result, final long valueSum, final long valueCount,
                             final List<Long> values) {
        // Sums and counts.
        valueSumTotal += valueSum;
        // The totals are longs and are not checked for overflow.
        valueCountTotal += valueCount;
        ++count;

        // Results.
        switch(result) {
            case SUCCESS:
                // Only successful records contribute values; error and timeout values are dropped.
                successValues.addAll(values);
                break;
            case ERROR:
                ++errorCount;
                break;
            case TIMEOUT:
                ++timeoutCount;
                break;
            // Unreachable with the current constants; a new Result constant would be counted in
            // count but in no tally.
            default:
                break;
        }
    }

    //
    // Enums.
    //

    /**
     * Results of a processing step.
     */
    public enum Result {
        SUCCESS,
        ERROR,
        TIMEOUT
    }
}
