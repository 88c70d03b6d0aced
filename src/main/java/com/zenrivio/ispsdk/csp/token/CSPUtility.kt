/*
 * Static entry points that create and start the app-info and token tasks, logging any exception
 * thrown while starting them rather than passing it on. Also performs a one-time CSP environment
 * setup.
 */
package com.zenrivio.ispsdk.csp.token

import android.content.Context
import com.zenrivio.android.debug.McLog
import com.zenrivio.csp.common.interfaces.IResultCallback
import com.zenrivio.csp.core.result.SecurityTokensResult
import com.zenrivio.csp.internal.base.utils.EnvUtils
import com.zenrivio.ispsdk.model.Callback

class CSPUtility {

    companion object {

        @Volatile
        private var environmentSet = false;
        private val TAG = "CSPUtility"

        fun getAppInfo(context: Context, affId: Int, callback: Callback<Any>) {
            try {
                CSPGetAppInfoTask(context, affId, callback).execute()
            } catch (e: Exception) {
                McLog.e(TAG, "Exception in starting CSPGetAppInfoTask thread", e)
            }
        }

        /**
         * aCallback may be null, in which case the token result is only logged by the task.
         */
        fun getToken(context: Context, jsonBody: String?, aCallback: IResultCallback<SecurityTokensResult>?) {
            McLog.d(TAG, "JSON used to retrieve Security headers: " + jsonBody)
            try {
                CSPGetTokenTask(context, jsonBody, aCallback).execute()
            } catch (e: Exception) {
                McLog.e(TAG, "Exception in starting CSPGetTokenTask thread", e)
            }
        }

        fun setupCSPEnvironment(context: Context, env: String) {
            // Only the first call in the process applies its env; later calls are ignored, even
            // when they pass another value.
            if (!environmentSet) {
                environmentSet = true
                McLog.d(TAG, "Environment URL: " + env)
                EnvUtils.setEnvironment(context, env, true);
            }
        }
    }
}
