/*
 * Fetches security tokens using caller-supplied params and hands the result to the caller's
 * callback. CSPTask calls onTaskFinished with null when client setup, connection or the call
 * itself fails, so the callback can receive null.
 */
package com.alvavo.csp;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.interfaces.IResultCallback;
import com.zenrivio.csp.core.CoreAPI;
import com.zenrivio.csp.core.result.SecurityTokensResult;

public class CSPGetTokenTask extends CSPTask<SecurityTokensResult> {

    String mParams;
    IResultCallback mCallback;

    private static final String TAG = CSPGetTokenTask.class.getSimpleName();

    public CSPGetTokenTask(Context context, String params, IResultCallback callBack) {
        super(context);
        mParams = params;
        mCallback = callBack;
    }

    @Override
    protected SecurityTokensResult doAction(CspApiClient client) {
        // CSPTask registers itself as this result's callback, and onTaskFinished runs when the
        // result completes.
        SecurityTokensResult tokenResult = (SecurityTokensResult) CoreAPI.SERVICES.getTokens(client, mParams);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG,
                    "onTaskFinished() = "
                            + (tokenResult != null && tokenResult.getStatus().isSuccess()));
        }

        return tokenResult;
    }

    @Override
    protected void onTaskFinished(SecurityTokensResult result) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG,
                    "onTaskFinished() = "
                            + (result != null && result.getStatus().isSuccess()));
        }
        
        // Pass the result to the callback
        if (mCallback != null) {
            // The callback can receive null. With no callback the result is dropped after logging.
            mCallback.onResult(result);
        }
    }
}
