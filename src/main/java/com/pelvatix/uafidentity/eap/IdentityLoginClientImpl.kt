/*
 * Handles the results of an identity query made through IdentityLoginClient. It configures the
 * client before the query. When a failure code arrives, it logs the failure and completes with an
 * error; otherwise it stores the returned subscriber values and completes with success. Each
 * callback calls the caller's completion lambda once and writes one log entry through the
 * instance's UnifiedLoggerImpl. The success path writes MDN, IMEI, IMSI and identityToken into
 * shared BaseUtils fields. Later log calls here and in TokenLoginClientImpl read BaseUtils.MDN
 * from those fields.
 */
package com.pelvatix.uafidentity.eap

import android.content.Context
import android.telephony.SubscriptionManager
import com.pelvatix.uafidentity.utils.BaseUtils
import com.pelvatix.uafidentity.utils.IdentityResult
import com.pelvatix.uaflogger.UnifiedLoggerImpl
import kotlin.text.Charsets

class IdentityLoginClientImpl : IdentityLoginClient.IdentityResultReceiver {
    /**
     * Both callbacks use this logger. Every call passes "release", a level, a message, the
     * "Identity" tag, BaseUtils.MDN and device metadata, in that order.
     */
    private val unifiedLoggerImpl = UnifiedLoggerImpl()

    /**
     * Applies fixed query settings to the client. Every call is a safe call, so a null client
     * leaves nothing set and nothing thrown. The target is whatever default subscription the
     * platform reports when this runs, and 20000 is handed to setTimeout as is.
     */
    fun advancedIdentitySettings(loginClient: IdentityLoginClient?) {
        loginClient?.setTargetSubscriptionId(SubscriptionManager.getDefaultSubscriptionId())
        loginClient?.setTimeout(20000)
        loginClient?.setInteractiveQuery(false)
        loginClient?.bypassDeviceFeatureCheck(false)
        loginClient?.bypassEnginePackageCheck(false)
        loginClient?.setObserveOnNullResult(true)
    }

    /**
     * Maps a failure code to one log entry at level Error and one error result that carries the
     * same text. For example, timeout gives "getIdentityToken Error - timeout" both in the log and
     * in IdentityResult.error.
     */
    override fun onErrorResult(
        context: Context,
        status: IdentityLoginClient.ResultCode,
        ex: Throwable?,
        completion: (IdentityResult) -> Unit
    ) {
        when (status) {
            IdentityLoginClient.ResultCode.rogueEngineInstalled -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getIdentityToken Error - rogueEngineInstalled",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getIdentityToken Error - rogueEngineInstalled"))
            }
            IdentityLoginClient.ResultCode.engineNotInstalled -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getIdentityToken Error - engineNotInstalled",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getIdentityToken Error - engineNotInstalled"))
            }
            IdentityLoginClient.ResultCode.failure -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getIdentityToken Error - failure",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getIdentityToken Error - failure"))
            }
            IdentityLoginClient.ResultCode.securityException -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getIdentityToken Error - securityException",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getIdentityToken Error - securityException"))
            }
            IdentityLoginClient.ResultCode.timeout -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getIdentityToken Error - timeout",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getIdentityToken Error - timeout"))
            }
            IdentityLoginClient.ResultCode.waitingOnObserver -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getIdentityToken Error - waitingOnObserver",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getIdentityToken Error - waitingOnObserver"))
            }
            IdentityLoginClient.ResultCode.deviceNotCapable -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getIdentityToken Error - deviceNotCapable",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getIdentityToken Error - deviceNotCapable"))
            }
            else -> {
                // Reached by any code not named above, so a new ResultCode value still completes
                // the caller, with the generic message.
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getIdentityToken Error - Default Error",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getIdentityToken Error - Default Error"))
            }
        }
    }

    override fun onIdentityResult(
        context: Context,
        idenResult: IdentityLoginClient.IdenResultData,
        completion: (IdentityResult) -> Unit
    ) {
            // Drops the first two characters of the returned MDN, so "15551234567" becomes
            // "551234567". An mdn shorter than two characters makes substring throw before any
            // field is set or completion is called.
            BaseUtils.MDN = idenResult.mdn.substring(2)
            BaseUtils.IMEI = idenResult.imei
            BaseUtils.IMSI = idenResult.imsi
            // Encodes the trimmed MDN followed by the raw token as UTF-8 bytes, then as Base64
            // without line breaks. MDN "55" with token "ab" gives "55ab" and then "NTVhYg==".
            BaseUtils.identityToken = android.util.Base64.encode(
                (BaseUtils.MDN + idenResult.token).toByteArray(Charsets.UTF_8),
                android.util.Base64.NO_WRAP
            ).toString(Charsets.UTF_8)
            // Runs only after the four BaseUtils assignments above, and its value is what the
            // caller receives on success.
            val resultData = BaseUtils.getValuesFromIdentity()
            // Logged after the update, so this entry carries the trimmed MDN from this result.
            unifiedLoggerImpl.log(
                context,
                BaseUtils.requestTime(),
                "release",
                "Info",
                "onIdentityResult Success",
                "Identity",
                BaseUtils.MDN,
                BaseUtils.deviceMetaData()
            )
           completion(IdentityResult.success(resultData))
    }
}
