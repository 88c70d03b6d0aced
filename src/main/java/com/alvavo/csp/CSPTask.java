package com.alvavo.csp;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.csp.common.api.ConnectionResult;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener;
import com.zenrivio.csp.common.interfaces.IResult;
import com.zenrivio.csp.common.interfaces.IResultCallback;
import com.zenrivio.csp.core.CoreAPI;

/**
 * The class runs CSP core and CDC tasks.
 * 
 */
public abstract class CSPTask<T extends IResult> implements
        IResultCallback<T> , IServiceConnectionListener {

    private static final String TAG = "CSPTask";

    /** The client. */
    private CspApiClient mClient = null;

    /** The context. */
    private final Context mContext;

    /**
     * Constructs CSPTask with a specified context.
     * 
     * @param context
     *            The application context
     */
    public CSPTask(final Context context) {
        // Only the application context is kept, so a task never holds on to an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * By default, the CSP core API is used. Sub-classes can use this
     * function to add more APIs.
     * 
     * @param builder
     *            The builder used to access CSP.
     */
    protected void addRequiredAPI(final CspApiClient.Builder builder) {
        builder.addAPI(CoreAPI.CORE_API_INSTANCE);
    }

    /**
     * Prepare CSP parameters and send the request to CSP.
     * 
     * @param client
     *            A client object with the possibility to access the core
     *            and/or CDC APIs.
     * @return T The response received
     */
    protected abstract T doAction(CspApiClient client);

    /**
     * Executes the task.
     */
    public final void execute() {
        // Connecting is asynchronous; work continues in onSuccess, and any exception during setup
        // ends the task with a null result.
        try {
            final CspApiClient.Builder builder = new CspApiClient.Builder(mContext);
            addRequiredAPI(builder);
            builder.addServiceConnectionListener(this);
            mClient = builder.build();
            mClient.connect();
        } catch (final Exception e) {
            Logger.debug(TAG, "execute()", e);
            onTaskFinished(null);
        }
    }

    /**
     * Returns application context.
     * 
     * @return The application context
     */
    protected final Context getApplicationContext() {
        return mContext;
    }

    @Override
    public final void onFailure(final ConnectionResult status) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onFailure(" + status.getStatusCode() + ")");
        }
    }

    @Override
    public final void onResult(final T result) {
        // The if has no braces, so only the logging is conditional; onTaskFinished and disconnect
        // always run.
        if (Logger.isLoggable(TAG, 3))
            if (result.getStatus().isSuccess()) {
                Logger.debug(TAG, "onResult(true)");
            } else {
                Logger.debug(TAG, "onResult(false) = "
                        + result.getErrorInfo().getErrorDescription());
            }

        onTaskFinished(result);
        mClient.disconnect();
    }

    /**
     * Called when the task finishes. Sub-classes can use this function to do
     * post-processing.
     * 
     * @param bbr
     *            An object containing the response. This would be null if the
     *            task fails.
     */
    protected void onTaskFinished(final T bbr) {
    }

    public final void onStop(final ConnectionResult status) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onStop(" + status.getStatusCode() + ")");
        }
    }

    @Override
    public final void onSuccess(final ConnectionResult status) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "onSuccess(" + status.getStatusCode() + ")");
        }
        // Only status code 0 runs doAction; any other code in onSuccess leaves the task without
        // onTaskFinished and without disconnecting.
        if (status.getStatusCode() == ConnectionResult.CONNECT_SUCCESSFUL) {
            try {
                final T result = doAction(mClient);
                if (result != null) {
                    // A non-null result finishes later via onResult, which both calls
                    // onTaskFinished and disconnects.
                    result.setResultCallback(this);
                    return;
                }
            } catch (final Exception e) {
                Logger.warn(TAG, "doAction()", e);
            }
            // A null result or thrown exception disconnects first, then reports null to the
            // subclass.
            mClient.disconnect();
            onTaskFinished(null);
        }
    }
}
