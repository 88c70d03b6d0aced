/*
 * Adds retries based on HTTP status on top of the connection-level retries, only for requests
 * whose "nrp#http_retry_enabled" header is "true". intercept first gets a response through the
 * parent's retry loop. processRequest then checks the status. A 503 without Retry-After waits with
 * exponential backoff and jitter. A 503, or a 408 with Retry-After, waits for the header's delay.
 * Other codes in the session's retry list get one immediate resend. Each wait-and-retry recurses
 * with tryCount + 1 until isRetryingToContinue refuses, and then a MAX_RETRY_ERROR IOException is
 * thrown.
 */
package com.minonia.android.network.fallback;

import com.minonia.android.network.core.NetworkSession;
import com.minonia.android.network.core.OkHttpSession;
import com.minonia.android.network.utils.NetworkLogger;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import okhttp3.Request;
import okhttp3.Response;

public class FallbackHttpRetryInterceptor extends FallbackConnectionRetryInterceptor {

    private static final String TAG = "FallbackHttpRetryInterceptor";

    private static final int DEFAULT_HTTP_RETRY_MAX_COUNT = 2;

    private static final double BASE = 2.0;

    private static final int MAX_RANDOM = 1001;

    private static final int MAX_RETRY_MILLI_SECONDS = 16000;

    private final Random random = new Random();

    /**
     * @param networkLogger  The logger
     * @param networkSession The network session to provide information about the network.
     * @param okHttpSession  The okHttp session to provide information about the http session to the core module.
     */
    public FallbackHttpRetryInterceptor(final NetworkLogger networkLogger, final NetworkSession networkSession, final OkHttpSession okHttpSession) {
        super(networkLogger, networkSession, okHttpSession);
    }

    /**
     * Backoff uses exponential seconds plus jitter. Otherwise the delay comes from the Retry-After
     * header.
     */
    private long calculateDelay(final boolean backoffCondition, final int tryCount, final Response response) {
        log.d(TAG, " calculateDelay ");
        long retryDelay;
        if (backoffCondition) {
            retryDelay = generateDelay(calculateDelaySeconds(tryCount));
        } else {
            retryDelay = getRetryAfterMillis(response.header("Retry-After"));
        }
        return retryDelay;
    }

    /**
     * The header is read either as integer seconds ("5" gives 5000 ms) or as an HTTP date, giving
     * the milliseconds until that time, which is negative if the date is past. A null, empty or
     * unparseable value gives 0.
     */
    private long getRetryAfterMillis(final String str) {
        log.d(TAG, " getRetryAfterMillis ", str);
        long difference = 0;
        if (null != str && !str.isEmpty()) {
            try {
                difference = Integer.parseInt(str) * 1000;
            } catch (final java.lang.NumberFormatException e) {
                try {
                    final long now = System.currentTimeMillis();
                    final Calendar cal = Calendar.getInstance();
                    final String D_FORMAT = "EEE, dd MMM yyyy HH:mm:ss zzz";
                    final SimpleDateFormat dateFormatter = new SimpleDateFormat(D_FORMAT);
                    Date date = dateFormatter.parse(str);
                    cal.setTime(date);
                    final long retryTime = cal.getTimeInMillis();
                    difference = retryTime - now;
                } catch (final ParseException ex) {
                    // unparseable date: no delay
                }
            }
        } else {
            difference = 0;
        }
        return difference;
    }

    private boolean isMaxRetry(final int retryCount) {
        // The limit is reached when retryCount is at least the limit. For example, with a limit of
        // 3, retryCount 3 stops.
        return okHttpSession.getHttpRetryLimit() <= retryCount;
    }

    private boolean isResponseToRetryAfter(final Response response) {
        // A 503 always qualifies. A 408 qualifies only with a Retry-After header.
        return 503 == response.code() || (408 == response.code() && null != response.header("Retry-After")) ? true : false;
    }

    public long calculateDelaySeconds(final int tryCount) {
        final double power = Math.pow(BASE, tryCount);
        // The initial delay is cut to whole seconds, then multiplied by 2^tryCount. For example,
        // 1500 ms gives 1 s, so tryCount 1 gives 2 s and tryCount 3 gives 8 s.
        return (okHttpSession.getHttpRetryInitialDelay() / 1000L * ((int) power));
    }

    public long generateDelay(final long retryDelay) {
        // Converts seconds to milliseconds and adds 0 to 1000 ms of random jitter. For example, 2
        // s becomes 2000 to 3000 ms.
        return retryDelay * 1000 + random.nextInt(MAX_RANDOM);
    }

    @Override
    public Response intercept(final Chain chain) throws IOException {
        final Request originalRequest = chain.request();
        log.d(TAG, " HttpRetryInterceptor invoked");
        final String property = originalRequest.header("nrp#http_retry_enabled");
        // Only the exact value "true" enables status retries. Any other request gets the parent's
        // behaviour alone.
        final boolean retryFlag = "true".equals(property);
        if (retryFlag) {
            try {
                final Request queryRequest = originalRequest.newBuilder().removeHeader("nrp#http_retry_enabled").build();
                final Response response = super.intercept(chain);
                // The first status-based retry counts as tryCount 1.
                return processRequest(queryRequest, chain, response, 1);
            } catch (final InterruptedException e) {
                throw new IOException(e.toString());
            }
        }
        return super.intercept(chain);
    }

    public boolean isAuthenticationError(final Response response) {
        return 401 == response.code();
    }

    public boolean isRetryableError(final Response response) {
        // A null retry-code list leaves only the 503 and 408 rules. processRequest excludes 401
        // even if it is listed.
        return (isResponseToRetryAfter(response) || ((null != okHttpSession.getHttpRetryErrorCodes()) &&
                okHttpSession.getHttpRetryErrorCodes().contains(response.code()))) ? true : false;
    }

    public boolean isRetryingToContinue(final long retryDelay, final int retryCount, final boolean retryValFlag) {
        log.d(TAG, " isRetryingToContinue retryAfterMillis : %d ", retryCount);
        // On the backoff path, only the configured limit applies, so a limit below 1 stops at
        // once.
        if (retryValFlag) {
            return !isMaxRetry(retryCount);
        } else if (1 > okHttpSession.getHttpRetryLimit()) {
            return !((MAX_RETRY_MILLI_SECONDS < retryDelay) || (DEFAULT_HTTP_RETRY_MAX_COUNT <= retryCount));
        } else {
            return !((MAX_RETRY_MILLI_SECONDS < retryDelay) || isMaxRetry(retryCount));
        }
    }

    public Response processRequest(final Request request, final Chain chain, final Response response, final int tryCount)
            throws IOException, InterruptedException {
        log.d(TAG, " processRequest invoked ");
        boolean backoffCondition = false;
        Request exceptionRequest = request;
        // A 401 is never retried here, even when it is in the retry-code list.
        if (!response.isSuccessful() && !isAuthenticationError(response) && isRetryableError(response)) {
            // The latest response's request is preferred, so the resend matches what was last
            // sent.
            if (null != response.request()) {
                exceptionRequest = response.request();
                log.d(TAG, "Taking request from latest response: %s", exceptionRequest.toString());
            }
            if (503 == response.code() && null == response.header("Retry-After")) {
                backoffCondition = true;
            } else if (!isResponseToRetryAfter(response)) {
                return proceedRequest(chain, exceptionRequest);
            }
            final long retryDelay = calculateDelay(backoffCondition, tryCount, response);
            // The limit and delay are checked before sleeping, so an over-limit retry fails
            // without waiting.
            if (!isRetryingToContinue(retryDelay, tryCount, backoffCondition)) {
                throw new IOException(MAX_RETRY_ERROR + exceptionRequest.url());
            }
            final Response retryResponse = retryRequest(exceptionRequest, chain, retryDelay);
            // Each recursion raises tryCount, so the limit checks above end the chain.
            return processRequest(exceptionRequest, chain, retryResponse, tryCount + 1);
        }
        log.d(TAG, response.toString());
        return response;
    }

    public Response retryRequest(final Request request, final Chain chain, final long retryDelay)
            throws IOException, InterruptedException {
        // The resend goes straight through proceedRequest. It gets neither the parent's connection
        // retries nor its network precondition checks.
        sleep(retryDelay);
        return proceedRequest(chain, request);
    }
}
