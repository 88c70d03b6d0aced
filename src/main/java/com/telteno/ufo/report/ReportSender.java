package com.telteno.ufo.report;

import android.content.Context;

import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.util.Logger;

import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.List;

/**
 * Collects the scan reports for the telemetry upload. Reports are only kept while telemetry
 * upload (ULSETT_a5) is on; at most the latest 200 are kept until they are taken.
 */
public final class ReportSender {
    private static final int MAX_REPORTS = 200;
    private static ReportSender instance;

    private final ArrayDeque<ScanReport> pending = new ArrayDeque<>();

    private ReportSender() {
    }

    public static synchronized ReportSender getInstance(Context context) {
        if (instance == null) {
            instance = new ReportSender();
        }
        return instance;
    }

    public void send(ScanReport report) {
        if (report == null) {
            return;
        }
        boolean enabled;
        try {
            enabled = SettingsStore.getInstance().getBoolean("ULSETT_a5");
        } catch (RuntimeException e) {
            enabled = false;
        }
        if (!enabled) {
            return;
        }
        synchronized (pending) {
            if (pending.size() >= MAX_REPORTS) {
                pending.pollFirst();
            }
            pending.addLast(report);
        }
        Logger.debug("Telemetry", report.toString());
    }

    /** Takes the reports collected so far, oldest first. */
    public List<ScanReport> takeAll() {
        synchronized (pending) {
            List<ScanReport> all = new ArrayList<>(pending);
            pending.clear();
            return all;
        }
    }
}
