/*
 * Runs URL and app scans by first asking a cached scanner for a final verdict and, failing that,
 * looping over cloud queries through a ScanInterface until a final verdict, a nonzero status, a
 * terminal error code or an exhausted retry timer ends the loop. After each cloud query the cache
 * scanner is asked again, so the verdict always comes from CacheScanner and not from the query
 * result. applyResult turns a final verdict into a report category and reason. A cancelled flag,
 * shared with the scan interface and reset at the start of each scan, lets cancel() stop a running
 * scan, including one waiting on its retry timer.
 */
package com.telteno.ufo.m;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.util.Logger;
import com.telteno.ufo.results.ScanDetails;
import com.telteno.ufo.scanner.AppQuery;
import com.telteno.ufo.scanner.CacheScanner;
import com.telteno.ufo.scanner.QuerySource;
import com.telteno.ufo.scanner.RetryTimer;
import com.telteno.ufo.scanner.UrlQuery;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * The scanner and network status are fixed at construction; only the cancelled flag and the retry
 * field change between calls, and cancel() acts on both.
 */
public final class ScanManager {

    /***************************************************************************************
    * URL SCAN
    * *************************************************************************************/

    public final FsAccessibilityService.ScanVerdict ScanURL(UrlQuery queryData,
                                             com.telteno.ufo.AppSettings appSettings,
                                             RetryTimer resultRetry,
                                             com.telteno.ufo.results.ScanReport result) {

        // Reset the cancel state at the beginning.
        setCancelled(false);

        // Stays UNKNOWN and is returned as such unless a pass after a cloud query reaches a final
        // verdict.
        FsAccessibilityService.ScanVerdict verdict = FsAccessibilityService.ScanVerdict.UNKNOWN;
        // The report's kind is reset to NORMAL up front, so early returns leave NORMAL in it.
        CacheScanner.Result.Kind kind = result.verdictKind = CacheScanner.Result.Kind.NORMAL;
        CacheScanner.Result scanResult = new CacheScanner.Result(verdict, kind);
        // Static flag read by CacheScanner; URL scans set it false and app scans set it true.
        CacheScanner.appScan = false;

        ArrayList<ScanItem> list = new ArrayList<>();

        // Host and path items of the URL
        if (queryData.getSourceType().equals(QuerySource.Type.URL)) {
            URL full = queryData.getUrl();
            // Only scheme and host are kept, so port, path and query never reach the host item.
            HttpUrl base = new HttpUrl.Builder().scheme(full.getProtocol()).host(full.getHost()).build();
            list.add(new ScanItem("urlhost", base.toString()));
            final String path = full.getPath();
            // A path of exactly "/" adds no second item, but an empty path is not "/", so the full
            // URL, query included, is still added.
            if (path.compareTo("/") != 0)
                list.add(new ScanItem("urlpath", full.toString()));
        }

        // Any source type other than URL leaves the list empty, and the method returns UNKNOWN
        // with no cache or cloud query.
        if(list.size() == 0)
            return verdict;

        // Check cached results first when the feature is enabled
        if(com.telteno.ufo.FeatureFlags.getInstance().isEnabled("ULSETT_z2")) {
            // With the flag off, scanResult stays UNKNOWN and NORMAL, which is not final, so the
            // scan goes straight to the cloud loop.
            ScanInterface.checkTargets(list);

            scanResult = CacheScanner.scanUrl(queryData, list, appSettings);
        }

        if(CacheScanner.isFinal(scanResult.verdict)) {
            int max = list.size() - 1;
            // Use the last item only when it is selected, else the first one
            max = (list.get(max).isSelected) ? max : 0;

            queryData.setJson(list.get(max).json);
            queryData.setIndex(list.get(max).index);

            // Passing true makes applyResult use the cache reasons instead of the cloud ones.
            applyResult(result, scanResult, true);
            result.verdictKind = scanResult.kind;
            return scanResult.verdict;
        }

        // A cancel that lands after the reset above skips the loop, and the final return then
        // reports CANCELLED.
        boolean isDoNetworkScan = !isCancelled();

        {
            String s = "[ScanManager] Init state: " + scanResult.verdict + " "
                    + scanResult.kind;

            if (s != null)
                Logger.log("Ultralight", s);
        }

        // Each EXPIRED retry passes the current value and then doubles it: 2000 first, then 4000,
        // then 8000.
        final int initialRetryTime = 2 /* sec */ * 1000;
        int currentRetryTime = initialRetryTime;
        while(isDoNetworkScan) {

            // User has canceled, bail out.
            if (isCancelled())
                return FsAccessibilityService.ScanVerdict.CANCELLED;

            // The items are read again right after the query, so queryData gets the json and index
            // they hold at that point, using the same last-or-first rule as the cached path.
            ScanInterface.QueryResult queryResult = scanner.queryUrl(list);

            int last = list.size() - 1;
            if (!list.get(last).isSelected)
                last = 0;
            queryData.setJson(list.get(last).json);
            queryData.setIndex(list.get(last).index);

            ScanInterface.QueryResult.ErrorCode errorCode = queryResult.errorCode;
            if(errorCode != ScanInterface.QueryResult.ErrorCode.OK) {
                String s = "[ScanManager] Error: " + errorCode.toString() + " " + queryResult.status;
                Logger.log("Ultralight", s);
            }

            // The error code is stored as its ordinal, so reordering that enum changes the stored
            // values.
            result.setQueryStatus(queryResult.errorCode.ordinal(),
                    queryResult.requestInfo, queryResult.responseInfo);
            result.details.scanType = ScanDetails.ScanType.URLSCAN;

            // Check for final results again after the cloud query.
            scanResult = CacheScanner.scanUrl(queryData, list, appSettings);
            if (CacheScanner.isFinal(scanResult.verdict)) {
                result.verdictKind = scanResult.kind;
                result.details.queryResult = queryResult;
                // Passing false selects the cloud reasons, and the query result is kept in the
                // details for the report.
                applyResult(result, scanResult, false);
                verdict = scanResult.verdict;
                break;
            }

            // A nonzero status ends the loop with verdict still UNKNOWN.
            if (queryResult.status != 0) {
                result.details.queryResult.status = queryResult.status;
                break;
            }

            ScanInterface.QueryResult retryResult = new ScanInterface.QueryResult();
            retryResult.errorCode = ScanInterface.QueryResult.ErrorCode.ERROR_NO_NETWORK;

            if (resultRetry != null)
                resultRetry.setPendingSeconds(300);

            switch (retryResult.errorCode) {
                case ERROR:
                case ERROR_TIMEOUT:
                case AUTHENTICATION_TIMEOUT:
                case ERROR_NO_NETWORK:

                    // A wait happens only while the timer has pending time, and awaitNext's return
                    // decides whether another query pass runs. The retry field is set only for the
                    // duration of the wait so that cancel() can reach this timer.
                    if (resultRetry != null && resultRetry.hasPending()) {
                        retry = resultRetry;
                        isDoNetworkScan = resultRetry.awaitNext();
                        retry = null;
                    } else
                        isDoNetworkScan = false;

                    break;

                case EXPIRED:

                    if (resultRetry != null && resultRetry.hasPending()) {
                        // EXPIRED waits for currentRetryTime instead of the timer's own pending
                        // time, and the doubling for the next EXPIRED follows the wait.
                        resultRetry.setPendingSeconds(currentRetryTime);
                        retry = resultRetry;
                        isDoNetworkScan = resultRetry.awaitNext();
                        retry = null;
                        currentRetryTime <<= 1;
                    } else
                        isDoNetworkScan = false;

                    break;

                case OK:
                case CANCELLED:
                case INITIALIZATION_FAILED:

                    // These codes end the loop without a wait, so the result is whatever verdict
                    // was set before.
                    isDoNetworkScan = false;
                    break;

                default:
                    break;
            }
        }

        {
            String s = "[ScanManager] URL result: " + scanResult.verdict + " "
                    + scanResult.kind;

            if (s != null)
                Logger.log("Ultralight", s);
        }

        // A cancelled scan always reports the cancelled state.
        return isCancelled() ? FsAccessibilityService.ScanVerdict.CANCELLED : verdict;
    }

    /**
     * Scans an app with cached results first and with the cloud otherwise.
     * @param queryData The app to scan
     * @param appSettings Settings used for the cached results
     * @param resultRetry Optional retry policy for the cloud queries
     * @param result Report that receives the details of the scan
     * @return The verdict of the scan.
     */
    public final FsAccessibilityService.ScanVerdict scanApp(AppQuery queryData,
                                             com.telteno.ufo.AppSettings appSettings,
                                             RetryTimer resultRetry,
                                             com.telteno.ufo.results.ScanReport result) {

        // Reset the cancel state at the beginning.
        setCancelled(false);

        FsAccessibilityService.ScanVerdict verdict = FsAccessibilityService.ScanVerdict.UNKNOWN;
        CacheScanner.Result.Kind kind = result.verdictKind = CacheScanner.Result.Kind.NORMAL;
        CacheScanner.Result scanResult = new CacheScanner.Result(verdict, kind);
        // Marks this as an app scan for CacheScanner; the URL scan clears the same flag.
        CacheScanner.appScan = true;

        // The target list comes from CacheScanner, and an empty list returns UNKNOWN before any
        // cache or cloud query.
        final List targets = CacheScanner.getTargets(queryData);

        if (targets.size() == 0)
            return verdict;

        if (com.telteno.ufo.FeatureFlags.getInstance().isEnabled("ULSETT_z2")) {
            ScanInterface.checkTargets(targets);

            scanResult = CacheScanner.scanApp(queryData, targets, appSettings);
        }

        // Unlike the URL scan, a cached final verdict does not write any json or index back into
        // queryData.
        if(CacheScanner.isFinal(scanResult.verdict)) {
            applyResult(result, scanResult, true);
            result.verdictKind = scanResult.kind;
            return scanResult.verdict;
        }

        boolean isDoNetworkScan = !isCancelled();
        {
            String s = "[ScanManager] Init state: " + scanResult.verdict + " "
                    + scanResult.kind + " (" + queryData.getTarget() + ")";

            if (s != null)
                Logger.log("Ultralight", s);
        }

        final int initialRetryTime = 2 /* sec */ * 1000;
        int currentRetryTime = initialRetryTime;
        while(isDoNetworkScan) {

            ScanInterface.QueryResult queryResult;

            // Network availability is checked on every pass; the cancel check runs only when a
            // query is about to be sent.
            if (networkStatus.isAvailable(FsAccessibilityService.getInstance())) {

                // User has canceled, bail out before starting cloud scan.
                if (isCancelled())
                    return FsAccessibilityService.ScanVerdict.CANCELLED;

                // The same target list goes to the cloud query and to the cache scans before and
                // after it.
                queryResult = scanner.queryApp(targets, queryData);

                if(queryResult.errorCode != ScanInterface.QueryResult.ErrorCode.OK)
                    Logger.log("Ultralight", "[ScanManager] Error: " + queryResult.errorCode.toString() + " " + queryResult.status);

                result.setQueryStatus(queryResult.errorCode.ordinal(),
                                                    queryResult.requestInfo, queryResult.responseInfo);

                // Check for final results again after the cloud query.
                scanResult = CacheScanner.scanApp(queryData, targets, appSettings);
                // As in the URL scan, the final verdict is read from the cache scanner after the
                // query, with cloud reasons.
                if (CacheScanner.isFinal(scanResult.verdict)) {
                    result.verdictKind = scanResult.kind;
                    result.details.queryResult = queryResult;
                    applyResult(result, scanResult, false);
                    verdict = scanResult.verdict;
                    break;
                }

                // A nonzero status ends the loop with no final verdict, bypassing the retry
                // decision.
                if (queryResult.status != 0) {
                    result.details.queryResult.status = queryResult.status;
                    break;
                }
            } else {
                // Without a network, a result with ERROR_NO_NETWORK is built and 300 pending
                // seconds are set, so the first case group below waits on the timer before the
                // next pass.
                queryResult = new ScanInterface.QueryResult();
                queryResult.errorCode = ScanInterface.QueryResult.ErrorCode.ERROR_NO_NETWORK;

                if (resultRetry != null)
                    resultRetry.setPendingSeconds(300);
            }

            switch (queryResult.errorCode) {
                case ERROR:
                case ERROR_TIMEOUT:
                case AUTHENTICATION_TIMEOUT:
                case ERROR_NO_NETWORK:

                    if (resultRetry != null && resultRetry.hasPending()) {
                        retry = resultRetry;
                        isDoNetworkScan = resultRetry.awaitNext();
                        retry = null;
                    } else
                        isDoNetworkScan = false;

                    break;

                case EXPIRED:

                    if (resultRetry != null && resultRetry.hasPending()) {
                        resultRetry.setPendingSeconds(currentRetryTime);
                        // Here the doubling comes before the wait; the value already passed is the
                        // same as in the URL scan.
                        currentRetryTime <<= 1;
                        retry = resultRetry;
                        isDoNetworkScan = resultRetry.awaitNext();
                        retry = null;
                    } else
                        isDoNetworkScan = false;

                    break;

                // A successful query that gave no final verdict also ends the loop, returning
                // UNKNOWN.
                case OK:
                case CANCELLED:
                case INITIALIZATION_FAILED:

                    isDoNetworkScan = false;
                    break;

                default:
                    break;
            }
        }

        {
            String s = "[ScanManager] Result: " + scanResult.verdict + " "
                    + scanResult.kind + " (" + queryData.getTarget() + ")";

            if (s != null)
                Logger.log("Ultralight", s);
        }

        // A cancelled scan always reports the cancelled state.
        return isCancelled() ? FsAccessibilityService.ScanVerdict.CANCELLED : verdict;
    }

    /***************************************************************************************
    * RESET SCAN MANAGER
    ***************************************************************************************/

    /**
     * Resets the scan interface.
     */
    public final void reset() {
        // Delegates entirely to the scan interface; the cancelled flag and the retry field are
        // left as they are.
        scanner.reset();
    }

    /**
     * Passes the source to the scan interface.
     */
    public final void setSource(String source) { scanner.setSource(source); }

    /**
     * Passes the report to the scan interface.
     * @param result Results
     */
    public final void setScanResult(final com.telteno.ufo.results.ScanReport result) {
        // The report given here reaches the scan interface, separately from the report passed to
        // each scan method.
        scanner.setReport(result);
    }

    /**
     * Copies the category and reason of a final result into the report.
     */
    private static void applyResult(final com.telteno.ufo.results.ScanReport result,
                                    // Input results to decide what to put.
                                    final CacheScanner.Result scanResult,
                                    // True for cached results, false for cloud results.
                                    final boolean isCache) {
        // Set reason
        if (scanResult.verdict == FsAccessibilityService.ScanVerdict.INFECTED) {
            // INFECTED and INFECTED_PUA differ only in category; both pick a cache or cloud
            // detection reason from isCache.
            result.category = com.telteno.ufo.results.ScanReport.Category.MALWARE;
            result.reason = isCache ?
                    com.telteno.ufo.results.ScanReport.Reason.CACHE_DETECTION :
                    com.telteno.ufo.results.ScanReport.Reason.KARMA_DETECTION;
        } else if (scanResult.verdict == FsAccessibilityService.ScanVerdict.INFECTED_PUA) {
            result.category = com.telteno.ufo.results.ScanReport.Category.PUA;
            result.reason = isCache ?
                    com.telteno.ufo.results.ScanReport.Reason.CACHE_DETECTION :
                    com.telteno.ufo.results.ScanReport.Reason.KARMA_DETECTION;
        } else if (scanResult.verdict == FsAccessibilityService.ScanVerdict.CLEAN) {
            // Verdicts other than the three handled here leave both category and reason unchanged.
            result.category = com.telteno.ufo.results.ScanReport.Category.CLEAN;

            switch (scanResult.kind) {
                case NORMAL:
                    result.reason = isCache ?
                            com.telteno.ufo.results.ScanReport.Reason.CACHE_CLEAN :
                            com.telteno.ufo.results.ScanReport.Reason.KARMA_CLEAN;
                    break;
                // MIND always gives CACHE_NODETECTION, whatever the source of the result.
                case MIND:
                    result.reason = com.telteno.ufo.results.ScanReport.Reason.CACHE_NODETECTION;
                    break;
                case _101:
                    result.reason = isCache ?
                            com.telteno.ufo.results.ScanReport.Reason.CACHE_101 :
                            com.telteno.ufo.results.ScanReport.Reason.KARMA_101;
                    break;
                // Other kinds set the CLEAN category but keep the previous reason.
                default:
                    break;
            }
        }
    }

    /***************************************************************************************
    * CONSTRUCTOR, CANCEL, AND PROPERTY METHODS
    ****************************************************************************************/

    /**
     * Cancel scanning.
     */
    public final synchronized void cancel() {
        {
            String s = "[ScanManager] cancel scanning called";
            if (s != null)
                Logger.log("Ultralight", s);
        }

        // The fields are copied once, so each null check and the call after it use the same
        // reference.
        ScanInterface scanner = this.scanner;
        RetryTimer resultRetry = this.retry;

        // The cancelled flag is set only when a scanner exists, and setCancelled forwards it to
        // that scanner too.
        if (scanner != null) {
            scanner.cancel();
            setCancelled(true);
        }

        // retry is non-null only while a scan loop waits in awaitNext, so this reaches the timer
        // of a wait in progress.
        if (resultRetry != null)
            resultRetry.cancel();
    }

    /***************************************************************************************
    * VARIABLES
    *****************************************************************************************/

    private RetryTimer retry = null;

    private final ScanInterface scanner;

    // Network status checked before cloud queries.
    private final com.telteno.ufo.network.NetworkStatus networkStatus;
    // True when scanning was cancelled.
    private boolean cancelled = false;

    /**
     * The network status instance is captured once and reused for every app scan pass.
     */
    public ScanManager(final ScanInterface scanInterface) {
        scanner = scanInterface;
        networkStatus = com.telteno.ufo.network.NetworkStatus.getInstance();
    }

    // Sets the cancelled state here and on the scan interface.
    private synchronized void setCancelled(boolean isCancelled) {
        cancelled = isCancelled;

        // The flag is kept here and on the scan interface, so both sides agree on it.
        ScanInterface scanInp = scanner;
        if(scanInp != null)
            scanInp.setCancelled(isCancelled);
    }

    /**
     * Synchronized like cancel() and setCancelled, so a scan reads the flag those methods last
     * wrote.
     */
    private synchronized boolean isCancelled() { return cancelled; }
}
