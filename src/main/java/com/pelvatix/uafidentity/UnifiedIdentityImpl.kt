/*
 * Implements UnifiedIdentity by handing each call to a helper. Login tokens go through
 * TokenLoginClient after package and version checks. SPC tokens go through a client from
 * TokenClientFactory, XMDN through the network authentication manager, and PIN calls through
 * MEClient. Most results reach the caller through the passed completion lambda, but the SPC path
 * reports through the caller's ICallback.
 */
package com.pelvatix.uafidentity

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import com.pelvatix.loginengine.clientsdk.ITokenClient
import com.pelvatix.loginengine.clientsdk.factory.TokenClientFactory
import com.pelvatix.uafidentity.athm.data.NetworkAuthenticationManagerImpl
import com.pelvatix.uafidentity.eap.IdentityLoginClient
import com.pelvatix.uafidentity.eap.IdentityLoginClientImpl
import com.pelvatix.uafidentity.eap.TokenLoginClient
import com.pelvatix.uafidentity.eap.TokenLoginClientImpl
import com.pelvatix.uafidentity.meToken.MEClient
import com.pelvatix.uafidentity.utils.BaseUtils
import com.pelvatix.uafidentity.utils.IdentityResult
import java.util.UUID

class UnifiedIdentityImpl : UnifiedIdentity {

    companion object {
        /**
         * Passed to sendGetTokenRequest: 25000 ms, which is 25 seconds.
         */
        private const val TIMEOUT_MS = 25000L
    }

    /**
     * getIdentityToken reaches this through a safe call, so the query is skipped while it is null.
     */
    private var loginClient: IdentityLoginClient? = null
    /**
     * A new instance is made for each uncached login request and handed to TokenLoginClient as its
     * logic. Because it is lateinit, reading it before that path runs throws.
     */
    private lateinit var loginClientImpl: TokenLoginClientImpl
    private var tokenLoginClient: TokenLoginClient? = null

    private lateinit var identityLoginClientImpl: IdentityLoginClientImpl

    private var networkAuthenticationManagerImpl = NetworkAuthenticationManagerImpl()

    private var meClient = MEClient()

    override var response: MutableLiveData<String> = MutableLiveData("")

    override fun getIdentityToken(
        context: Context, clientID: String, completion: (response: IdentityResult) -> Unit
    ) {
        loginClient?.queryIdentityAsync()
    }

    override fun getLoginToken(
        context: Context, clientID: String, completion: (response: IdentityResult) -> Unit
    ) {
        val packageManager = context.packageManager
        // The token path needs the MVS package installed and the SSO package absent. Any other
        // combination is treated as BYOD.
        if (BaseUtils.isMVSApkInstalled(
                packageName = BaseUtils.MVS_PACKAGE_NAME,
                packageManager = packageManager
            ) && !BaseUtils.isMVSApkInstalled(
                packageName = BaseUtils.SSO_PACKAGE, packageManager = packageManager
            )
        ) {
            // If the MVS version fails the EAP check, the call ends with an error result and no
            // token query is made.
            if (!BaseUtils.checkMvsVersionForEap(context = context)) {
                return completion.invoke(
                    IdentityResult.error(
                        error = "getTokenLoginClient Failure - Old MVS version detected please update your MVS and retry"
                    )
                )
            } else if (BaseUtils.loginToken.isEmpty()) {
                // With no cached token, a new client pair is built and queried asynchronously. The
                // client is given completion directly, so the result comes back through it.
                loginClientImpl = TokenLoginClientImpl()
                tokenLoginClient = TokenLoginClient(context = context,
                    logicImpl = loginClientImpl,
                    completion = completion)
                tokenLoginClient?.queryTokenAsync()
            } else {
                // A non-empty cached BaseUtils.loginToken is returned at once, with no query.
                completion.invoke(IdentityResult.success(data = BaseUtils.loginToken))
            }
        } else {
            // The shared BYOD flag is set before the error is reported, so other readers of
            // BaseUtils see it.
            BaseUtils.isDeviceBYOD = true
            return completion.invoke(
                IdentityResult.error(
                    error = "getTokenLoginClient Failure - BYOD detected"
                )
            )
        }

    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun getSPCToken(
        context: Context,
        clientID: String,
        subscriberId: Int?,
        mCallback: ITokenClient.ICallback
    ) {
        val tokenClientFactory = TokenClientFactory()
        val tokenClient = tokenClientFactory.getTokenClient(context, mCallback, subscriberId, null)

        // If the client already has an active request, it is cancelled before the new request
        // starts.
        if (tokenClient.hasActiveRequest()) {
            tokenClient.cancelRequest()
        }

        tokenClient.sendGetTokenRequest(TIMEOUT_MS)    // Start the async request.


    }

    override suspend fun getXMDN(
        context: Context, authUrl: String, correlationID: UUID,
        completion: (response: IdentityResult) -> Unit
    ) {
        // Passes the arguments through unchanged. The manager reports the result through
        // completion.
        networkAuthenticationManagerImpl.startSessionNetworkCall(
            context = context,
            authUrl = authUrl,
            correlationID = correlationID,
            completion = completion)
    }

    override fun meGetPin(
        context: Context, mdn: String, smsPreFix: String,
        completion: (response: IdentityResult) -> Unit
    ) {
        meClient.meGetPin(context, mdn, smsPreFix, completion)
    }

    override fun meValidatePin(
        context: Context, mdn: String, mePin: String,
        completion: (response: IdentityResult) -> Unit
    ) {
        meClient.meValidatePin(context, mdn, mePin, completion)
    }

    /**
     * This handler is separate from the callback that getSPCToken receives. It logs each outcome
     * and writes only non-null tokens into response. Setting LiveData.value must happen on the
     * main thread.
     */
    private val mCallback: ITokenClient.ICallback = object : ITokenClient.ICallback {
        override fun onTokenSuccess(token: String?, requestId: Int) {
            println("Identity:".plus(token))
            token?.let { response.value = it }
        }

        override fun onTimeout() {
            println("Identity:".plus("  timeOut"))
        }

        override fun onError(errorCode: Int, description: String?) {
            println("Identity:".plus("$errorCode $description"))
        }

        override fun onInvalidateSuccess() {
            Log.i("Example", "token invalidate successful.")
        }

    }


}
