package com.telteno.ufo.stats;

import java.util.ArrayList;
import java.util.List;

/**
 * The ScanTally keeps track of scan result statistics.
 */
public final class ScanTally {
    public enum ScanType { FILESCAN, URLSCAN }
    /** Which type of scan was this. */
    public ScanType scanType;
    /** How long was total scanning time. */
    long totalTime;
    /** How many times the scanner was queried in total. */
    long totalCount;
    /** How many times the scanner was queried and gotten a return code
     * other than 0 (clean). */
    long nonZeroCount;
    /** How many times the scanner returned -1. */
    long failureCount;
    /** How many times the scanner returned a code other than 0 or -1. */
    final List<Integer> otherCodes = new ArrayList<>();
    /**
     * Scanner times of return-code-0 results only; other codes add nothing here.
     */
    final List<Long> successValues = new ArrayList<>();
    public com.telteno.ufo.metrics.TimingStats.Accumulator timings = new com.telteno.ufo.metrics.TimingStats.Accumulator();

    /**
     * A tally never starts empty: construction records the first result, so totalCount is at least
     * 1.
     */
    public ScanTally(int returnCode, long scannerTime, long serviceTime)
    {
        record(returnCode, scannerTime, serviceTime);
    }

    /**
     * totalTime sums serviceTime for every call, while scannerTime is kept only for code 0. Codes
     * split three ways: 0 is success, -1 adds to failureCount, and any other code is appended to
     * otherCodes. Both -1 and other codes raise nonZeroCount, so nonZeroCount = failureCount +
     * otherCodes.size().
     */
    public final void record(int returnCode, long scannerTime, long serviceTime) {
        totalCount++;
        totalTime += serviceTime;
        if (returnCode == 0)
            successValues.add(scannerTime);
        else {
            nonZeroCount++;
            if (returnCode == -1)
                failureCount++;
            else
                otherCodes.add(returnCode);
        }
    }
}
