package com.pelvatix.loginenginesvc.clientsdk.internal;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for simple client "operations" (a client request with exactly one JSON response).
 */
public abstract class AutoBindLoginSvcClient extends LoginSvcClientBase {
    /**
     * Guards one operation at a time per client: sendRequest binds, handleBind sends the request,
     * and each outcome clears the active handler and unbinds.
     */
    private static final String TAG = "";
    private static final boolean DBG = false;
    public static final int ERROR_OP_IN_PROGRESS = 401;

    /**
     * Default for whether {@link #sendRequest(long, OperationHandler)} ignores overlapping requests.
     */
    public static final boolean IGNORE_OVERLAPPING_REQUESTS_DEFAULT = false;

    protected Integer mTargetSubscriptionId;

    // these values are only valid for the lifetime of one operation
    private long mTimeoutMs = -1L;
    private long mStartTime = -1L;
    private boolean mIgnoreOverlappingRequests = IGNORE_OVERLAPPING_REQUESTS_DEFAULT;

    /**
     * non-null if operation is in progress
     */
    private OperationHandler mActiveOperationHandler = null;

    public AutoBindLoginSvcClient(Context ctx, Integer targetSubId, Looper looper) {
        super(ctx, looper);
        mTargetSubscriptionId = targetSubId;
    }

    /**
     * Milliseconds left in the operation's time budget, or -1 if none was recorded or the clock is
     * behind the start; for example a 5000 ms budget started 1200 ms ago leaves 3800.
     */
    private long getRemainingTimeout() {
        if (mStartTime < 0 || mTimeoutMs < 0) {
            return -1L;
        }
        long now = SystemClock.elapsedRealtime();
        if (now < mStartTime) {
            // clock is behind the recorded start; treat the operation as timed out
            return -1L;
        }
        return mTimeoutMs - (now - mStartTime);
    }

    /**
     * Cancels pending bind and/or operation.
     */
    public synchronized void cancelRequest() {
        // The handler is cleared before it is cancelled, so a callback arriving during cancel sees
        // no active operation.
        cancelBind();
        OperationHandler handler = mActiveOperationHandler;
        mActiveOperationHandler = null;
        if (handler != null) {
            handler.cancel();
        }
        unbind();
    }

    /**
     * Creates an operation handler that unbinds, clears the active operation and forwards
     * results to this client's handler methods.
     *
     * @see #handleError(int, String, Throwable)
     * @see #handleResponse(String, JSONObject)
     * @see #handleTimeout()
     */
    public OperationHandler getOperationHandler(String operationName) {
        return new OperationHandler(this, operationName) {
            @Override
            public void handleError(int errorCode, String message, Throwable error) {
                // An overlap error is raised for the new handler while another operation runs; it
                // must not clear the active handler or unbind the running one.
                if (ERROR_OP_IN_PROGRESS == errorCode && mIgnoreOverlappingRequests) {
                    return;
                }

                if (errorCode != ERROR_OP_IN_PROGRESS) {
                    AutoBindLoginSvcClient.this.unbind();
                    mActiveOperationHandler = null;
                }
                AutoBindLoginSvcClient.this.handleError(errorCode, message, error);
            }

            @Override
            public void handleResponse(JSONObject response) {
                mActiveOperationHandler = null;
                AutoBindLoginSvcClient.this.unbind();
                AutoBindLoginSvcClient.this.handleResponse(getOperationName(), response);
            }

            @Override
            public void handleTimeout() {
                AutoBindLoginSvcClient.this.unbind();
                mActiveOperationHandler = null;
                AutoBindLoginSvcClient.this.handleTimeout();
            }
        };
    }

    @Override
    public void handleBind() {
        // A bind finishing with no active operation (for example after cancelRequest) is simply
        // dropped.
        OperationHandler handler = mActiveOperationHandler;
        if (handler == null) {
            cancelRequest();
            return;
        }
        long remainingTime = getRemainingTimeout();
        // The bind used up the whole budget, so the request is not sent.
        if (remainingTime < 0) {
            cancelRequest();
            // report the timeout to the client asynchronously
            mHandler.post(this::handleTimeout);
            return;
        }

        try {
            JSONObject request = buildJsonRequest(handler.getOperationName(), mTargetSubscriptionId);
            performServiceRequest(request, remainingTime, handler);
        } catch (JSONException err) {
            // A failure to build the request surfaces as an unchecked exception from the bind
            // callback.
            throw new IllegalArgumentException("error serializing request to JSON", err);
        }
    }

    @Override
    public void handleBindError(int errorCode, String message) {
        mActiveOperationHandler = null;
        // Reported through mHandler's looper rather than from within the bind callback.
        mHandler.post(() -> handleError(errorCode, message, null));
    }

    public abstract void handleError(int errorCode, String message, Throwable error);

    public abstract void handleResponse(String operationName, JSONObject response);

    public abstract void handleTimeout();

    public boolean hasActiveRequest() {
        return mActiveOperationHandler != null;
    }

    /**
     * Starts the given operation by binding to the service.
     * If an operation is already active, the new handler receives {@link #ERROR_OP_IN_PROGRESS}.
     *
     * @param timeoutMs >= 0
     */
    public synchronized void sendRequest(long timeoutMs, OperationHandler handler) {
        OperationHandler activeHandler = mActiveOperationHandler;
        if (activeHandler != null) {
            // this handler could be for the same op
            mHandler.post(() -> handler.handleError(ERROR_OP_IN_PROGRESS, "active operation detected (" + activeHandler.getOperationName() + ")", null));
            return;
        }
        mActiveOperationHandler = handler;
        mTimeoutMs = timeoutMs;
        // Elapsed realtime keeps advancing during sleep and is not affected by wall-clock changes.
        mStartTime = SystemClock.elapsedRealtime();

        handler.reset();

        // the bind itself is limited to at most 2 seconds
        long initialBindTimeout = Math.min(timeoutMs, 2000L);
        startBind(initialBindTimeout);
    }

    /**
     * If true, {@link #ERROR_OP_IN_PROGRESS} errors caused by overlapping requests are not reported.
     */
    public void setIgnoreOverlappingRequests(boolean yes) {
        mIgnoreOverlappingRequests = yes;
    }

    /**
     * Sets the subscription ID sent with requests.
     */
    public void setTargetSubscriptionId(Integer subId) {
        mTargetSubscriptionId = subId;
    }
}
