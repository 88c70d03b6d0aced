package com.telteno.ufo.analytics;

import android.content.Context;

import com.telteno.ufo.FileInfo;
import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.report.ScanReport;
import com.telteno.ufo.scanner.ScannedFile;
import com.telteno.ufo.scanner.Task;
import com.telteno.ufo.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage figures of the scanner for telemetry: how long each job ran and how many infections it
 * found, by job type. A job's summary goes to the service log when it ends, while telemetry
 * upload (ULSETT_a5) is on.
 */
public final class ScanTelemetry {
    private static final class JobRecord {
        final int type;
        final long startedAt = System.currentTimeMillis();
        int infections;

        JobRecord(int type) {
            this.type = type;
        }
    }

    private final Context context;
    private final Map<Long, JobRecord> jobs = new HashMap<>();
    private final Map<Integer, Integer> infectionsByType = new HashMap<>();

    public ScanTelemetry(Context context) {
        this.context = context;
    }

    public synchronized void onJobStarted(Task job) {
        jobs.put(job.getJobId(), new JobRecord(job.getJobType()));
    }

    public synchronized void onInfection(long jobId, FileInfo fileInfo, ScannedFile target, ScanReport report) {
        JobRecord record = jobs.get(jobId);
        if (record == null) {
            return;
        }
        record.infections++;
        Integer count = infectionsByType.get(record.type);
        infectionsByType.put(record.type, count == null ? 1 : count + 1);
    }

    public void onJobFinished(long jobId) {
        JobRecord record;
        synchronized (this) {
            record = jobs.remove(jobId);
        }
        if (record == null || !isEnabled()) {
            return;
        }
        Logger.info("Telemetry", "scan job type " + record.type + " ran "
                + (System.currentTimeMillis() - record.startedAt) + " ms, infections " + record.infections);
    }

    /** Infections found so far in this process by jobs of the type. */
    public synchronized int getInfections(int jobType) {
        Integer count = infectionsByType.get(jobType);
        return count == null ? 0 : count;
    }

    private boolean isEnabled() {
        try {
            return context != null && SettingsStore.getInstance(context).getBoolean("ULSETT_a5");
        } catch (RuntimeException e) {
            return false;
        }
    }
}
