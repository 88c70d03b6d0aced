/*
 * Checks URLs against a reputation service. submitUrl() stores and queues a job, runTask() takes
 * its items one by one, and scanItem() rebuilds each URL, queries the reputation client with the
 * task's retry timer, and reports start, result, infections and errors through the result
 * reporter. Cancellation is checked before and after each query. The loop stops on cancellation,
 * expiry, an authentication error or a network error, and sets the matching error code on the
 * task.
 */
package com.telteno.ufo.scanner;

import android.net.InetAddresses;
import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.text.TextUtils;

import com.telteno.ufo.IScanCallback;
import com.telteno.ufo.ScanTarget;
import com.telteno.ufo.contentprovider.ScanStore;
import com.telteno.ufo.core.Core;
import com.telteno.ufo.engine.ScanEngine;
import com.telteno.ufo.util.Logger;
import com.telteno.ufo.reputation.ReputationClient;
import com.telteno.ufo.reputation.ReputationConfig;
import com.telteno.ufo.reputation.ReputationConnection;
import com.telteno.ufo.scanner.tasks.UrlTask;
import com.telteno.ufo.settings.Settings;
import com.telteno.ufo.telemetry.TelemetryManager;
import com.telteno.ufo.telemetry.Thing;

import java.net.InetAddress;
import java.net.URL;
import java.util.Objects;

import okhttp3.HttpUrl;

public final class UrlScanner extends BaseScanner {

    private ReputationClient reputationClient;
    private ScanStore store;
    private Settings settings;
    private ResultReporter resultReporter;
    private final int scanLimit = 16;

    public UrlScanner(ScanEngine scan, ScanStore store, RemoteCallbackList<IScanCallback> dispatcher) {
        super(scan, "URLScanner", store);
        reputationClient = new ReputationClient(new ReputationConnection(Core.getInstance(), new ReputationConfig()));
        resultReporter = new ResultReporter(dispatcher, store);
        this.store = store;
        this.settings = null;
    }

    /**
     * Creates a URL scan job in the store and queues it.
     *
     * @return the id of the created job
     */
    public final long submitUrl(String url) {
        // The job is stored as type 11 with the URL as its source, and the returned job id is also
        // given to the UrlTask.
        long jid = store.insertJob(11, url, false, false);
        ScanTask task = new UrlTask(jid, url, false);
        // The numeric id comes from the store's item count; if the count is 0, runTask() reports
        // the start and then scans nothing.
        task.setId(store.getItemCount());
        enqueue(task);
        store.saveTask((Task) task);
        return jid;
    }

    public final void resetReputation() {
        reputationClient.reset();
    }

    public final void queueUrl(String url) {
        reputationClient.queueUrl(url);
    }

    @Override
    public final void onTaskFinished(Task task) {
        resultReporter.reportTaskFinished((ScanTask) task);
    }

    @Override
    public final void onTaskRemoved(Task item) {
        resultReporter.reportTaskRemoved((ScanTask) item);
    }

    /**
     * Parses an url and rebuilds it from its scheme, host and path.
     * <p>
     * Returns null for site-local or loopback addresses and for urls that cannot be parsed.
     *
     * @param itemUrl
     *         to parse
     */
    private static URL parseUrl(String itemUrl) {
        URL url = null;
        boolean local = false;

        try {
            boolean loopback = false;
            URL item = new URL(itemUrl);
            // The host is taken from OkHttp's parser, while the URL object supplies the scheme and
            // path; HttpUrl.get throws for anything that is not a valid http or https URL, so such
            // input ends in the catch and returns null.
            String host = HttpUrl.get(itemUrl).host();
            if (InetAddresses.isNumericAddress(host)) {

                // Check if ip address is local
                InetAddress lookup = InetAddress.getByName(item.getHost());
                final boolean lan = lookup.isSiteLocalAddress();
                loopback = lookup.isLoopbackAddress();

                if (!lan && !loopback) {
                    // A 16-byte address is IPv6, and its host text is lowercased.
                    if (lookup.getAddress().length == 16) {
                        host = host.toLowerCase();
                    }
                }

                local = lan;
            }

            final String path = item.getPath();
            final String trimmed = path.startsWith("/") ? path.substring(1) : path;

            HttpUrl httpUrl = new HttpUrl.Builder().scheme(item.getProtocol()).host(host)
                    .addEncodedPathSegments(trimmed).build();

            url = new URL(httpUrl.toString());

            if (local) {
                url = null;
            }
            if (loopback) {
                url = null;
            }

        } catch (Exception e) {
            url = null;
        }

        return url;
    }

    /**
     * Checks one item, whose path is the URL, and returns its verdict. The start is always
     * reported first. A URL that cannot be parsed, or that points to a local address, gets the
     * CLEAN verdict and a result report without any query.
     */
    private com.telteno.ufo.FsAccessibilityService.ScanVerdict scanItem(ScanTask.Item item, ScanTask task) {

        Bundle extras = new Bundle();
        // Each item gets a new extras bundle marked as URL content; categories and trustworthiness
        // are added to the same bundle after the query.
        extras.putInt("content_type", ScanContent.Type.URL.ordinal());
        task.setExtras(extras);

        final String itemId = item.getPath();

        resultReporter.reportItemStarted(itemId, task);

        com.telteno.ufo.FsAccessibilityService.ScanVerdict result;
        final URL url = parseUrl(itemId);
        if (url == null) {
            result = com.telteno.ufo.FsAccessibilityService.ScanVerdict.CLEAN;
            resultReporter.reportItemResult(result, task);
            return result;
        }

        Logger.debug("Ultralight", "[URLScanner] Scanning url... - JID: " + task.getJobId() + " - JT: " + task.getJobType());

        // This check is made under the scanner's lock before any network work; returning CANCELLED
        // here sends no item result.
        synchronized (this) {
            if (isStopped() || task.isCancelled()) {
                result = com.telteno.ufo.FsAccessibilityService.ScanVerdict.CANCELLED;
                return result;
            }
        }


        final ScanTarget thingy = new ScanTarget(url.toString(), null, false);
        final Thing thing = new Thing(Thing.Source.API_CALL);
        final RetryTimer timer = task.getRetryTimer();
        final UrlInfo info = new UrlInfo(url);

        // The task's retry timer goes to the query, and the client is told the telemetry thing is
        // complete whatever the verdict.
        result = reputationClient.query(info, thingy, timer, thing);
        reputationClient.complete(thing);

        if (!TextUtils.isEmpty(info.getCategories())) {
            extras.putString("categories", info.getCategories());
        }
        extras.putInt("trustworthiness", info.getTrustworthiness());
        task.setExtras(extras);

        final String msg = "[URLScanner] Reputation result: " + result + " Source: UPA";
        Logger.debug("Ultralight", msg);

        Objects.toString(result);

        // EXPIRED and ERROR_NO_NETWORK return early with errors 102 and 104 and send no item
        // result; only EXPIRED still records telemetry.
        if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.EXPIRED) {
            resultReporter.reportError(task, 102);
            TelemetryManager.getInstance(com.telteno.ufo.FsAccessibilityService.getAppContext())
                    .record(thing);
            return result;
        } else if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR_NO_NETWORK) {
            resultReporter.reportError(task, 104);
            return result;
        }

        TelemetryManager.getInstance(com.telteno.ufo.FsAccessibilityService.getAppContext()).record(thing);

        // INFECTED and INFECTED_PUA report an infection for the target before the item result; any
        // other verdict only reports the result.
        switch (result) {
            case INFECTED:
            case INFECTED_PUA:
                resultReporter.reportInfection(thingy, task);
                break;
        }
        resultReporter.reportItemResult(result, task);

        // A cancellation during the query turns the verdict into CANCELLED after the real result
        // has already been reported, which makes runTask() stop.
        if (isStopped() || task.isCancelled()) {
            result = com.telteno.ufo.FsAccessibilityService.ScanVerdict.CANCELLED;
        }

        return result;
    }

    /**
     * Shuts down the reputation client when the scanner shuts down.
     */
    @Override
    public final void onShutdown() {
        reputationClient.shutdown();
    }

    /**
     * Runs a whole task: it reports the task as started, then checks items until nextItem()
     * returns null or a verdict stops the loop. Progress is counted only for items that do not
     * stop the loop, so an ERROR that does not stop the task still counts.
     */
    @Override
    public final void runTask(Task value) {
        ScanTask task = (ScanTask) value;

        Bundle extras = new Bundle();
        extras.putInt("content_type", ScanContent.Type.URL.ordinal());
        task.setExtras(extras);

        resultReporter.reportTaskStarted(task);

        // An id of 0 marks an empty job, which is reported as started but never scanned.
        if (task.getId() == 0) {
            Logger.debug("Ultralight", "[URLScanner] empty JID: " + task.getJobId());
            return;
        }

        ScanTask.Item item = task.nextItem();

        while (item != null) {

            final com.telteno.ufo.FsAccessibilityService.ScanVerdict result = scanItem(item, task);

            // CANCELLED sets error 103, EXPIRED sets 102, and authentication or network errors set
            // 104; ERROR breaks the loop only when the task asks to stop on errors, and it sets no
            // code.
            if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.CANCELLED) {
                task.setErrorCode(103);
                break;
            }

            if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR) {
                if (task.shouldStopOnError()) {
                    break;
                }
            }

            if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.EXPIRED) {
                task.setErrorCode(102);
                break;
            }

            if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.AUTHENTICATION_ERROR) {
                task.setErrorCode(104);
                break;
            }

            if (result == com.telteno.ufo.FsAccessibilityService.ScanVerdict.ERROR_NO_NETWORK) {
                task.setErrorCode(104);
                break;
            }

            task.incrementProgress();
            item = task.nextItem();
        }
    }
}
