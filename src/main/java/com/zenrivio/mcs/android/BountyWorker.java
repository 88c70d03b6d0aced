/*
 * Runs one background upload of queued bounty records as a WorkManager job. It reads a database
 * path, server settings, flags and network timeouts from the job's input Data, opens an Mcs
 * session with them, calls uploadBounty, then closes the session. The outcome becomes a
 * WorkManager result: retry when the upload throws, failure carrying the error code under
 * KEY_FAILURE_ERROR when opening or closing throws, and success otherwise.
 */
package com.zenrivio.mcs.android;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenrivio.mcs.McsBase;
import com.zenrivio.mcs.McsException;
import com.zenrivio.mcs.McsParameter;
import com.zenrivio.mcs.McsProperty;

public class BountyWorker extends Worker {

    /**
     * Input Data keys that the code scheduling this worker must use; the suffix gives the type
     * expected, while the numeric ones are read with getLong.
     */
    final static String KEY_MCS_PARAMETER_DATABASE_STR                 = "MCS_PARAM_DATABASE";
    final static String KEY_MCS_PARAMETER_BOUNTY_ENABLE_LOG_OF_AUTO_UPLOAD_INT = "MCS_PARAM_ENABLE_LOG_OF_AUTO_UPLOAD";
    final static String KEY_MCS_PROPERTY_CLIENT_UUID_STR               = "MCS_PROP_CLIENT_UUID" ;
    final static String KEY_MCS_PROPERTY_BOUNTY_SERVER_URL_STR         = "MCS_PROP_BOUNTY_SERVER_URL";
    final static String KEY_MCS_PROPERTY_BOUNTY_SERVER_APP_KEY_STR     = "MCS_PROP_BOUNTY_SERVER_APP_KEY";
    final static String KEY_MCS_PROPERTY_BOUNTY_SERVER_SHARED_KEY_STR  = "MCS_PROP_BOUNTY_SERVER_SHARED_KEY";
    final static String KEY_MCS_PROPERTY_BOUNTY_CAN_USE_CAVE_BOUNTY_INT = "MCS_PROP_CAN_USE_CAVE_BOUNTY" ;
    final static String KEY_MCS_PROPERTY_BOUNTY_APPROVAL_OF_USERS_TO_UPLOAD_INT = "MCS_PROP_APPROVAL_OF_USERS_TO_UPLOAD";
    final static String KEY_MCS_PROPERTY_NETWORK_TIMEOUT_CONNECT_INT   = "MCS_PROP_NETWORK_TIMEOUT_CONNECT";
    final static String KEY_MCS_PROPERTY_NETWORK_TIMEOUT_RECEIVE_INT   = "MCS_PROP_NETWORK_TIMEOUT_RECEIVE";
    final static String KEY_MCS_PROPERTY_NETWORK_TIMEOUT_SEND_INT      = "MCS_PROP_NETWORK_TIMEOUT_SEND";

    /**
     * Output Data key under which a failure result stores the McsException error code.
     */
    final static String KEY_FAILURE_ERROR = "FAILURE_ERROR";

    private static final String TAG = "McsBountyWorker";

    private final Context mContext;

    public BountyWorker(@NonNull Context context,
                        @NonNull WorkerParameters params) {
        super(context, params);
        mContext = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        /**
         * Database path for the Bounty engine
         */
        final String database = getInputData().getString(KEY_MCS_PARAMETER_DATABASE_STR);

        /**
         * Client UUID
         */
        final String clientUuid = getInputData().getString(KEY_MCS_PROPERTY_CLIENT_UUID_STR);

        /**
         * Bounty server URL for network communication
         */
        final String serverUrl = getInputData().getString(KEY_MCS_PROPERTY_BOUNTY_SERVER_URL_STR);

        /**
         * Bounty server application-key
         */
        final String serverAppKey = getInputData().getString(KEY_MCS_PROPERTY_BOUNTY_SERVER_APP_KEY_STR);

        /**
         * Bounty server shared-key
         */
        final String serverSharedKey = getInputData().getString(KEY_MCS_PROPERTY_BOUNTY_SERVER_SHARED_KEY_STR);

        /**
         * Whether cave bounty can be used
         */
        final long canUseCaveBounty = getInputData().getLong(KEY_MCS_PROPERTY_BOUNTY_CAN_USE_CAVE_BOUNTY_INT, 0);

        /**
         * Approval of users to upload Bounty records
         */
        final long approvalOfUsersToUpload = getInputData().getLong(KEY_MCS_PROPERTY_BOUNTY_APPROVAL_OF_USERS_TO_UPLOAD_INT, 0);

        /**
         * Timeout value for connection handshake
         */
        final long timeoutConnect = getInputData().getLong(KEY_MCS_PROPERTY_NETWORK_TIMEOUT_CONNECT_INT, 0);

        /**
         * Timeout value for receiving data
         */
        final long timeoutReceive = getInputData().getLong(KEY_MCS_PROPERTY_NETWORK_TIMEOUT_RECEIVE_INT, 0);

        /**
         * Timeout value for sending data
         */
        final long timeoutSend = getInputData().getLong(KEY_MCS_PROPERTY_NETWORK_TIMEOUT_SEND_INT, 0);

        /**
         * Whether the upload result is logged (non-zero : enable, 0 : disable)
         */
        final long enableLogOfAutoUpload = getInputData().getLong(KEY_MCS_PARAMETER_BOUNTY_ENABLE_LOG_OF_AUTO_UPLOAD_INT, 0);

        // Stays null when the database path is missing or construction throws, which skips the
        // upload and close entirely.
        Mcs mcs = null;
        boolean needToRetry = false;
        int lastError = 0;

        // Without a database path no session is opened and lastError stays 0, so the job ends as
        // success.
        if (database != null) {
            McsParameter[] params = new McsParameter[]{
                    new McsParameter(33, true),
                    new McsParameter(1, database)
            };

            // Properties are keyed by numeric ids given as strings; string values that are absent
            // from the input are passed on as null.
            McsProperty.Set props = new McsProperty.Set();
            props.set("403", new McsProperty(clientUuid));
            props.set("8500", new McsProperty(serverUrl));
            props.set("8501", new McsProperty(serverAppKey));
            props.set("8502", new McsProperty(serverSharedKey));
            props.set("8504", new McsProperty(canUseCaveBounty));
            props.set("8505", new McsProperty(approvalOfUsersToUpload));
            // Timeouts are set only when positive, so a missing key (read as 0) leaves that
            // property unset.
            if (timeoutConnect > 0) props.set("2001", new McsProperty(timeoutConnect));
            if (timeoutReceive > 0) props.set("2002", new McsProperty(timeoutReceive));
            if (timeoutSend > 0)    props.set("2003", new McsProperty(timeoutSend));

            try {
                mcs = new Mcs(mContext, params, props);
            } catch (McsException e) {
                lastError = e.getError();
            }
        }

        if (mcs != null) {
            try {
                McsBase.BountyResult result = mcs.uploadBounty();
                if (enableLogOfAutoUpload != 0 && result != null) {
                    Log.d(TAG, "Status=" + result.getStatus() + ", NumInQueue=" + result.getNumInQueue() + ", NumUrlGenerated=" + result.getNumUrlGenerated() + ", NumUploaded=" + result.getNumUploaded());
                }
            } catch (McsException e) {
                // A failed upload asks WorkManager to run the job again rather than report
                // failure.
                needToRetry = true;
            }

            // Close runs even after a failed upload so the session is always released once it has
            // been opened.
            try {
                mcs.close();
            } catch (McsException e) {
                // A close error overwrites any earlier lastError, but it cannot outrank a pending
                // retry.
                lastError = e.getError();
            }
        }

        // Retry is checked first: if the upload throws and close then fails with error 5, the job
        // is retried, not failed.
        if (needToRetry)              return Result.retry();
        if (lastError != 0)  return Result.failure(new Data.Builder().putInt(KEY_FAILURE_ERROR, lastError).build());
        return Result.success();
    }
}
