/*
 * Fetches tokens for an event through the WSG runner and reacts to token error codes. It retries
 * SSO for two codes and reports any other code in the result properties as dvAccountStatusCode.
 * handleEventInternal first sets androidContext and ssoTokenManager from the bundle context, then
 * hands off by connection type.
 */
package com.torsavio.android.sync.service.impl.handler

import android.content.Context
import com.torsavio.android.exceptions.SyncPlatformServiceException
import com.torsavio.android.sync.utils.SsoTokenManager
import com.torsavio.dsp.framework.ServiceReference
import com.torsavio.dsp.service.event.Event
import com.minonia.android.nabretrofit.model.accounttokens.Tokens

class TvTokenHandler : TokenHandler() {
    private val LOG_TAG = "TvTokenHandler"
    /**
     * Only read, as 1 > retry, to decide whether doActionBasedOnError waits before retrying.
     */
    private var retry: Int = 0

    @Throws(SyncPlatformServiceException::class)
    override fun handleEventInternal(event: Event, ref: ServiceReference?) {
        androidContext = bundleContext.getService(Context::class.java.name) as Context
        ssoTokenManager = SsoTokenManager.getInstance(androidContext, log, encryption)
        doActionBasedOnConnectionType(event, connectionType)
    }

    override fun getTokens(event: Event) {
        log.d(LOG_TAG, "getTokens")
        val wsgResult = eventRunner.executeWsgEvent(event, 30)
        // A blocked account writes its status code to the result properties. Otherwise the Tokens
        // go into the event's own properties under tokenResultObj.
        setEventPropsWithTokens(event, wsgResult as Tokens)
        val result = event.result
        // Copies the operation result from the event's result onto the event itself.
        event.setOperationResult(result.operationResult)

    }

    private fun setEventPropsWithTokens(event: Event, wsgResult: Tokens) {
        log.d(LOG_TAG, "getTVTokens: setEventPropsWithTokens")
        if (isDVAccountBlocked(wsgResult)) {
            sendErrorResponse(event, wsgResult.status.code)
        } else {
            val props = event.properties
            props["tokenResultObj"] = wsgResult
        }
    }

    fun sendErrorResponse(event: Event, errorCode: Int) {
        log.d(LOG_TAG, " getTVTokens: sendErrorResponse")
        val props = event.result.properties
        props.put("dvAccountStatusCode", errorCode)
    }

    @Throws(SyncPlatformServiceException::class)
    override fun doActionBasedOnError(errorCode: Int, event: Event) {
        log.d(LOG_TAG, "TokenError: %d", errorCode)
        // The failure is recorded before branching, so every error code, whether handled or not,
        // goes through updateSsoTokenFailure.
        updateSsoTokenFailure(event, errorCode)
        when (errorCode) {
            // 10019 and 10018 both retry SSO, with true and false respectively; any other code is
            // only reported.
            10019 -> retrySSO(true, event)
            10018 -> {
                // Wait a minute before the first retry
                if (1 > retry) {
                    try {
                        Thread.sleep(60000L)
                    } catch (e: InterruptedException) {
                        log.e(LOG_TAG, "InterruptedException: %s", e.message)
                    }

                }
                retrySSO(false, event)
            }
            else -> sendErrorResponse(event, errorCode)
        }
    }

}
