package com.telteno.ufo.scanner;

/**
 * Outcome of a finished scan as the result mapper reads it: whether the scanned content was found
 * clean, whether something was detected, and the result code of the scan job (0 when the job ended
 * normally, 103 when it was cancelled).
 */
public final class ScanVerdict {

    private final boolean clean;
    private final boolean detected;
    private final int resultCode;

    public ScanVerdict(boolean clean, boolean detected, int resultCode) {
        this.clean = clean;
        this.detected = detected;
        this.resultCode = resultCode;
    }

    public boolean isClean() {
        return clean;
    }

    public boolean isDetected() {
        return detected;
    }

    public int getResultCode() {
        return resultCode;
    }
}
