/*
 * Scans a sample through a cloud service and turns its verdict into a library scan status. scan
 * calls performScan, which builds the URL and headers from the environment and sends the sample
 * info through a MindRequest. It repeats while a backoff strategy allows, and reads the response
 * status and HTTP code on each pass. A shared ScanState, attached to each request, counts 5xx
 * replies. After three in a row it switches to failover and starts a timed block, stored in
 * settings so that later instances reload it. abort may run on another thread; it shares the
 * instance monitor with request construction and getRequestId.
 */
package com.telteno.ufo.mind;

import android.text.TextUtils;

import com.telteno.ufo.ScanLibrary;
import com.telteno.ufo.ScanListener;
import com.telteno.ufo.SettingsStore;
import com.telteno.ufo.cache.ScanCache;
import com.telteno.ufo.cache.ScanCacheEntry;
import com.telteno.ufo.connection.HttpConnection;
import com.telteno.ufo.connection.HttpConnector;
import com.telteno.ufo.environment.AuthenticationException;
import com.telteno.ufo.environment.MindEnvironment;
import com.telteno.ufo.environment.MindResultListener;
import com.telteno.ufo.environment.NoTokenException;
import com.telteno.ufo.network.NetworkMonitor;
import com.telteno.ufo.result.MindScanDetails;
import com.telteno.ufo.result.MindStatus;
import com.telteno.ufo.result.ScanResult;
import com.telteno.ufo.scanner.BackoffStrategy;
import com.telteno.ufo.scanner.Sample;
import com.telteno.ufo.scanner.Scanner;
import com.telteno.ufo.util.DebugConfig;
import com.telteno.ufo.util.Logger;
import com.telteno.ufo.util.SampleInfo;
import com.telteno.ufo.util.UserAgent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cloud scanner using FSMind.
 */
public final class MindScanner {

    /**
     * Reason the last performScan failed, read by scan to pick a status. AUTH_ERROR maps to
     * EXPIRED, AUTH_NETWORK_ERROR to AUTHENTICATION_ERROR and NO_NETWORK to ERROR_NO_NETWORK.
     * TOO_LARGE and MIND_OVERHEATED leave the status UNKNOWN, and anything else gives ERROR.
     */
    public enum ScanFailure {
        NO_ERROR,
        AUTH_ERROR,
        AUTH_NETWORK_ERROR,
        MIND_OVERHEATED,
        SERVER_ERROR,
        NO_NETWORK,
        TOO_LARGE
    }

    /**
     * Retry and failover bookkeeping that MindScanner changes and hands to each MindRequest
     * through setState.
     */
    public static final class ScanState {
        /**
         * Random block length from BLOCK_DURATION up to BLOCK_DURATION plus MAX_BLOCK_DURATION
         * inclusive, so 300000 to 600000 ms; a draw of 150000 gives 450000 ms.
         */
        public long blockDuration = new Random().nextInt(MAX_BLOCK_DURATION + 1) + BLOCK_DURATION;
        public boolean failover;
        public boolean started;
        public int failoverErrors;
        public int failoverAttempts;
        public String verdict;
        public String lastStatus;
        /**
         * Wall-clock milliseconds at which the block began; 0 means no block is active.
         */
        public long blockedSince;
        /**
         * Counts only 5xx replies received outside failover; any other server-side error such as a
         * read timeout sets it back to 0.
         */
        public int consecutiveFailures;
        public String lastErrorCode;

        /**
         * Copies every field of s, so the two states share string references but no mutable
         * objects.
         */
        public final void copyFrom( ScanState s ) {
            blockDuration = s.blockDuration;
            failover = s.failover;
            started = s.started;
            failoverErrors = s.failoverErrors;
            failoverAttempts = s.failoverAttempts;
            verdict = s.verdict;
            lastStatus = s.lastStatus;
            blockedSince = s.blockedSince;
            consecutiveFailures = s.consecutiveFailures;
            lastErrorCode = s.lastErrorCode;
        }
    }

    private static final int BLOCK_DURATION = 300 * 1000;
    private static final int MAX_BLOCK_DURATION = 300 * 1000;

    private ScanState state;
    private final MindEnvironment environment;
    private final HttpConnector connector;
    /**
     * Shared ScanCache with two roles: it gates and records failed attempts per SHA-1 (isAllowed,
     * markFailed) and it stores cached verdicts.
     */
    private final ScanCache retryTracker;

    private boolean cancelled = false;
    private BackoffStrategy backoff = null;
    private MindRequest currentRequest;
    /**
     * Sum of elapsed request delays since the last positive reply; scan clears it at the start of
     * each call.
     */
    private long totalRetryDelay;
    private final String transactionId;
    /**
     * Four-digit suffix of the X-Transaction header. It rises only when a skeleton APK is required
     * and is cleared on most failed scans.
     */
    private int transactionCount = 0;
    /**
     * Outcome of the latest loop pass in performScan; scan and isServerError read it after the
     * call returns.
     */
    private ScanFailure lastResult = ScanFailure.NO_ERROR;

    /**
     * @param environment Mind scanner environment provided outside the library.
     */
    public MindScanner(MindEnvironment environment) {
        // The public constructor always uses a fresh HttpConnector.
        this(environment, new HttpConnector());
    }

    /**
     * Switch the scanner to failover.
     */
    public final void enableFailover() {
        // Without a started flag set through setStarted, isFailover still reports false even after
        // this call.
        if (state != null) {
            state.failover = true;
        }
    }

    /**
     * Puts the in-memory state back to unblocked, non-failover and zero counters, and draws a
     * fresh random block length. The block start stored in settings is left as is, so a new
     * MindScanner reloads it.
     */
    public final void reset() {
        state.lastErrorCode = null;
        state.verdict = null;
        state.lastStatus = null;
        state.started = false;
        state.failover = false;
        state.blockedSince = 0;
        state.failoverErrors = 0;
        state.failoverAttempts = 0;
        state.consecutiveFailures = 0;
        state.blockDuration = BLOCK_DURATION + new Random().nextInt(MAX_BLOCK_DURATION + 1);
    }

    /**
     * Abort any ongoing communication.
     */
    public final synchronized void abort() {
        // The flag is set first, so the retry loop in performScan returns false at its next
        // cancellation check even if no request exists yet.
        setCancelled(true);
        if (currentRequest != null) {
            // Connection closer cancels possible connection in progress
            currentRequest.close();
        }

        // Cancelling the environment and any stored backoff interrupts a pending token fetch or
        // retry wait.
        environment.cancel();
        if (backoff != null) {
            backoff.cancel();
        }
    }

    private MindScanner(MindEnvironment environment, HttpConnector connector) {
        this.environment = environment;
        this.connector = connector;
        // The cache singleton is initialised here before any scan can query isAllowed or add
        // entries.
        this.retryTracker = ScanCache.getInstance(ScanLibrary.getContext());
        retryTracker.init();
        if (state == null) {
            state = new ScanState();
        }
        SettingsStore settings = SettingsStore.getInstance();
        String uuid = UUID.randomUUID().toString();
        // Reloads a block start persisted by an earlier instance, so a block outlives the scanner
        // that set it. A value of 0 or less leaves the fresh state unblocked.
        long blockedSince = settings.getLong("ULSETT_z41");
        if (blockedSince > 0) {
            state.blockedSince = blockedSince;
        }
        // UUID text is 8-4-4-4-12 hex groups, so its first 18 characters hold two hyphens;
        // removing them leaves 16 hex digits, giving "0000-" plus 16 characters.
        transactionId = "0000-" + uuid.substring(0, 18).replace("-", "");
        String str = "[MindScan] TransactionID: " + transactionId;
        if (str != null) {
            Logger.info("Ultralight", str);
        }
    }

    /**
     * Tell the MindScanner is started.
     */
    public final void setStarted(boolean flag) {
        state.started = flag;
    }

    /**
     * Query the Cloud
     *
     * @param sample the sample.
     * @param userScanListener the scan listener.
     * @param backoff Backoffstrategy to use.
     * @param nopacker Dont pack the buffer.
     * @param result Result.
     * @param idleScanProgress idle scan progres.
     * @param scanReason Scanreason.
     *
     * @return Scanstatus.
     */
    public final ScanLibrary.ScanStatus scan(Sample sample,
            ScanListener userScanListener, BackoffStrategy backoff, boolean nopacker,
            ScanResult result, long idleScanProgress, String scanReason) {
        // Stays UNKNOWN for any verdict string the switch does not list, and for TOO_LARGE or
        // MIND_OVERHEATED failures.
        ScanLibrary.ScanStatus status = ScanLibrary.ScanStatus.UNKNOWN;

        result.engine = Scanner.Detection.Engine.MIND;
        // Clears a cancel left from an earlier abort so this scan can run.
        setCancelled(false);
        totalRetryDelay = 0;
        // True only when the service replied successfully, required a skeleton APK, or reported
        // the idle size limit, so currentRequest holds a usable reply.
        boolean serverOk = performScan(sample, backoff, nopacker, result, idleScanProgress, scanReason);
        if (serverOk) {
            String sha1 = sample.getSha1();
            String scanResult = currentRequest.getScanResult();

            // Report the malware if found. Whitelisted is reported as clean.
            switch (scanResult) {
                // A clean verdict can carry a request for a skeleton APK or an idle size limit
                // flag. Either one replaces the clean status; without them the case falls through
                // to the whitelisted handling.
                case "clean":
                    if (currentRequest.isSkeletonRequired()) {
                        status = ScanLibrary.ScanStatus.USE_SKELETON;
                        break;
                    }
                    if (currentRequest.isIdleSizeLimitExceeded()) {
                        status = ScanLibrary.ScanStatus.IDLE_SCAN_SIZE_LIMIT_EXCEEDED;
                        result.reason = ScanResult.Reason.MIND_IDLE_SIZE_EXCEEDED;
                        break;
                    }
                    // fall through
                case "whitelisted":
                    status = ScanLibrary.ScanStatus.CLEAN;
                    result.category = ScanResult.Category.CLEAN;
                    result.reason = ScanResult.Reason.MIND_CLEAN;
                    break;
                case "grayware":
                case "suspected":
                    status = ScanLibrary.ScanStatus.INFECTED_PUA;
                    Scanner.reportDetection(userScanListener, sha1,
                            currentRequest != null ? currentRequest.getInfectionName() : null, false);
                    result.category = ScanResult.Category.PUA;
                    result.reason = ScanResult.Reason.MIND_DETECTION;
                    break;
                case "infected":
                    status = ScanLibrary.ScanStatus.INFECTED;
                    result.category = ScanResult.Category.MALWARE;
                    result.reason = ScanResult.Reason.MIND_DETECTION;
                    Scanner.reportDetection(userScanListener, sha1,
                            currentRequest != null ? currentRequest.getInfectionName() : null, true);
                    break;
            }

            // Failover replies are cached for a fixed 600, whatever the reply's own cache time.
            // Otherwise the request's cache time is used, and 0 means the verdict is not cached.
            int timeout = state.failover ? 600 : currentRequest.getCacheTime();
            if (scanResult.equals("whitelisted") && !state.failover) {
                int valueFromServer = ScanCache.getServerTtl(sample, 0);
                // A larger server TTL only extends a positive timeout. For example, a cache time
                // of 3600 and a server TTL of 86400 give 86400, while a cache time of 0 stays 0.
                if (valueFromServer > timeout && timeout > 0) {
                    timeout = valueFromServer;
                }
            }
            // An entry is cached whatever status was chosen, including UNKNOWN, as long as there
            // is a timeout and a SHA-1.
            if (timeout > 0 && !TextUtils.isEmpty(sha1)) {
                ScanCacheEntry data = ScanCacheEntry.create(sha1, timeout, status,
                        userScanListener.getScanType());
                this.retryTracker.add(data);
            }
        } else {
            // Cancellation is checked before lastResult, because an aborted scan may leave
            // lastResult at NO_ERROR.
            if (isCancelled()) {
                status = ScanLibrary.ScanStatus.CANCELLED;
            } else {
                // If the detect fails
                switch (lastResult) {
                    case AUTH_ERROR:
                        status = ScanLibrary.ScanStatus.EXPIRED;
                        break;
                    case AUTH_NETWORK_ERROR:
                        status = ScanLibrary.ScanStatus.AUTHENTICATION_ERROR;
                        break;
                    case TOO_LARGE:
                        result.reason = ScanResult.Reason.MIND_TOO_LARGE;
                        break;
                    case MIND_OVERHEATED:
                        break;
                    case NO_NETWORK:
                        status = ScanLibrary.ScanStatus.ERROR_NO_NETWORK;
                        break;
                    default:
                        status = ScanLibrary.ScanStatus.ERROR;
                        break;
                }
            }
        }
        return status;
    }

    /**
     * Try to notify the listener if needed.
     *
     * @param result the scan result.
     */
    public final void notifyListener( ScanResult result ) {
        if ( environment instanceof MindResultListener ) {
            ( (MindResultListener)environment ).onResult( result );
        }
    }

    /**
     * Runs the request and retry loop and returns true only when the reply can be turned into a
     * verdict. Every false return leaves the reason in lastResult, or the cancel flag set.
     */
    private boolean performScan(Sample sample, BackoffStrategy backoff, boolean nopacker,
                ScanResult result, long idleScanProgres, String scanReason) {
        try {
            NetworkMonitor nw = NetworkMonitor.getInstance();
            JSONObject info;
            // Gather information about the sample
            if (state.failover) {
                // Failover sends only minimal sample info and restarts its per-scan attempt and
                // error counters.
                info = SampleInfo.minimal(sample);
                state.failoverAttempts = 0;
                state.failoverErrors = 0;
            } else {
                info = SampleInfo.full(sample, scanReason);
            }
            String userAgent = UserAgent.get(ScanLibrary.getContext());
            // Wait before the one auth retry, doubled once it has been used.
            int delay = 2000;
            int authRetries = 0;
            boolean retry = true;

            while (retry) {
                // Cleared on every pass so that a failure reason never carries over from an
                // earlier attempt.
                lastResult = ScanFailure.NO_ERROR;
                String sha1 = sample.getSha1();
                // The retry tracker can refuse a SHA-1 that failed recently. The loop then stops
                // without a network call and scan leaves the status UNKNOWN.
                if (!this.retryTracker.isAllowed(sha1)) {
                    lastResult = ScanFailure.MIND_OVERHEATED;
                    return false;
                }

                if (isCancelled()) {
                    return false;
                }

                MindRequest.Status handler;
                int code;
                long retryDelay;
                if (nw.isConnected(ScanLibrary.getContext())) {
                    // Holds the instance monitor while the request is built and sent, so abort and
                    // getRequestId never see a half-assigned currentRequest.
                    synchronized (this) {
                        String t = "fso_rest";
                        String failureRetry = "0";
                        // The X-Failure-Retry header carries the failover error count in failover,
                        // and the consecutive backend failure count otherwise.
                        if (state.failover) {
                            t = "fsmind_failover";
                            failureRetry = Integer.toString(state.failoverErrors);
                        } else {
                            failureRetry = Integer.toString(state.consecutiveFailures);
                        }
                        String url = environment.getUrl("scan", t);
                        StringBuilder urlSb = new StringBuilder(url);
                        Map<String, String> params = environment.getUrlParameters("scan", t);
                        // True only when no environment parameters were appended; appendNoPacker
                        // receives it so it can add its flag correctly.
                        boolean lastParameter = true;
                        if (params != null && params.size() > 0) {
                            lastParameter = false;
                            MindEnvironment.appendParameters(urlSb, params, true);
                        }
                        if (nopacker) {
                            MindEnvironment.appendNoPacker(urlSb, lastParameter);
                        }

                        URL service = new URL(urlSb.toString());
                        Map<String, String> headers = environment.getHeaders("scan", t);
                        // Produces, for example, "<transactionId>-0003" when transactionCount is
                        // 3.
                        headers.put("X-Transaction", String.format(Locale.ENGLISH, "%s-%04d", transactionId, transactionCount));
                        headers.put("X-Failure-Retry", failureRetry);
                        HttpConnection connectionHandle =
                                HttpConnector.open(service, headers, userAgent);
                        currentRequest = new MindRequest(connectionHandle);
                        // Add the idle scan progress to the request info.
                        if (idleScanProgres > 0 && info != null) {
                            try {
                                info.put("idle_scan_progress", idleScanProgres);
                            } catch (JSONException e) {
                            }
                        }
                        // Update the retry policy state if doing failover
                        if (state.failover) {
                            // Counted and attached before send, so the request carries this
                            // attempt in its state.
                            state.failoverAttempts++;
                            currentRequest.setState(state);
                        }
                        handler = currentRequest.send(sample, info);
                        code = currentRequest.getResponseCode();
                        retryDelay = currentRequest.getRetryDelay();
                        // Reset the accumulated retry delay after a positive reply
                        if (currentRequest.isPositiveReply()) {
                            totalRetryDelay = 0;
                        } else {
                            totalRetryDelay += currentRequest.getElapsedDelay();
                        }

                        // Update the state if used
                        if (state.failover) {
                            state.lastStatus = handler.toString();
                            state.verdict = currentRequest.getScanResult();
                        }
                        // Attached again after send, so the request's state includes the verdict
                        // and status just recorded.
                        currentRequest.setState(state);

                        // Update the result acquired
                        MindStatus.Result mindScanResult =
                                MindStatus.Result.ERROR;
                        // OK, SKELETON_APK_REQUIRED and IDLE_SCAN_SIZE_LIMIT_EXCEEDED count as
                        // success and READ_TIMEOUT as timeout; every other status stays ERROR.
                        switch (handler) {
                            case SKELETON_APK_REQUIRED:
                            case IDLE_SCAN_SIZE_LIMIT_EXCEEDED:
                            case OK:
                                mindScanResult = MindStatus.Result.SUCCESS;
                                break;
                            case READ_TIMEOUT:
                                mindScanResult = MindStatus.Result.TIMEOUT;
                                break;
                        }
                        // Details are created on the first pass and updated on later retries, so
                        // they describe the latest attempt.
                        if (result.mindDetails == null) {
                            result.mindDetails = new MindScanDetails(mindScanResult,
                                    currentRequest, sample);
                        } else {
                            result.mindDetails.update(mindScanResult, currentRequest, sample);
                        }

                        String verdict = currentRequest.getScanResult();
                        if (verdict.isEmpty()) {
                            verdict = "unknown";
                        }
                        String infectionName = currentRequest.getInfectionName();
                        if (infectionName == null) {
                            infectionName = "none";
                        }
                        String hash = sample.getSha1();
                        Logger.info("Ultralight", "[MindScan] Status: " + handler
                                + " (ScanResult: " + verdict + ")" + " (Infection: " + infectionName + ")"
                                + " (ScanReason: " + scanReason + ")"
                                + " (SHA1: " + hash + ")"
                                + " (FailOver: " + state.failover + ")");

                        // Only logged when verbose debugging is on. It reports the started flag of
                        // the state attached to the request as 1 or 0.
                        String failOverStatusMsg = String.format(Locale.ENGLISH, "FailOver set in report: %d", currentRequest.getState().started ? 1 : 0);
                        if (DebugConfig.verbose) {
                            Logger.debug("Ultralight", failOverStatusMsg );
                        }
                    }
                } else {
                    // With no connectivity, no request is made and the retry delay and code are
                    // set to -1. The backoff is given a short next delay of 100.
                    handler = MindRequest.Status.CANT_CONNECT;
                    String error = "[MindScan] Error: " + handler + " (" + sample.getSha1() + ")";
                    if (error != null) {
                        Logger.info("Ultralight", error);
                    }
                    if (backoff != null) {
                      backoff.setNextDelay(100);
                    }
                    retryDelay = -1;
                    code = -1;
                }

                // An OK reply with any code other than 5xx, 401 or 429 ends the loop with no
                // retry. A 2xx code succeeds, while 404 fails with NO_ERROR and scan turns that
                // into ERROR. An OK reply with 503 goes on to the server error handling below.
                if (handler == MindRequest.Status.OK && (code < 500 || code >= 600)
                        && code != 401 && code != 429) {
                    if (code >= 200 && code < 300) {
                        return true;
                    }
                    // 413 makes scan set the MIND_TOO_LARGE reason while the status stays UNKNOWN.
                    if (code == 413) {
                        lastResult = ScanFailure.TOO_LARGE;
                    }
                    this.retryTracker.markFailed(sample.getSha1());
                    return false;
                }

                // Skeleton APK: the request was prepared successfully, so only the transaction is incremented.
                if (handler == MindRequest.Status.SKELETON_APK_REQUIRED) {
                    // A skeleton APK is required, so the next scan sends the next transaction
                    // number, for example -0000 and then -0001.
                    transactionCount++;
                    return true;
                } else if (handler == MindRequest.Status.IDLE_SCAN_SIZE_LIMIT_EXCEEDED) {
                    return true;
                } else if (handler == MindRequest.Status.CANCELLED) {
                    // These early returns skip the transaction reset at the end of the method,
                    // except NO_CONTENT, which resets it itself.
                    return false;
                } else if (handler == MindRequest.Status.NO_CONTENT && code == -1) {
                    // Response was empty with no status code.
                    transactionCount = 0;
                    return false;
                }

                // Timeouts, unexpected closes, malformed replies and any 5xx code mark the SHA-1
                // as failed in the retry tracker and set SERVER_ERROR.
                if (handler == MindRequest.Status.READ_TIMEOUT ||
                        handler == MindRequest.Status.UNEXPECTED_CLOSE ||
                        handler == MindRequest.Status.MALFORMED_REPLY || ( code >= 500 && code < 600 ) ) {
                    this.retryTracker.markFailed(sample.getSha1());
                    lastResult = ScanFailure.SERVER_ERROR;

                    if ( code >= 500 && code < 600 ) {
                      if (state.failover) {
                        // Failover failed
                        state.failoverErrors++;
                        state.lastStatus = handler.toString();
                      } else {
                        // Three 503 replies in a row take the count to 1, 2 and then 3. At 3 the
                        // scanner starts a block now, enters failover, records "503" and stores
                        // the block start. isMindAvailable then reports false for 5 to 10 minutes.
                        state.consecutiveFailures++;
                        // Before failing over check for number of consecutive failures
                        if (state.consecutiveFailures > 2) {
                            state.blockedSince = System.currentTimeMillis();
                            if (state != null) {
                                state.failover = true;
                            }
                            state.lastErrorCode = String.valueOf(code);
                            SettingsStore.getInstance().putLong("ULSETT_z41",
                              state.blockedSince);
                        }
                      }
                    } else {
                      // consecutive failures only care about backend.
                      // Clean that on any other error
                      state.consecutiveFailures = 0;
                    }
                } else if (handler == MindRequest.Status.CANT_CONNECT && !nw.isConnected(ScanLibrary.getContext())) {
                    // Only reached when the device still reports no connection after the attempt.
                    Logger.info("Ultralight", "[MindScan] No network available, setting fail result as NO_NETWORK");
                    lastResult = ScanFailure.NO_NETWORK;
                }

                // Without an enabled backoff the loop ends after one attempt. The strategy is kept
                // in a field so that abort can cancel its wait.
                if (backoff != null && backoff.isEnabled()) {
                    this.backoff = backoff;
                    if (code == 401) {
                        lastResult = ScanFailure.AUTH_ERROR;
                        // A 401 invalidates the cached token. The first such reply with no server
                        // retry delay waits once, using the 2000 delay, and then leaves the loop
                        // because retry is false; scan reports EXPIRED.
                        environment.invalidateToken();
                        if (authRetries == 0 && retryDelay <= 0) {
                            this.backoff.setNextDelay(delay);
                            delay <<= 1;
                            this.backoff.waitForRetry();
                            retry = false;
                            authRetries = 1;
                            continue;
                        }
                    }
                    // A retry delay sent by the server replaces the backoff's own next delay.
                    if (retryDelay > 0) {
                        this.backoff.setNextDelay(retryDelay);
                    }
                    // waitForRetry decides whether the loop goes on. Another pass needs failover
                    // or at most two consecutive backend failures.
                    retry = this.backoff.waitForRetry();
                    // Failover bypasses the consecutive failures limit
                    if (state.failover || state.consecutiveFailures <= 2) {
                        continue;
                    }
                }
                retry = false;
            }
        } catch (NoTokenException e) {
            // No token gives AUTH_ERROR (EXPIRED), and an authentication failure gives
            // AUTH_NETWORK_ERROR. A malformed URL leaves NO_ERROR, which scan reports as ERROR.
            lastResult = ScanFailure.AUTH_ERROR;
        } catch (AuthenticationException e) {
            lastResult = ScanFailure.AUTH_NETWORK_ERROR;
        } catch (MalformedURLException e) {
        }

        // Reached only when the loop ends or one of the caught exceptions occurs; the early
        // returns inside the loop skip it.
        transactionCount = 0; // Reset the transaction count if scan does not succeed
        return false;
    }

    /**
     * Set whether the ongoing scan is cancelled.
     *
     * @param cancelled cancelled or not.
     */
    private synchronized void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Fetch whether the ongoing scan is cancelled.
     *
     * @return cancelled or not.
     */
    private synchronized boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Check whether we are doing failover.
     *
     * @return If the MindScanner is in failover state.
     */
    public final boolean isFailover() {
        // Reports failover only after setStarted(true); before that it is always false.
        return state.started ? state.failover : false;
    }

    /**
     * Get the delay retry.
     *
     * @return The delay in miliseconds.
     */
    public final long getTotalRetryDelay() {
        return totalRetryDelay;
    }

    /**
     * Checks if General error is server error.
     *
     * @return true if the last failure was a server error.
     */
    public final boolean isServerError() {
        return lastResult == ScanFailure.SERVER_ERROR;
    }

    /**
     * Helper method to get the request_id of the last scan.
     *
     * @return returns request_id of the last scan
     */
    public final String getRequestId() {
        synchronized (this) {
            // Returns null before the first request; otherwise it gives the id from the latest
            // attempt, even a failed one.
            return (currentRequest == null) ? null : currentRequest.getRequestId();
        }
    }

    /**
     * Checks if Mind scans are allowed.
     *
     * @return true if no block is set or the block has expired.
     */
    public final boolean isMindAvailable() {
        if (state.blockedSince > 0) {
            long curTime = System.currentTimeMillis();
            // The check is strict: with blockedSince T and blockDuration 450000, scans are allowed
            // again only once the clock passes T + 450000 ms.
            return curTime > state.blockedSince + state.blockDuration;
        } else {
          return true;
        }
    }
}
