/*
 * Looks a scanned file up by SHA-1 through the transport. It turns the answer into a detection on
 * the FileInfo and a category, origin and source in the ScanReport, and keeps the lookup's
 * duration for fillReport. release disconnects the transport's open request.
 */
package com.telteno.ufo.reputation;

import com.telteno.ufo.FileInfo;
import com.telteno.ufo.FsAccessibilityService.ScanVerdict;
import com.telteno.ufo.report.ScanReport;
import com.telteno.ufo.scanner.ScanSession;
import com.telteno.ufo.scanner.ScannedFile;
import com.telteno.ufo.scanner.Verdicts;

/**
 * File reputation for the scanner: looks the file's SHA-1 up, records a detection on the file and
 * the answer's source and time in the report.
 */
public final class ReputationClient {
    private final ReputationTransport transport;
    /**
     * Stays -1 until a lookup finishes, and keeps the previous value when query returns early for
     * a file with no SHA-1.
     */
    private long lastLookupTime = -1;

    public ReputationClient(ReputationTransport transport) {
        this.transport = transport;
    }

    public ScanVerdict query(ScannedFile target, FileInfo fileInfo, ScanSession session, ScanReport report) {
        String sha1 = target.getSha1();
        if (sha1 == null) {
            return ScanVerdict.UNKNOWN;
        }
        long start = System.currentTimeMillis();
        // The request is counted before the call, so failed lookups are counted too.
        session.addRequest();
        ReputationParser.Answer answer = transport.lookup(sha1);
        lastLookupTime = System.currentTimeMillis() - start;
        if (answer.verdict == ScanVerdict.INFECTED || answer.verdict == ScanVerdict.INFECTED_PUA) {
            // Detection type is 1 for malware and 2 for PUA.
            fileInfo.addDetection(answer.name, answer.verdict == ScanVerdict.INFECTED ? 1 : 2);
            report.category = answer.verdict == ScanVerdict.INFECTED ? ScanReport.Category.MALWARE : ScanReport.Category.PUA;
        } else if (answer.verdict == ScanVerdict.CLEAN) {
            report.category = ScanReport.Category.CLEAN;
        }
        // Origin and source follow Verdicts.isFinal alone, so they may be set without a category,
        // or left unset while a category is set.
        if (Verdicts.isFinal(answer.verdict)) {
            report.origin = ScanReport.Origin.REPUTATION;
            report.verdictSource = Verdicts.Verdict.Source.KARMA;
        }
        return answer.verdict;
    }

    /** Adds the time of the last lookup to the report. */
    public void fillReport(ScanReport report) {
        report.lookupTime = lastLookupTime;
    }

    public void release() {
        transport.release();
    }
}
