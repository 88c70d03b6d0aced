/*
 * Turns the progress of a scan job into three outputs: stored job and per-file state in the
 * ScanResultStore, calls on every registered remote IScanCallback, and log lines. Each public on*
 * method returns silently on a null job and updates the job (current file, scanned, started,
 * completed, infected or error code). Most then funnel into dispatch, which persists the job,
 * records a file status for file-level events of some job types, and calls the matching callback.
 * Found infections take a separate path: stored first to get an id, then sent to callbacks or, if
 * none accepted it, broadcast as a permission-protected intent. Both broadcasts lock on the
 * callback list.
 */
package com.telteno.ufo.scanner;

import android.content.Intent;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.telteno.ufo.IScanCallback;
import com.telteno.ufo.Infection;
import com.telteno.ufo.contentprovider.ScanResultStore;
import com.telteno.ufo.util.Logger;
import com.telteno.ufo.util.ScanResultMapper;

final class ScanEventDispatcher {

    /**
     * Each value selects one callback method in dispatch; the three file-level ones also choose a
     * stored file status.
     */
    public enum ScanEvent {
        STATUS_CHANGE_JOB_STARTED,
        STATUS_CHANGE_JOB_COMPLETED,
        STATUS_CHANGE_FILE_SCAN_STARTED,
        STATUS_CHANGE_FILE_SCANNED,
        STATUS_CHANGE_SCAN_ERROR,
        STATUS_CHANGE_FILES_ENUMERATED
    }

    /**
     * Never null, enforced by the constructor; also serves as the lock around every
     * beginBroadcast/finishBroadcast pair.
     */
    private final RemoteCallbackList<IScanCallback> callbacks;
    private final ScanResultStore handler;

    // Hands the infection to the registered callbacks, or broadcasts it if none took it
    private void dispatchThreat(Infection infection, ScanJobState job) {
        // A suppressed key stops both the callbacks and the fallback intent.
        if (handler.isSuppressed(infection.getKey())) {
            return;
        }
        synchronized (callbacks) {
            // Becomes true if at least one callback returns without RemoteException; callbacks are
            // walked from the last index down to zero.
            boolean delivered = false;
            for (int count = callbacks.beginBroadcast();
                 count > 0; --count) {
                IScanCallback cb = callbacks.getBroadcastItem(count - 1);
                try {
                    // Every ThreatObject gets the fixed label "ultralight" and the current time in
                    // milliseconds.
                    cb.onThreatFound(
                            new com.telteno.ufo.ThreatObject(infection.getPath(), "ultralight",
                                    infection.getName(), infection.getType(), System.currentTimeMillis()),
                            job.getJobId(),
                            job.getExtras()
                    );
                    delivered = true;
                } catch (RemoteException re) {
                    // callback broken
                }
            }
            // RemoteCallbackList allows only one broadcast at a time, so this must run before the
            // list can be broadcast again.
            callbacks.finishBroadcast();
            if (!delivered) {
                // No callback took it - send an intent
                Intent infectionIntent = new Intent("com.telteno.action.infection");
                infectionIntent.putExtra("com.telteno.extra_infection", infection);
                // Receivers need the permission named after this
                // application's package name + ".permission.infectionbroadcast"
                String permission = com.telteno.ufo.FsAccessibilityService.getAppContext().getPackageName() +
                        ".permission.infectionbroadcast";
                com.telteno.ufo.FsAccessibilityService.getAppContext().sendBroadcast(infectionIntent, permission);
            }
        }
    }

    /**
     * markScanned runs before dispatch so the job persisted there already includes it, and the
     * mapped code is what onItemScanned receives as status. Job type 11 is logged as a URL scan.
     * When the code is 1, both message forms go to debug. For any other code, URL scans log at
     * debug and other jobs at info.
     */
    public final void onScanResult(com.telteno.ufo.FsAccessibilityService.ScanVerdict result, ScanJobState job) {
        if (job == null) {
            return;
        }
        job.markScanned();
        final int scanResult = ScanResultMapper.toCode(result);
        // Update DB status
        dispatch(ScanEvent.STATUS_CHANGE_FILE_SCANNED, job, scanResult);
        // Print logs
        String scanResultMessage;
        if (scanResult == 1) {
            if(job.getJobType() == 11) {
                // Report URL Scanning Results
                scanResultMessage = "URLScan done for URL (" +
                        job.getCurrentFile() + "): " +
                        ScanResultMapper.toDisplayName(scanResult) + " - Job ID: " +
                        job.getJobId();
                if (scanResultMessage != null) {
                    Logger.debug("Ultralight", scanResultMessage);
                }
            } else {
                scanResultMessage = "File scan done for file (" +
                        job.getCurrentFile() + "): " +
                        ScanResultMapper.toDisplayName(scanResult) + " - Job ID: " +
                        job.getJobId();
                if (scanResultMessage != null) {
                    Logger.debug("Ultralight", scanResultMessage);
                }
            }
        } else {
            if(job.getJobType() == 11) {
                // Report URL Scanning Results
                scanResultMessage = "URLScan done for URL (" +
                        job.getCurrentFile() + "): " +
                        ScanResultMapper.toDisplayName(scanResult) + " - Job ID: " +
                        job.getJobId();
                if (scanResultMessage != null) {
                    Logger.debug("Ultralight", scanResultMessage);
                }
            } else {
                // Report generic File or App Scanning Results
                scanResultMessage = "File scan done (" +
                        job.getCurrentFile() + "): " +
                        ScanResultMapper.toDisplayName(scanResult) + " - Job ID: " +
                        job.getJobId();
                if (scanResultMessage != null) {
                    Logger.info("Ultralight", scanResultMessage);
                }
            }
        }
    }

    /**
     * The current file must be set first because dispatch reads it both for the stored file status
     * and for onItemStarted.
     */
    public final void onFileScanStarted(String fileName, ScanJobState job) {
        if (job == null) {
            return;
        }
        job.setCurrentFile(fileName);
        dispatch(ScanEvent.STATUS_CHANGE_FILE_SCAN_STARTED, job, 0);
    }

    /**
     * The job is persisted, the infection stored, and the returned id set on the infection before
     * dispatchThreat, so the intent extra carries the id. This path bypasses dispatch, so
     * callbacks only see onThreatFound. Type 1 logs as malware, 2 as potentially unwanted,
     * anything else as unknown.
     */
    public final void onInfectionFound(Infection infection, ScanJobState job) {
        if (job == null) {
            return;
        }
        job.markInfected();
        // Update DB status
        handler.updateJob((ScanJob) job);
        String infectionId = handler.storeInfection(infection, job.getJobId());
        infection.setId(infectionId);
        dispatchThreat(infection, job);
        String infectionName = infection.getName();
        // A null name is replaced for the log line only; the stored and dispatched infection keeps
        // its own name.
        if (infectionName == null) {
            infectionName = "(no name available)";
        }
        if(infection.getType() == 1) {
                String infectionFoundInfo =
                        "Infection found - " +
                        "Malware: " + infectionName +
                        " - " + "Job ID: " +
                        job.getJobId();
                if (infectionFoundInfo != null) {
                    Logger.info("Ultralight", infectionFoundInfo);
                }
        } else if(infection.getType() == 2) {
            String infectionFoundInfo =
                    "Infection found - " +
                    "Potentially Unwanted: " + (String) infectionName +
                    " - " + "Job ID: " +
                    job.getJobId();
            if (infectionFoundInfo != null) {
                Logger.info("Ultralight", infectionFoundInfo);
            }
        } else {
                String infectionFoundInfo =
                        "Infection found - " +
                        "unknown type: " + infectionName +
                        " - " + "Job ID: " +
                        job.getJobId();
                if (infectionFoundInfo != null) {
                    Logger.info("Ultralight", infectionFoundInfo);
                }
        }
    }

    /**
     * The job is always persisted before any callback, so a listener that reads the store sees the
     * new state. The status argument reaches only onItemScanned.
     */
    private void dispatch(ScanEvent se, ScanJobState job, int status) {
        // Update DB status according to scan event first
        handler.updateJob((ScanJob) job);
        // File statuses are stored only for types 1, 3, 5, 6, 7 and 8. Example: a type 3 job with
        // FILE_SCANNED stores 2 for its current file, while a type 11 job still gets onItemScanned
        // but no stored file status.
        int type = job.getJobType();
        // Record the per-file status for jobs in a file scanning state
        if((type == 1 ||
            type == 3 ||
            type == 6 ||
            type == 5 ||
            type == 7 ||
            type == 8) &&
            (se == ScanEvent.STATUS_CHANGE_FILE_SCAN_STARTED ||
            se == ScanEvent.STATUS_CHANGE_FILE_SCANNED ||
            se == ScanEvent.STATUS_CHANGE_SCAN_ERROR)) {

            handler.updateFileStatus(
                job.getCurrentFile(),
                    se == ScanEvent.STATUS_CHANGE_FILE_SCAN_STARTED ?
                            1 :
                        se == ScanEvent.STATUS_CHANGE_FILE_SCANNED ?
                            2 :
                        se == ScanEvent.STATUS_CHANGE_SCAN_ERROR ?
                            3 :
                            0
                );
        }

        synchronized (callbacks) {
            for (int count = callbacks.beginBroadcast();
                 count > 0; --count) {
                IScanCallback cb = callbacks.getBroadcastItem(count - 1);
                try {
                    switch (se) {
                        case STATUS_CHANGE_JOB_STARTED:
                            cb.onJobStarted(
                                    job.getJobType(),
                                    job.getJobId(),
                                    job.getExtras()
                            );
                            break;
                        case STATUS_CHANGE_JOB_COMPLETED:
                            cb.onJobStatusChanged(
                                    job.getJobType(),
                                    ScanResultMapper.jobResult(job),
                                    job.getJobId(),
                                    job.getExtras()
                            );
                            break;
                        case STATUS_CHANGE_FILE_SCANNED:
                            cb.onItemScanned(
                                    job.getCurrentFile(),
                                    status,
                                    job.getJobId(),
                                    job.getExtras());
                            break;
                        case STATUS_CHANGE_FILE_SCAN_STARTED:
                            cb.onItemStarted(
                                    job.getCurrentFile(),
                                    job.getJobId(),
                                    job.getExtras());
                            break;
                        case STATUS_CHANGE_SCAN_ERROR:
                            cb.onItemError(
                                    job.getCurrentFile(),
                                    // pass error code from job here
                                    job.getErrorCode(),
                                    job.getJobId(),
                                    job.getExtras());
                            break;
                        case STATUS_CHANGE_FILES_ENUMERATED:
                            // The file count is narrowed to int for the callback; values beyond
                            // the int range wrap.
                            cb.onProgress(
                                    (int) job.getFileCount(),
                                    job.getJobId(),
                                    job.getExtras()
                                    );
                            break;
                        default:
                            break;
                    }
                } catch (RemoteException re) {
                    // callback broken
                }
            }
            callbacks.finishBroadcast();
        }
    }

    /**
     * The name mapping only feeds the warning log; an unlisted code logs "(unknown)" but is still
     * stored on the job and passed to onItemError.
     */
    public final void onScanError(ScanJobState job, int errorCode) {
        if (job == null) {
            return;
        }
        String errorCodeName;
        switch (errorCode) {
            case 101:
                errorCodeName = "File not found";
                break;
            case 100:
                errorCodeName = "Generic error";
                break;
            case 104:
                errorCodeName = "Network error";
                break;
            case 103:
                errorCodeName = "Cancelled";
                break;
            case 102:
                errorCodeName = "Subscription expired";
                break;
            case 0:
                errorCodeName = "(no error)";
                break;
            default:
                errorCodeName = "(unknown)";
        }
        String scanErrorMessage =
                "Scan error: " + errorCodeName +
                " - " + "Job ID: " + job.getJobId();
        if (scanErrorMessage != null) {
            Logger.warn("Ultralight", scanErrorMessage);
        }
        // Put error code into job before broadcasting results
        job.setErrorCode(errorCode);
        dispatch(ScanEvent.STATUS_CHANGE_SCAN_ERROR, job, 0);
    }

    public final void onJobStarted(ScanJobState job) {
        if (job == null) {
            return;
        }
        job.markStarted();
        dispatch(ScanEvent.STATUS_CHANGE_JOB_STARTED, job, 0);
    }

    /**
     * Only jobs ending with code 0 or 101 go to completeJob; others, such as cancelled ones with
     * 103, are still persisted through dispatch and reported as completed to callbacks.
     */
    public final void onJobCompleted(ScanJobState job) {
        if (job == null) {
            return;
        }
        job.markCompleted();
        int errorCode = job.getErrorCode();
        if (errorCode == 0 || errorCode == 101) {
            // Store the finished job when it ended without error or with file not found
            handler.completeJob(job);
        }
        dispatch(ScanEvent.STATUS_CHANGE_JOB_COMPLETED, job, 0);
    }

    /**
     * Leaves the job unchanged and only persists it and reports its file count via onProgress.
     */
    public final void onFilesEnumerated(ScanJobState job) {
        if (job == null) {
            return;
        }
        dispatch(ScanEvent.STATUS_CHANGE_FILES_ENUMERATED, job, 0);
    }

    /**
     * Throws IllegalArgumentException on a null callback list; the store is taken as given.
     */
    public ScanEventDispatcher(final RemoteCallbackList<IScanCallback> results,
                               final ScanResultStore handler) {
        if (results == null) {
            throw new IllegalArgumentException();
        }
        this.callbacks = results;
        this.handler = handler;
    }
}
