/*
 * Handles the results of a login-token query made through TokenLoginClient. A successful token is
 * Base64-encoded, stored in BaseUtils.loginToken and returned, while a failure code becomes a
 * logged error result. Each callback calls the caller's completion lambda once and writes one log
 * entry through the instance's UnifiedLoggerImpl. Log entries carry BaseUtils.MDN, which this
 * class never sets; it holds whatever was last stored there, such as by
 * IdentityLoginClientImpl.onIdentityResult.
 */
package com.pelvatix.uafidentity.eap

import android.content.Context
import com.pelvatix.uafidentity.utils.BaseUtils
import com.pelvatix.uafidentity.utils.IdentityResult
import com.pelvatix.uaflogger.UnifiedLoggerImpl
import kotlin.text.Charsets

class TokenLoginClientImpl : TokenLoginClient.ILoginClientReceiver {

    /**
     * Both callbacks share this logger, one per receiver instance.
     */
    private val unifiedLoggerImpl = UnifiedLoggerImpl()

    /**
     * A null result falls back to an empty string, as does a null token if its type allows one.
     * This path therefore still stores a value and reports success rather than an error.
     */
    override fun onTokenResult(
        context: Context,
        result: TokenLoginClient.TokenQueryData?,
        completion: (IdentityResult) -> Unit
    ) {
        // Takes the UTF-8 bytes of the token and encodes them as Base64 without line breaks, so
        // token "ab" gives "YWI=".
        val loginToken = android.util.Base64.encode(
            (result?.token ?: "").toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP
        )
        // Stored before the log and the completion, so code that reads BaseUtils.loginToken after
        // completion sees this result. The same string is what completion receives.
        BaseUtils.loginToken = loginToken.toString(Charsets.UTF_8)
        // MDN here is whatever BaseUtils held before this call, since this path never sets it.
        unifiedLoggerImpl.log(
            context,
            BaseUtils.requestTime(),
            "release",
            "Info",
            "onTokenResult Success",
            "Identity",
            BaseUtils.MDN,
            BaseUtils.deviceMetaData()
        )
        completion(IdentityResult.success(BaseUtils.loginToken))
    }

    /**
     * Status is nullable here, unlike in IdentityLoginClientImpl. A null status matches none of
     * the named branches and takes the else branch. Each named code logs at level Error and
     * completes with the same "getLoginToken Error - ..." text, so failure gives "getLoginToken
     * Error - failure".
     */
    override fun onErrorResult(
        context: Context,
        status: TokenLoginClient.ResultCode?,
        ex: Throwable?,
        completion: (IdentityResult) -> Unit
    ) {
        when (status) {
            TokenLoginClient.ResultCode.rogueEngineInstalled -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getLoginToken Error - rogueEngineInstalled",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getLoginToken Error - rogueEngineInstalled"))
            }
            TokenLoginClient.ResultCode.engineNotInstalled -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getLoginToken Error - engineNotInstalled",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getLoginToken Error - engineNotInstalled"))
            }
            TokenLoginClient.ResultCode.failure -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getLoginToken Error - failure",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getLoginToken Error - failure"))
            }
            TokenLoginClient.ResultCode.securityException -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getLoginToken Error - securityException",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getLoginToken Error - securityException"))
            }
            TokenLoginClient.ResultCode.timeout -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getLoginToken Error - timeout",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getLoginToken Error - timeout"))
            }
            TokenLoginClient.ResultCode.waitingOnObserver -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getLoginToken Error - waitingOnObserver",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getLoginToken Error - waitingOnObserver"))
            }
            TokenLoginClient.ResultCode.deviceNotCapable -> {
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getLoginToken Error - deviceNotCapable",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getLoginToken Error - deviceNotCapable"))
            }
            else -> {
                // Covers null and any code not named above, so completion is still called once,
                // with the generic message.
                unifiedLoggerImpl.log(
                    context,
                    BaseUtils.requestTime(),
                    "release",
                    "Error",
                    "getLoginToken Error - Default Error",
                    "Identity",
                    BaseUtils.MDN,
                    BaseUtils.deviceMetaData()
                )
                completion(IdentityResult.error("getLoginToken Error - Default Error"))
            }
        }
    }
}
