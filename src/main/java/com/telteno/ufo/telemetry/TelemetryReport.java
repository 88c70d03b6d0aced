/*
 * Keeps one telemetry report as counters and sub-statistics and persists it as a JSON string in
 * SettingsStore. load reads that string and hands it to parse, which checks the type tag and start
 * time and then fills every section. Any missing or mistyped key makes parse return null, and load
 * then starts a fresh report with a random UUID and the current time. toJson produces the layout
 * that parse reads, so a key or format changed in one must change in the other. The constructor
 * creates empty sub-statistics and reads the username from settings.
 */
package com.telteno.ufo.telemetry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.telteno.ufo.SettingsStore;

/**
  Telemetry summary of scanning, cloud queries and idle scan timing,
  stored as JSON in the settings.
 */
public final class TelemetryReport
{
    /**
     * SettingsStore key of the stored report.
     */
    private static final String STATE_NAME = "ULSETT_z28";

    /**
     * Identifier of the report; random when none is stored.
     */
    final UUID uuid;

    /**
     * Time the report was started.
     */
    Date startTime;

    /**
     * The sub-statistics are created empty by the constructor, so they are not null after it;
     * parse fills them in place rather than replacing them.
     */
    KarmaSdkStats karmaSdk;

    MindStats mind;

    DoormanStats doorman;

    ScanVerdicts scanVerdicts;

    IdleScanIntervalHistogram intervalHist;

    IdleScanWaitHistogram waitHist;

    /**
     * Loads the stored report, or creates a new one if none can be parsed.
     *
     * @return Object holding telemetry data.
     */
    public static TelemetryReport load() {
        // The stored string goes to parse unchanged. Whatever parse rejects is replaced by a new
        // report here, so stored data that fails to parse is dropped.
        final String json = SettingsStore.getInstance().getString(STATE_NAME);
        final TelemetryReport t = parse(json);
        return (t == null ? new TelemetryReport(UUID.randomUUID(), new Date()) : t);
    }

    /**
     * Returns null at the first check that fails: a value that is not JSON, a type other than the
     * expected tag, a missing or unparseable start time, or any missing key in the sections.
     */
    private static TelemetryReport parse(final String json) {
        TelemetryReport ret = null;
        final JSONTokener jt = new JSONTokener(json);

        final JSONObject o;
        try {
            // nextValue reads only the first JSON value in the string.
            o = (JSONObject) jt.nextValue();
        } catch (final JSONException e) {
            e.getMessage() ;
            return ret;
        }

        try {
            final String type = o.getString("type");
            // The tag must match the one toJson writes; stored data with another tag is dropped
            // whole rather than partly read.
            if (!type.equals("ul-telemetry-v5")) {
                return ret;
            }
        } catch (final JSONException e) {
            e.getMessage();
            return ret;
        }

        final Date date;

        // Uses the same pattern, US locale and UTC zone as toJson, so a written start time parses
        // back to the same instant, milliseconds included. SimpleDateFormat is not thread-safe,
        // and a fresh instance per call avoids sharing one.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US);
        dateFormat.setTimeZone (TimeZone.getTimeZone("UTC"));
        try {
            date = dateFormat.parse(o.getString("start_time"));
        } catch (final ParseException e) {
            e.getMessage();
            return ret;
        } catch (final JSONException e) {
            e.getMessage();
            return ret;
        }

        // Returns UUID from the telemetry or a random one if not found
        final UUID uuid = UUID.fromString(o.optString("uuid",UUID.randomUUID().toString()));

        try{
            // The report is built first so its empty sub-statistics exist, and then each section
            // overwrites them. If a later key is missing, the catch below discards the partly
            // filled report.
            ret = new TelemetryReport(uuid, date);
            ret.scannedFilesOnInstall = o.getLong("scanned_files_on_install");
            ret.scannedFilesOnIdle = o.getLong("scanned_files_on_idle");
            ret.scannedFilesOnMemcardInsert = o.getLong("scanned_files_on_memcard_insert");
            ret.scannedFilesOnApiCall = o.getLong("scanned_files_on_apicall");
            ret.scannedFilesOnReboot = o.getLong("scanned_files_on_reboot");
            JSONObject obj = o.getJSONObject("infections");
            ret.malwareInfections = obj.getLong("malware");
            ret.puaInfections = obj.getLong("pua");

            obj = o.getJSONObject("scan_verdicts");
            // scv refers to the report's own ScanVerdicts, so the assignments below fill it in
            // place.
            ScanVerdicts scv = ret.scanVerdicts;
            scv.cacheClean = obj.getLong("cache_clean");
            scv.cache101 = obj.getLong("cache_101");
            scv.cacheNoDetection = obj.getLong("cache_no_detection");
            scv.cacheDetection = obj.getLong("cache_detection");
            scv.karmaClean = obj.getLong("karma_clean");
            scv.karma101 = obj.getLong("karma_101");
            scv.karmaDetection = obj.getLong("karma_detection");
            scv.mindTooLarge = obj.getLong("mind_too_large");
            scv.mindIdleSizeExceeded = obj.getLong("mind_idle_size_exceeded");
            scv.mindDetection = obj.getLong("mind_detection");
            scv.mindNoDetection = obj.getLong("mind_no_detection");

            KarmaSdkStats karma = ret.karmaSdk;
            obj = o.getJSONObject("karma_sdk");
            karma.filesScanned = obj.getLong("files_scanned");
            karma.urlsScanned = obj.getLong("urls_scanned");
            karma.queries = obj.getLong("queries");
            karma.errors = obj.getLong("errors");
            karma.initializationErrors = obj.getLong("initialization_errors");
            karma.rttHist.fromJson(obj.getJSONObject("rtt_hist"));
            karma.errorCodes.readJson(obj.getJSONObject("error_codes"));
            karma.rxBytes=obj.getLong("rx_bytes");

            MindStats mind = ret.mind;
            obj = o.getJSONObject("mind");
            MindCounters mindCounters = mind.counters;
            mindCounters.totalQueries = obj.getLong("total_queries");
            mindCounters.txBytes = obj.getLong("tx_bytes");
            mindCounters.rxBytes = obj.getLong("rx_bytes");
            mindCounters.totalErrors = obj.getLong("total_errors");
            mindCounters.timeouts = obj.getLong("timeouts");
            mindCounters.skeletonQueries = obj.getLong("skeleton_queries");
            mindCounters.failedUploads = obj.getLong("failed_uploads");
            mindCounters.successUploads = obj.getLong("success_uploads");
            mindCounters.previewsOnly = obj.getLong("previews_only");
            mindCounters.failedPreviews = obj.getLong("failed_previews");
            mindCounters.urlQueries = obj.getLong("url_queries");
            mindCounters.failedUrlQueries = obj.getLong("failed_url_queries");
            mind.rttHist.fromJson(obj.getJSONObject("rtt_hist"));
            {
                // Mind query errors
                MindErrorSummary e = mind.errorSummary;
                // The malformed reply details sit one level below the other error counts, inside
                // error_summary.
                final JSONObject es = obj.getJSONObject("error_summary");
                e.cancelled = es.getLong("cancelled");
                e.cantConnect = es.getLong("cant_connect");
                e.serverNotTrusted = es.getLong("server_not_trusted");
                e.noContent = es.getLong("no_content");
                e.expired = es.getLong("expired");
                e.unexpectedClose = es.getLong("unexpected_close");
                e.malformedReply = es.getLong("malformed_reply");
                e.readTimeout = es.getLong("read_timeout");
                e.scanReturnedError = es.getLong("scan_returned_error");
                MalformedReplyDetails mre = e.malformedReplyDetails;
                final JSONObject mrd = es.getJSONObject("malformed_reply_details");
                mre.previewEmpty = mrd.getLong("preview_empty");
                mre.previewNoActionNoResult = mrd.getLong("preview_no_action_no_result");
                mre.previewNotJson = mrd.getLong("preview_not_json");
                mre.finalEmpty = mrd.getLong("final_empty");
                mre.finalNoResult = mrd.getLong("final_no_result");
                mre.finalHasActionNoResult = mrd.getLong("final_has_action_no_result");
                mre.finalHasActionHasResult = mrd.getLong("final_has_action_has_result");
                mre.finalNotJson = mrd.getLong("final_not_json");
            }
            mind.returnCodes.readJson(obj.getJSONObject("return_codes"));
            mind.failoverStats.readJson(obj.getJSONObject("failover_stats"));

            DoormanStats dm = ret.doorman;
            obj = o.getJSONObject("doorman");
            dm.queries = obj.getLong("queries");
            dm.timeouts = obj.getLong("timeouts");
            dm.errors = obj.getLong("errors");
            {
                JSONObject qrc = obj.getJSONObject("return_codes");
                // Return codes are stored under their status code as a string, with 5xx and other
                // grouping the remaining codes.
                dm.returnCode200 = qrc.getLong("200");
                dm.returnCode400 = qrc.getLong("400");
                dm.returnCode401 = qrc.getLong("401");
                dm.returnCode403 = qrc.getLong("403");
                dm.returnCode429 = qrc.getLong("429");
                dm.returnCode5xx = qrc.getLong("5xx");
                dm.returnCodeOther = qrc.getLong("other");
            }
            {
                JSONObject qrc = obj.getJSONObject("query_exceptions");
                dm.socketTimeoutExceptions = qrc.getLong("socket_timeout_exceptions");
                dm.socketExceptions = qrc.getLong("socket_exceptions");
                dm.endOfFileExceptions = qrc.getLong("end_of_file_exceptions");
                dm.keyManagementExceptions = qrc.getLong("key_management_exceptions");
                dm.noSuchAlgorithmExceptions = qrc.getLong("no_such_algorithm_exceptions");
                dm.certificateExceptions = qrc.getLong("certificate_exceptions");
                dm.nullPointerExceptions = qrc.getLong("nullpointer_exceptions");
                dm.otherExceptions = qrc.getLong("other_exceptions");
                dm.indexOutOfBoundsExceptions = qrc.getLong("index_out_of_bounds_exceptions");
                dm.doormanConfigMismatch = qrc.getLong("doorman_config_mismatch");
            }
            {
                JSONObject qrc = obj.getJSONObject("latest_response");
                // latest_response holds text as well as numbers; getString throws if either text
                // value is missing, just as getLong does for the counts.
                dm.services = qrc.getString("services");
                dm.transactionId = qrc.getString("transaction_id");
                dm.responseSize = qrc.getLong("response_size");
                dm.authType = qrc.getLong("auth_type");
            }

            // Both idle-scan histograms sit inside one idle_scan object and are read field by
            // field. Each key is the number in the matching field's name, from 0 to 172 for
            // intervals and 0 to 16 for waits.
            obj = o.getJSONObject("idle_scan");
            {
                IdleScanIntervalHistogram histIdleScan = ret.intervalHist;
                final JSONObject hist = obj.getJSONObject("interval_hist");
                histIdleScan.bucket0 = hist.getLong("0");
                histIdleScan.bucket28 = hist.getLong("28");
                histIdleScan.bucket52 = hist.getLong("52");
                histIdleScan.bucket76 = hist.getLong("76");
                histIdleScan.bucket124 = hist.getLong("124");
                histIdleScan.bucket172 = hist.getLong("172");
            }
            {
                IdleScanWaitHistogram histIdleScan = ret.waitHist;
                final JSONObject hist = obj.getJSONObject("wait_hist");
                histIdleScan.bucket0 = hist.getLong("0");
                histIdleScan.bucket1 = hist.getLong("1");
                histIdleScan.bucket2 = hist.getLong("2");
                histIdleScan.bucket4 = hist.getLong("4");
                histIdleScan.bucket8 = hist.getLong("8");
                histIdleScan.bucket16 = hist.getLong("16");
            }
        } catch (final JSONException e) {
            // Any missing key in the sections lands here, and ret is reset so that a partly filled
            // report is not returned.
            e.getMessage();
            ret = null;
        }

        return ret;
    }

    /**
     * The Date is cloned, so later changes to the caller's object do not move startTime. The
     * username comes from settings on every construction, and parse does not read the stored one
     * back.
     */
    public TelemetryReport(UUID uuid, Date date) {
        this.uuid = uuid;
        startTime = (Date) date.clone();
        karmaSdk = new KarmaSdkStats();
        mind = new MindStats();
        doorman=new DoormanStats();
        scanVerdicts = new ScanVerdicts();
        intervalHist = new IdleScanIntervalHistogram();
        waitHist = new IdleScanWaitHistogram();

        username = SettingsStore.getInstance().getString("ULSETT_z13");
    }

    /**
     * Output key names, the type tag and the date pattern must stay in step with parse. The
     * username written here is taken from settings again on load rather than read back.
     */
    public final JSONObject toJson() throws JSONException {
        final JSONObject s = new JSONObject();
        s.put("type", "ul-telemetry-v5");
        s.put("uuid",uuid.toString());
        s.put("username",username);

        // Formatting in UTC keeps the stored text independent of the device's time zone.
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US);

        dateFormat.setTimeZone (TimeZone.getTimeZone("UTC"));

        s.put("start_time", dateFormat.format(startTime));

        s.put("scanned_files_on_install", scannedFilesOnInstall);
        s.put("scanned_files_on_idle",scannedFilesOnIdle);
        s.put("scanned_files_on_memcard_insert", scannedFilesOnMemcardInsert);
        s.put("scanned_files_on_apicall", scannedFilesOnApiCall);
        s.put("scanned_files_on_reboot", scannedFilesOnReboot);

        final JSONObject infections = new JSONObject();
        infections.put("malware", malwareInfections);
        infections.put("pua", puaInfections);
        s.put("infections", infections);
        s.put("scan_verdicts", scanVerdicts.toJson());
        s.put("karma_sdk", karmaSdk.toJson());
        s.put("mind",mind.toJson());
        s.put("doorman",doorman.toJson());

        final JSONObject idleScan = new JSONObject();
        idleScan.put("interval_hist", intervalHist.toJson());
        idleScan.put("wait_hist", waitHist.toJson());
        s.put("idle_scan", idleScan);
        return s;
    }

    /**
     * endTime is neither written by toJson nor read by parse, so its value does not survive a save
     * and load through this class.
     */
    Date endTime;
    /**
     * Only the five scanned-file counters and the malware and pua counts are written by toJson and
     * read by parse. The other counters start at zero after each load.
     */
    long scannedFilesOnInstall,scannedFilesOnIdle,scannedFilesOnMemcardInsert,scannedFilesOnApiCall,scannedFilesOnReboot,
            malwareInfections,puaInfections,ignoredInfections,blockedUrls,scannedUrls,
            failedScans,totalScanTime,idleScans,databaseUpdates,
            reportsSent,scannedFilesOnUpdate,
            scannedFilesOnDemand,failedUpdates,cleanedInfections,cancelledScans;

    String username;
}
