package com.alvavo.csp;

import android.content.Context;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.result.ResultCallback;
import com.zenrivio.csp.core.CspCore;
import com.zenrivio.csp.core.result.TokenResult;

/**
 * Forwards the getToken result to the caller's callback; the callback gets null when connecting or
 * the call fails.
 */
public class CSPGetTokenTask extends CSPTask<TokenResult> {

    String mParams;
    ResultCallback mCallback;

    private static final String TAG = CSPGetTokenTask.class.getSimpleName();

    public CSPGetTokenTask(Context context, String params, ResultCallback callBack) {
        super(context);
        mParams = params;
        mCallback = callBack;
    }

    @Override
    protected TokenResult doAction(CspApiClient client) {
        TokenResult tokenResult = (TokenResult) CspCore.CoreApi.getToken(client, mParams);
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG,
                    "onTaskFinished() = "
                            + (tokenResult != null && tokenResult.getStatus().isSuccess()));
        }

        return tokenResult;
    }

    @Override
    protected void onTaskFinished(TokenResult result) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG,
                    "onTaskFinished() = "
                            + (result != null && result.getStatus().isSuccess()));
        }
        
        // Pass the result to the callback
        if (mCallback != null) {
            // The callback runs before CSPTask disconnects the client.
            mCallback.onResult(result);
        }
    }
}
