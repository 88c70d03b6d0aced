/*
 * Builds one JSON telemetry document from a TelemetrySession and the client settings, then sends
 * it through the shared report client and waits for the outcome. report reads session fields and
 * formats times in UTC. It turns each stored setting into a 0 or 1 flag and nests the JSON of the
 * session's stats holders. It returns true only when the send result, awaited for up to four
 * minutes, equals 0; JSON, interruption, execution and timeout failures, and a missing client, all
 * yield false.
 */
package com.telteno.ufo.telemetry;

import android.content.Context;

import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.info.ClientInfo;
import com.telteno.ufo.report.ReportClient;
import com.telteno.ufo.report.Reporting;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the telemetry report and hands it to the report client.
 */
public final class TelemetryReporter {
    //
    // Data members.
    //

    private final Context context;

    //
    // Constructor.
    //

    /**
     * Constructor.
     * @param context  Calling context.
     */
    public TelemetryReporter(final Context context) {
        // The context is kept for the product lookup made each time a report is built.
        this.context = context;
    }

    //
    // Public methods.
    //

    /**
     * Collect scan stats and client settings and send them as a telemetry report.
     * @param session  Telemetry data to report.
     * @return True if the report call returned 0, false if not.
     */
    public final boolean report(final TelemetrySession session) {
        try {
            final Context context = this.context;

            // Common data
            final JSONObject json = new JSONObject();

            json.put("type", "ul-telemetry-v5");
            json.put("uuid", session.uuid.toString());
            json.put("username", session.username);
            // A formatter built per call is not shared between concurrent report calls, since
            // SimpleDateFormat keeps mutable state.
            final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                    Locale.US);
            // A fixed UTC zone and US locale make the time text independent of the device's zone
            // and language settings.
            sf.setTimeZone(TimeZone.getTimeZone("UTC"));
            json.put("start_time", sf.format(session.startTime));
            // end_time is left out entirely while the session has no end time, rather than written
            // as null.
            if (session.endTime != null) {
                json.put("end_time", sf.format(session.endTime));
            }
            json.put("client_os", ClientInfo.getClientOs());
            json.put("component", ClientInfo.getComponent());
            json.put("fs_product", ClientInfo.getProduct(context));

            // Client settings.
            final SettingsStore settings = SettingsStore.getInstance();

            // Scanner settings.
            final JSONObject prefs = new JSONObject();

            // Each setting becomes 1 when enabled and 0 otherwise, so the report carries numbers
            // rather than booleans.
            prefs.put("allow_mobile_data", (settings.isEnabled("ULSETT_a3") ? 1 : 0));
            prefs.put("on_install_scan", (settings.isEnabled("ULSETT_a1") ? 1 : 0));

            final JSONObject privacy = new JSONObject();
            privacy.put("qos_component_telemetry", (settings.isEnabled("ULSETT_a5") ? 1 : 0));
            privacy.put("qos_service_telemetry", (settings.isEnabled("ULSETT_a6") ? 1 : 0));
            privacy.put("crash_trace", (settings.isEnabled("ULSETT_a7") ? 1 : 0));
            privacy.put("crash_dump", (settings.isEnabled("ULSETT_a8") ? 1 : 0));
            privacy.put("metadata", (settings.isEnabled("ULSETT_a9") ? 1 : 0));
            privacy.put("application_files", (settings.isEnabled("ULSETT_a10") ? 1 : 0));
            privacy.put("data_files", (settings.isEnabled("ULSETT_a16") ? 1 : 0));
            privacy.put("3rd_party_hash_lookup", (settings.isEnabled("ULSETT_a17") ? 1 : 0));
            privacy.put("3rd_party_cloud_upload", (settings.isEnabled("ULSETT_a18") ? 1 : 0));
            // The privacy flags nest inside preferences, giving the shape
            // preferences.privacy_flags.
            prefs.put("privacy_flags", privacy);

            json.put("preferences", prefs);
            // test_call sits at the top level of the report, not under preferences.
            json.put("test_call", (settings.isEnabled("ULSETT_a4") ? 1 : 0));

            // Scan source counts.
            json.put("scanned_files_on_install", session.scannedOnInstall);
            json.put("scanned_files_on_idle", session.scannedOnIdle);
            json.put("scanned_files_on_memcard_insert", session.scannedOnMemcardInsert);
            json.put("scanned_files_on_apicall", session.scannedOnApiCall);
            json.put("scanned_files_on_reboot", session.scannedOnReboot);

            // Infection counts.
            final JSONObject infections = new JSONObject();
            infections.put("malware", session.malwareCount);
            infections.put("pua", session.puaCount);
            json.put("infections", infections);

            // Scan verdicts
            json.put("scan_verdicts", session.scanVerdicts.toJson());

            // Karma
            json.put("karma_sdk", session.karmaSdk.toJson());

            // MIND items
            json.put("mind", session.mind.toJson());

            // Doorman
            json.put("doorman", session.doorman.toJson());

            // Idle scan stats
            final JSONObject idle_scan = new JSONObject();
            idle_scan.put("interval_hist", session.idleScanIntervals.toJson());
            idle_scan.put("wait_hist", session.idleScanWaits.toJson());
            json.put("idle_scan", idle_scan);

            // Report send.
            final ReportClient reporter = Reporting.getClient();
            // Without a report client nothing is sent and the JSON built above is discarded, so
            // the call counts as failed.
            if (reporter == null) return false;

            // The calling thread blocks on the returned result for up to four minutes; the awaited
            // value is cast to Integer and success means it equals 0.
            return ((Integer) (reporter.send(new Reporting.Report() {
                @Override
                public final JSONObject getData() {
                    // The same json object built above is returned each time the report is asked
                    // for its data.
                    return json;
                }

                @Override
                public final String getType() {
                    // This label names the report for the client and differs from the type field
                    // inside the data.
                    return "telemetry_ultralight_android";
                }
            }).get(4, TimeUnit.MINUTES)) == 0);
        } catch (JSONException ignored) {
        } catch (InterruptedException ignored) {
        } catch (ExecutionException ignored) {
        } catch (TimeoutException ignored) {
        }
        // Any failure above counts as an unsuccessful report.
        return false;
    }
}
