/*
 * Handles the result of a push notification token request. Success logs the response code at
 * verbose level and then runs the optional onSuccess action. Failure only logs the error message.
 */
package com.instabug.library.user.handlepushtoken

import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.networkv2.request.Request
import com.instabug.library.util.InstabugSDKLogger

internal class PushTokenCallback(
    private val onSuccess: Runnable?
) : Request.Callbacks<RequestResponse, Throwable> {

    override fun onSucceeded(responseBody: RequestResponse?) {
        val message = "Push Notification Token Send successfully ${responseBody!!.responseCode}"
        InstabugSDKLogger.v("IBG-Core", message)
        // Runs only on success, after logging.
        onSuccess?.run()
    }

    override fun onFailed(e: Throwable?) {
        val message = "Push Notification Token failed to send ${e!!.message}"
        InstabugSDKLogger.e("IBG-Core", message)
    }
}
