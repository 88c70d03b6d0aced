/*
 * Counts scan activity into one TelemetryStats held by a process-wide singleton, and after each
 * change saves it as indented JSON in SettingsStore under one key. Each record method adds to the
 * current stats only while enabled, and skips the write while a snapshot is in flight. snapshot()
 * hands the current stats to the caller and swaps in a fresh period. commit() then ends the
 * flight: if delivery was not acknowledged it merges the stored copy back in, and either way it
 * writes the result. A boolean setting turns telemetry on, which reloads the stats, and off, which
 * drops them and blanks the stored JSON.
 */
package com.telteno.ufo.telemetry;

import android.content.Context;

import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.upload.UploadStatus;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;

/**
 * Receives SettingsStore change callbacks so the enabled flag follows the setting that the
 * constructor registers for.
 */
public class TelemetryManager implements SettingsStore.SettingListener
{
    /**
     * Created on the first getInstance call and never reset, so one set of counters serves the
     * whole process.
     */
    private static TelemetryManager instance;

    /**
     * Counters for the current period. This is null whenever telemetry is disabled, which is why
     * every recording method checks enabled before touching it.
     */
    private TelemetryStats stats;

    /**
     * Mirrors the boolean setting. It is read once in the constructor and afterwards changed only
     * through setEnabled.
     */
    private boolean enabled;
    /**
     * True between snapshot() and commit(). While it is set, nothing here writes the stats key
     * except disabling, so the store keeps the last copy written before the snapshot.
     */
    private boolean inFlight = false;

    /**
     * Synchronized so that two first callers cannot build two managers. The context is used only
     * by the call that constructs the instance and is ignored afterwards.
     */
    public static synchronized TelemetryManager getInstance(Context context) {
        if (instance == null) {
            instance = new TelemetryManager(context);
        }
        return instance;
    }

    // Methods that are Feeding data
    public final synchronized void recordAge(long age) {
        // Puts an age into one of six bands. The thresholds equal 28, 52, 76, 124 and 172 hours in
        // milliseconds; for example, 28 × 3,600,000 = 100,800,000. A value of 150,000,000 fails
        // the first test and passes the second, so it counts as under52Hours. Anything from
        // 619,200,000 up counts as older, and negative ages land in under28Hours.
        if (!enabled)
            return;

        TelemetryStats s = stats;
        AgeStats a = s.ageStats;

        if (age < 100800000L) {
            a.under28Hours++;
        } else if (age < 187200000L) {
            a.under52Hours++;
        } else if (age < 273600000L) {
            a.under76Hours++;
        } else if (age < 446400000L) {
            a.under124Hours++;
        } else if (age < 619200000L) {
            a.under172Hours++;
        } else {
            a.older++;
        }

        if (!inFlight) {
            try {
                // The whole stats object is serialized with four-space indentation on every call.
                // If building the JSON fails, the stack trace is printed and the change exists
                // only in memory until a later write succeeds.
                SettingsStore.getInstance().putString("ULSETT_z28", s.toJson().toString(4));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final synchronized void recordTrigger() {
        // Counts one trigger in eventCounters; no method in this class increments the other event
        // counters.
        if (!enabled)
            return;

        TelemetryStats s = stats;
        s.eventCounters.triggered++;

        if (!inFlight) {
            try {
                SettingsStore.getInstance().putString("ULSETT_z28", s.toJson().toString(4));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    public final synchronized void recordEvent(ScanEvent e) {
        // Folds one ScanEvent into every section of the stats: scan trigger, detection type,
        // preview, upload and query responses when present, verdict source and file type. It then
        // saves once at the end. An enum value with no matching case counts nothing in that
        // section.
        if (!enabled)
            return;

        TelemetryStats s = stats;

        switch (e.trigger) {
            case API_CALL:
                s.apiCallScans++;
                break;
            case IDLE:
                s.idleScans++;
                break;
            case MEMCARD_INSERTED:
                s.memcardScans++;
                break;
            case ON_INSTALL:
                s.onInstallScans++;
                break;
            case BOOT_SCAN:
                s.bootScans++;
                break;
        }

        switch (e.detectionType) {
            case MALWARE:
                s.malwareDetections++;
                break;
            case PUA:
                s.puaDetections++;
                break;
        }

        // The preview, upload and query parts are optional; a null part leaves its section
        // untouched.
        PreviewResponse pResp = e.previewResponse;

        if (pResp != null) {
            PreviewStats ppd = s.previewStats;
            // Any preview type other than URLSCAN is counted in otherRequests.
            if (pResp.type == PreviewResponse.Type.URLSCAN) {
                ppd.urlScanRequests++;
            } else {
                ppd.otherRequests++;
            }
            ppd.totalTimeMs += pResp.totalTimeMs;
            ppd.bytesSent += pResp.bytesSent;
            ppd.bytesReceived += pResp.bytesReceived;
            ppd.retries += pResp.retries;
            // Per-event values are appended rather than summed, so each preview adds one response
            // time and all of its result codes to the collections.
            ppd.responseTimes.add(pResp.responseTime);
            ppd.resultCodes.addAll(pResp.resultCodes);
        }

        UploadResponse uResp = e.uploadResponse;
        if (uResp != null) {
            UploadStats swr = s.uploadStats;
            UploadTotals ts = swr.totals;
            ts.attempts += uResp.attempts;
            ts.successes += uResp.successes;
            ts.failures += uResp.failures;
            ts.bytesUploaded += uResp.bytesUploaded;
            ts.bytesDownloaded += uResp.bytesDownloaded;
            ts.previewRequests += uResp.previewRequests;
            ts.finalRequests += uResp.finalRequests;
            ts.previewTimeMs += uResp.previewTimeMs;
            ts.finalTimeMs += uResp.finalTimeMs;
            ts.totalTimeMs += uResp.totalTimeMs;
            ts.retries += uResp.retries;
            ts.skipped += uResp.skipped;

            swr.fileSizes.add(uResp.fileSize);

            UploadErrorStats tr = swr.errors;

            // Every entry in the list is counted, so an error that appears twice is counted twice.
            for (UploadStatus.TransferError ve : uResp.transferErrors) {
                switch (ve) {
                    case CANCELLED:
                        tr.cancelled++;
                        break;
                    case CANT_CONNECT:
                        tr.cantConnect++;
                        break;
                    case SERVER_NOT_TRUSTED:
                        tr.serverNotTrusted++;
                        break;
                    case NO_CONTENT:
                        tr.noContent++;
                        break;
                    case EXPIRED:
                        tr.expired++;
                        break;
                    case UNEXPECTED_CLOSE:
                        tr.unexpectedClose++;
                        break;
                    case MALFORMED_REPLY:
                        tr.malformedReply++;
                        break;
                    case READ_TIMEOUT:
                        tr.readTimeout++;
                        break;
                }
            }

            // Client errors other than 401, 413 and 429 and all server errors
            for (int v : uResp.httpStatusCodes) {
                // A status counts only if it is 400 or above and not 401, 413 or 429. So 404 and
                // 503 each add one httpError, while 302 and 429 add nothing.
                if (v == 401 || v == 413 || v == 429 || v < 400) {
                    continue;
                }

                tr.httpErrors++;
            }

            ResponseIssueStats t = tr.responseIssues;
            for (UploadStatus.ResponseIssue x : uResp.responseIssues) {
                switch (x) {
                    case PREVIEW_RESPONSE_EMPTY:
                        t.previewResponseEmpty++;
                        break;
                    case PREVIEW_NO_ACTION_OR_RESULT:
                        t.previewNoActionOrResult++;
                        break;
                    case PREVIEW_RESPONSE_NOT_JSON:
                        t.previewResponseNotJson++;
                        break;
                    case FINAL_NO_RESULT:
                        t.finalNoResult++;
                        break;
                    case FINAL_HAS_ACTION_NO_RESULT:
                        t.finalHasActionNoResult++;
                        break;
                    case FINAL_HAS_ACTION_WITH_RESULT:
                        t.finalHasActionWithResult++;
                        break;
                    case FINAL_RESPONSE_EMPTY:
                        t.finalResponseEmpty++;
                        break;
                    case FINAL_RESPONSE_NOT_JSON:
                        t.finalResponseNotJson++;
                        break;
                }
            }

            // The codes are appended unfiltered, so this list also keeps the codes the httpErrors
            // loop skipped.
            swr.httpStatusCodes.addAll(uResp.httpStatusCodes);
            swr.contentTypes.addAll(uResp.contentTypes);
        }

        QueryResult h = e.queryResult;
        if (h != null) {
            QueryStats os = s.queryStats;
            os.requestCount += h.requestCount;
            os.retryCount += h.retryCount;
            os.cacheHits += h.cacheHits;
            os.cacheMisses += h.cacheMisses;
            os.urlLookups += h.urlLookups;
            os.fileLookups += h.fileLookups;
            os.bytesSent += h.bytesSent;
            os.bytesReceived += h.bytesReceived;
            os.totalTimeMs += h.totalTimeMs;
            os.connectTimeMs += h.connectTimeMs;
            os.readTimeMs += h.readTimeMs;
            os.timeouts += h.timeouts;
            os.failures += h.failures;

            // Endpoint details are replaced as a group, and only when the event names a non-empty
            // endpoint. An event without one keeps the previously recorded endpoint.
            if (h.lastEndpoint != null && !h.lastEndpoint.isEmpty()) {
                os.lastEndpointVersion = h.lastEndpointVersion;
                os.lastEndpointAddress = h.lastEndpointAddress;
                os.lastEndpoint = h.lastEndpoint;
                os.lastEndpointTime = h.lastEndpointTime;
            }

            // Each code raises at most one counter. A code of -1 is ignored, 500 to 599 count as
            // server errors, and any unlisted code, such as 404 or 302, counts as other.
            for (int result : h.httpStatusCodes) {
                switch (result) {
                    case 403:
                        os.forbiddenResponses++;
                        break;
                    case 401:
                        os.unauthorizedResponses++;
                        break;
                    case 200:
                        os.okResponses++;
                        break;
                    case 429:
                        os.tooManyRequestsResponses++;
                        break;
                    case 400:
                        os.badRequestResponses++;
                        break;
                    case -1:
                        break;
                    default:
                        if (result >= 500 && result <= 599) {
                            os.serverErrorResponses++;
                        } else {
                            os.otherResponses++;
                        }
                }
            }
        }

        VerdictStats f = s.verdictStats;

        switch (e.verdictSource) {
            case CACHE_CLEAN:
                f.cacheClean++;
                break;
            case CACHE_NODETECTION:
                f.cacheNoDetection++;
                break;
            case CACHE_101:
                f.cache101++;
                break;
            case CACHE_DETECTION:
                f.cacheDetection++;
                break;
            case KARMA_CLEAN:
                f.karmaClean++;
                break;
            case KARMA_101:
                f.karma101++;
                break;
            case KARMA_DETECTION:
                f.karmaDetection++;
                break;
            case MIND_DETECTION:
                f.mindDetection++;
                break;
            case MIND_CLEAN:
                f.mindClean++;
                break;
            case MIND_TOO_LARGE:
                f.mindTooLarge++;
                break;
            case MIND_IDLE_SIZE_EXCEEDED:
                f.mindIdleSizeExceeded++;
                break;
        }

        // Matching ignores case by converting to uppercase with Locale.US, so "pdf" and "Pdf" both
        // count as PDF whatever the device locale. A null file type counts nothing.
        if (e.fileType != null) {
            switch (e.fileType.toUpperCase(Locale.US)) {
                case "EICAR":
                    s.eicarFiles++;
                    break;
                case "ELF":
                    s.elfFiles++;
                    break;
                case "PE":
                    s.peFiles++;
                    break;
                case "PDF":
                    s.pdfFiles++;
                    break;
                case "PNG":
                    s.pngFiles++;
                    break;
                case "MEDIA_FTYP":
                    // A MEDIA_FTYP file raises both its own counter and otherFiles.
                    s.mediaFtypFiles++;
                    s.otherFiles++;
                    break;
                case "FLASH":
                    s.flashFiles++;
                    break;
                case "APK":
                    s.apkFiles++;
                    break;
                case "JAR":
                    s.jarFiles++;
                    break;
                case "JAVA":
                    s.javaFiles++;
                    break;
                case "JPEG":
                    s.jpegFiles++;
                    break;
                case "GIF":
                    s.gifFiles++;
                    break;
                default:
                    s.otherFiles++;
                    break;
            }
        }

        // This is the same write as in recordAge. It is skipped while a snapshot awaits commit, so
        // events recorded since the snapshot exist only in memory.
        if (!inFlight) {
            try {
                SettingsStore.getInstance().putString("ULSETT_z28", s.toJson().toString(4));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    // Methods related to storage management

    // Hands out the collected stats and starts a new period; commit() has to follow.
    public final synchronized TelemetryStats snapshot() {
        // A second snapshot before commit returns null, and so does a snapshot while disabled, so
        // a null result means there is nothing to send.
        if (inFlight) {
            return null;
        }

        TelemetryStats s = null;
        if (enabled) {
            // The flag is set before the swap. Otherwise the next recorded event would overwrite
            // the stored pre-snapshot copy with new-period data, and a failed commit could no
            // longer recover it.
            inFlight = true;
            s = stats;
            s.endTime = new Date();
            // The new period is constructed from the same clientId and the snapshot's endTime Date
            // object.
            stats = new TelemetryStats(s.clientId, s.endTime);
        }
        return s;
    }

    // Without an ack the persisted stats are merged back into the current ones.
    public final synchronized void commit(boolean ack) {
        // A commit with no pending snapshot has no effect.
        if (!inFlight)
            return;

        // The flag is cleared before the enabled check, so disabling during a flight cannot leave
        // it set and block later snapshots.
        inFlight = false;

        if (!enabled) {
            return;
        }

        if (!ack) {
            // The store still holds the last copy written before snapshot(), because writes were
            // skipped while in flight, so loading it recovers the unsent counters. For example, 3
            // idle scans before the snapshot and 2 after give idleScans 5 after a failed commit.
            TelemetryStats s = TelemetryStats.load();
            TelemetryStats st = stats;

            // The merged period takes the older start time, so its range covers both periods.
            st.startTime = s.startTime;
            st.onInstallScans += s.onInstallScans;
            st.idleScans += s.idleScans;
            st.memcardScans += s.memcardScans;
            st.apiCallScans += s.apiCallScans;
            st.bootScans += s.bootScans;
            st.malwareDetections += s.malwareDetections;
            st.puaDetections += s.puaDetections;
            st.apkFiles += s.apkFiles;
            st.eicarFiles += s.eicarFiles;
            st.peFiles += s.peFiles;
            st.elfFiles += s.elfFiles;
            st.jarFiles += s.jarFiles;
            st.jpegFiles += s.jpegFiles;
            st.pngFiles += s.pngFiles;
            st.gifFiles += s.gifFiles;
            st.pdfFiles += s.pdfFiles;
            st.javaFiles += s.javaFiles;
            st.flashFiles += s.flashFiles;
            st.mediaFtypFiles += s.mediaFtypFiles;
            st.otherFiles += s.otherFiles;

            PreviewStats spd = st.previewStats;
            PreviewStats sspd = s.previewStats;
            spd.otherRequests += sspd.otherRequests;
            spd.urlScanRequests += sspd.urlScanRequests;
            spd.totalTimeMs += sspd.totalTimeMs;
            spd.bytesSent += sspd.bytesSent;
            spd.bytesReceived += sspd.bytesReceived;
            spd.retries += sspd.retries;
            // Collections are combined through merge and addAll rather than summed like the
            // counters.
            spd.responseTimes.merge(sspd.responseTimes);
            spd.resultCodes.addAll(sspd.resultCodes);

            UploadStats sswr = s.uploadStats;
            UploadStats swr = st.uploadStats;

            UploadTotals sts = sswr.totals;
            UploadTotals ts = swr.totals;
            ts.attempts += sts.attempts;
            ts.successes += sts.successes;
            ts.failures += sts.failures;
            ts.bytesUploaded += sts.bytesUploaded;
            ts.bytesDownloaded += sts.bytesDownloaded;
            ts.previewRequests += sts.previewRequests;
            ts.previewTimeMs += sts.previewTimeMs;
            ts.finalTimeMs += sts.finalTimeMs;
            ts.finalRequests += sts.finalRequests;
            ts.totalTimeMs += sts.totalTimeMs;
            ts.retries += sts.retries;
            ts.skipped += sts.skipped;

            swr.fileSizes.merge(sswr.fileSizes);

            UploadErrorStats sutr = sswr.errors;
            UploadErrorStats str = swr.errors;

            str.cancelled += sutr.cancelled;
            str.cantConnect += sutr.cantConnect;
            str.serverNotTrusted += sutr.serverNotTrusted;
            str.noContent += sutr.noContent;
            str.expired += sutr.expired;
            str.unexpectedClose += sutr.unexpectedClose;
            str.malformedReply += sutr.malformedReply;
            str.readTimeout += sutr.readTimeout;
            str.httpErrors += sutr.httpErrors;

            ResponseIssueStats st_ = str.responseIssues;
            ResponseIssueStats sutr_ = sutr.responseIssues;

            st_.previewResponseEmpty += sutr_.previewResponseEmpty;
            st_.previewNoActionOrResult += sutr_.previewNoActionOrResult;
            st_.previewResponseNotJson += sutr_.previewResponseNotJson;
            st_.finalResponseEmpty += sutr_.finalResponseEmpty;
            st_.finalNoResult += sutr_.finalNoResult;
            st_.finalHasActionNoResult += sutr_.finalHasActionNoResult;
            st_.finalHasActionWithResult += sutr_.finalHasActionWithResult;
            st_.finalResponseNotJson += sutr_.finalResponseNotJson;

            swr.httpStatusCodes.addAll(sswr.httpStatusCodes);
            swr.contentTypes.addAll(sswr.contentTypes);

            QueryStats sos = s.queryStats;
            QueryStats os = st.queryStats;

            os.requestCount += sos.requestCount;
            os.retryCount += sos.retryCount;
            os.cacheHits += sos.cacheHits;
            os.cacheMisses += sos.cacheMisses;
            os.urlLookups += sos.urlLookups;
            os.fileLookups += sos.fileLookups;
            os.bytesSent += sos.bytesSent;
            os.bytesReceived += sos.bytesReceived;
            os.totalTimeMs += sos.totalTimeMs;
            os.connectTimeMs += sos.connectTimeMs;
            os.readTimeMs += sos.readTimeMs;
            os.timeouts += sos.timeouts;
            os.failures += sos.failures;

            // As in recordEvent, the endpoint from the loaded copy is used only if it is
            // non-empty. When it is, it replaces any endpoint recorded since the snapshot.
            if (sos.lastEndpoint != null && !sos.lastEndpoint.isEmpty()) {
                os.lastEndpointVersion = sos.lastEndpointVersion;
                os.lastEndpointTime = sos.lastEndpointTime;
                os.lastEndpoint = sos.lastEndpoint;
                os.lastEndpointAddress = sos.lastEndpointAddress;
            }

            os.okResponses += sos.okResponses;
            os.badRequestResponses += sos.badRequestResponses;
            os.unauthorizedResponses += sos.unauthorizedResponses;
            os.forbiddenResponses += sos.forbiddenResponses;
            os.tooManyRequestsResponses += sos.tooManyRequestsResponses;
            os.serverErrorResponses += sos.serverErrorResponses;
            os.otherResponses += sos.otherResponses;

            VerdictStats sf = s.verdictStats;
            VerdictStats f = st.verdictStats;

            f.cacheClean += sf.cacheClean;
            f.cache101 += sf.cache101;
            f.cacheNoDetection += sf.cacheNoDetection;
            f.cacheDetection += sf.cacheDetection;
            f.karmaClean += sf.karmaClean;
            f.karma101 += sf.karma101;
            f.karmaDetection += sf.karmaDetection;
            f.mindDetection += sf.mindDetection;
            f.mindClean += sf.mindClean;
            f.mindTooLarge += sf.mindTooLarge;
            f.mindIdleSizeExceeded += sf.mindIdleSizeExceeded;

            AgeStats sa = s.ageStats;
            AgeStats a = st.ageStats;

            a.under28Hours += sa.under28Hours;
            a.under52Hours += sa.under52Hours;
            a.under76Hours += sa.under76Hours;
            a.under124Hours += sa.under124Hours;
            a.under172Hours += sa.under172Hours;
            a.older += sa.older;

            EventCounters sar = s.eventCounters;
            EventCounters r = st.eventCounters;

            r.started += sar.started;
            r.finished += sar.finished;
            r.cancelled += sar.cancelled;
            r.failed += sar.failed;
            r.skipped += sar.skipped;
            r.triggered += sar.triggered;
        }

        // Both paths end by writing the current stats. After an ack this replaces the stored
        // pre-snapshot copy with only the new period, so the sent data leaves the store.
        TelemetryStats s = stats;
        try {
            SettingsStore.getInstance().putString("ULSETT_z28", s.toJson().toString(4));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    private synchronized void setEnabled(boolean enabled) {
        // Enabling reloads whatever the store holds. Disabling discards the in-memory stats and
        // writes an empty string, so the stored counters are gone as well.
        if (enabled) {
            stats = TelemetryStats.load();
        } else {
            stats = null;
            SettingsStore.getInstance().putString("ULSETT_z28", "");
        }

        this.enabled = enabled;
    }

    private TelemetryManager(Context context) {
        // The manager registers for the setting before reading it. It loads stats only when the
        // setting is on, so stats stays null otherwise.
        SettingsStore s = SettingsStore.getInstance();
        s.registerListener("ULSETT_a5", this);
        enabled = s.getBoolean("ULSETT_a5");

        // Remove the old local telemetry file.
        context.deleteFile("ultralight_telemetry.dat");

        if (enabled) {
            stats = TelemetryStats.load();
        }
    }

    @Override
    public void settingChanged(String name, Object value) {
        // Other setting names are ignored. The value for this key is cast to Boolean and unboxed.
        if ("ULSETT_a5".equals(name)) {
            setEnabled((Boolean) value);
        }
    }
}
