package com.telteno.ufo.stats;

/**
 * Record of a single scan: its trigger, detection type, verdict and tally.
 */
public final class ScanRecord
{
    /** What triggered this scan? */
    public enum ScanTrigger {
        ON_INSTALL,
        IDLE,
        API_CALL,
        MEMCARD_INSERTED,
        BOOT_SCAN
    }
    /** What was the result of the whole query & scan? */
    public enum ScanVerdict {
        UNKNOWN, CLEAN, MALWARE, PUA
    }
    /** How did we decide to do an early detection? */
    public enum DetectionType {
        UNKNOWN,
        CACHE_CLEAN,
        CACHE_101,
        CACHE_NODETECTION,
        CACHE_DETECTION,
        KARMA_CLEAN,
        KARMA_101,
        KARMA_DETECTION,
        MIND_DETECTION,
        MIND_CLEAN,
        MIND_TOO_LARGE,
        MIND_IDLE_SIZE_EXCEEDED
    }

    public ScanVerdict verdict;
    public DetectionType detectionType;
    public com.telteno.ufo.scanner.ScanClient.Reply.Result scannerResult;
    public ScanTally tally;
    public com.telteno.ufo.stats.LookupResult lookupResult;
    public ScanResult scanResult;
    final ScanTrigger trigger;
    String source = null;

    /**
     * Verdict and detection type start as UNKNOWN and tally stays null until the first record
     * call.
     */
    public ScanRecord(ScanTrigger trigger) {
        this.trigger = trigger;
        detectionType = DetectionType.UNKNOWN;
        verdict = ScanVerdict.UNKNOWN;
        scannerResult = null;
    }

    /**
     * The first call creates the tally from its arguments and later calls add to it, so no result
     * is counted twice.
     */
    public final void record(int returnCode, long scannerTime, long serviceTime) {
        if (tally == null)
            tally = new ScanTally(returnCode, scannerTime, serviceTime);
        else
            tally.record(returnCode, scannerTime, serviceTime);
    }

    public final void setSource(String source) {
        this.source = source;
    }
}
