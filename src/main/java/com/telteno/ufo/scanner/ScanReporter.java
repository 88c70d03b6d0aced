/*
 * Keeps one ScanJob record per running job id and passes each scanner event, with that record, to
 * the event dispatcher. A record is made on the first event that names a job and dropped when the
 * job finishes, so every event between those points updates the same counts. Only the record map
 * is guarded by this object's lock.
 */
package com.telteno.ufo.scanner;

import android.os.Bundle;
import android.os.RemoteCallbackList;

import com.telteno.ufo.FileInfo;
import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.IScanCallback;
import com.telteno.ufo.contentprovider.ScanDataStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the scanner's events to the event dispatcher (ScanEventDispatcher), which writes them to
 * the job store and tells the scan clients. Each running job is kept as its stored record
 * (ScanJob, or PackageScanJob for the scan of one package), which holds its counts, current file
 * and the infections open when it started.
 */
final class ScanReporter {
    private final ScanEventDispatcher dispatcher;
    private final ScanDataStore store;
    private final Map<Long, ScanJob> records = new HashMap<>();

    ScanReporter(RemoteCallbackList<IScanCallback> callbacks, ScanDataStore store) {
        this.dispatcher = new ScanEventDispatcher(callbacks, store);
        this.store = store;
    }

    /**
     * Creates the record lazily. The target path and extras come only from a ScanTask, and an
     * AppInstallJob gets a PackageScanJob carrying its package name, which that job resolves from
     * its target if prepare has not yet run.
     */
    private synchronized ScanJob recordOf(Task job) {
        ScanJob record = records.get(job.getJobId());
        if (record == null) {
            Bundle extras = null;
            String path = null;
            if (job instanceof ScanTask) {
                extras = ((ScanTask) job).getExtras();
                path = ((ScanTask) job).getSource();
            }
            if (job instanceof AppInstallJob) {
                record = new PackageScanJob(job.getJobId(), ((AppInstallJob) job).getPackageName(), path, extras);
            } else {
                record = new ScanJob(job.getJobId(), job.getJobType(), path, extras);
            }
            records.put(job.getJobId(), record);
        }
        return record;
    }

    void reportAdded(Task job) {
        recordOf(job);
    }

    void reportStarted(Task job) {
        ScanJob record = recordOf(job);
        record.setInfectionIds(store.getOpenInfectionIds());
        if (job instanceof ScanTask) {
            // The total is the task's id, which the task's prepare sets to its item count, for
            // example 1 for a single package.
            record.setTotalFiles(((ScanTask) job).getId());
        }
        dispatcher.onJobStarted(record);
    }

    void reportFileStarted(String path, Task job) {
        dispatcher.onFileScanStarted(path, recordOf(job));
    }

    void reportResult(FsAccessibilityService.ScanVerdict verdict, Task job) {
        dispatcher.onScanResult(verdict, recordOf(job));
    }

    void reportInfection(FileInfo fileInfo, Task job) {
        dispatcher.onInfectionFound(fileInfo.toInfection(), recordOf(job));
    }

    void reportError(Task job, int errorCode) {
        job.setErrorCode(errorCode);
        dispatcher.onScanError(recordOf(job), errorCode);
    }

    void reportFinished(Task job) {
        ScanJob record = recordOf(job);
        synchronized (this) {
            // Removed before dispatching, so an event arriving later for the same id would start a
            // fresh, empty record.
            records.remove(job.getJobId());
        }
        record.setErrorCode(job.getErrorCode());
        dispatcher.onJobCompleted(record);
    }
}
