package com.telteno.ufo.report;

import com.telteno.ufo.scanner.Verdicts;

/**
 * The report of one file scan: what started it, what the file was found to be, where that answer
 * came from (a cache or a lookup service), and the services' request details.
 */
public final class ScanReport {
    public enum Trigger { API_CALL, IDLE, MEMCARD_INSERTED, ON_INSTALL, BOOT_SCAN }

    public enum Category { UNKNOWN, CLEAN, MALWARE, PUA }

    public enum Origin { NONE, CACHE_DETECTION, CACHE_CLEAN, CACHE_101, CACHE_NODETECTION, REPUTATION, MIND }

    public final Trigger trigger;
    public final long time = System.currentTimeMillis();
    public Category category = Category.UNKNOWN;
    public Origin origin = Origin.NONE;
    public Verdicts.Verdict.Source verdictSource;
    public String precognition;
    public String requestId;
    public long lookupTime = -1;

    public ScanReport(Trigger trigger) {
        this.trigger = trigger;
    }

    public void setPrecognition(String precognition) {
        this.precognition = precognition;
    }

    @Override
    public String toString() {
        return "ScanReport{trigger=" + trigger + ", category=" + category + ", origin=" + origin
                + ", source=" + verdictSource + (requestId != null ? ", request=" + requestId : "")
                + (lookupTime >= 0 ? ", lookupMs=" + lookupTime : "") + "}";
    }
}
