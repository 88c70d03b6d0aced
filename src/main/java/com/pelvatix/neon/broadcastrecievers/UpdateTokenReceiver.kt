/*
 * Refreshes an access token for a third-party security service when a matching broadcast arrives,
 * running the work on an IO coroutine so the main thread is not blocked. The handler checks two
 * things in order: a stored device ID, then in-memory credentials on AuthManager. It then requests
 * a provider token with the user's mdn and passes that token to refreshToken. Each stage's outcome
 * is logged through LoggerUtils and Timber, and AuthManager.authenticated is updated from the
 * getToken result. If the activity context is available, one specific getToken error triggers a UI
 * action instead.
 */
package com.pelvatix.neon.broadcastrecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.info
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.completion.GenericCompletion
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdateTokenReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "UpdateTokenReceiver"
        /**
         * The action is matched with contains, not equality, so any action string that includes
         * this text, in this exact spelling, starts the refresh.
         */
        const val UPDATE_AUTHORIZATION_TOKEN = "UpdateAuthoriztionToken"
    }
    override fun onReceive(context: Context, intent: Intent) {
        // This is non-null only when the receiver was handed a NeonMainActivity context, and it is
        // used solely to run the error action in the 40413 branch; with any other context that
        // action is skipped.
        val activity = context as? NeonMainActivity
        context.apply {
            val action = intent.action
            if (action?.contains(UPDATE_AUTHORIZATION_TOKEN) == true) {
                logMcafeeReceiverInfo(context,"Received Mcafee broadcast to refresh the token")
                Timber.tag(TAG).d("Received action: $action")
                // A new scope is created for each broadcast, and each early return only ends this
                // coroutine; onReceive itself has already returned by then.
                CoroutineScope(Dispatchers.IO).launch {
                    val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()
                    val unifiedDigitalSecureImpl = UnifiedDigitalSecureImpl.getInstance()
                    // The device ID check runs before the credentials check, so an unenrolled
                    // device logs error 1190 even when credentials are also missing.
                    val deviceId = LocalDataStore.getInstance(context)
                        .getString(Constants.DEVICE_ID)
                    // Make sure the device is enrolled
                    if (deviceId.isNullOrEmpty()) {
                        Timber.tag(TAG).e("Device not registered")
                        LoggerUtils.logNeonError("ERROR","1190","Device not registered", LoggerUtils.getLocation(TAG,"onReceive"),context)
                        return@launch
                    }
                    logMcafeeReceiverInfo(context,"has device ID - $deviceId")

                    // This is read once when the coroutine starts; a later change to the
                    // credentials does not affect this run.
                    val authenticated = AuthManager.credentials
                    // Make sure the user was authenticated and has credentials
                    if (!authenticated) {
                        Timber.tag(TAG).e("User has no credentials")
                        LoggerUtils.logNeonError("ERROR","1189","User not authenticated", LoggerUtils.getLocation(TAG,"onReceive"),context)
                        return@launch
                    }

                    logMcafeeReceiverInfo(context,"User has auth credentials calling getToken API")

                    // Make a getToken API call
                    unifiedInfraServicesImpl.getToken(
                        AuthManager.mdn.orEmpty(), "mcafee"
                    ) { completion ->
                        when (completion) {
                            is ApiCompletion.Success<*> -> {
                                // A non-String payload becomes null here and falls through to the
                                // 1184 empty-token branch.
                                val mcToke =
                                    completion.data as? String
                                // Authenticated is set to true on any successful response, even
                                // when the token is null or empty and no refresh follows.
                                AuthManager.authenticated.set(true)
                                // Only the last 10 characters are logged: a 32-character token
                                // logs characters 23 to 32, and a token of 10 characters or fewer
                                // is logged in full.
                                logMcafeeReceiverInfo(context,"getToken success ${mcToke?.takeLast(10)}")
                                if (!mcToke.isNullOrEmpty()) {
                                    LoggerUtils.log("INFO", "1138","tpd-mcafee-getToken, last 10 mcToke: ${mcToke.takeLast(10)}", LoggerUtils.getLocation(TAG, "getToken"), context)
                                    Timber.d(
                                        "UpdateTokenReceiver getTokenForRefreshToken success last 10 mcToke: ${
                                            mcToke.takeLast(
                                                10
                                            )
                                        }"
                                    )

                                    logMcafeeReceiverInfo(context,"calling mcafee refreshToken API")

                                    // refreshToken is only reached with a non-empty token from
                                    // getToken, so the two calls are strictly sequential and a
                                    // getToken failure never triggers a refresh.
                                    unifiedDigitalSecureImpl.refreshToken(
                                        mcToke
                                    ) { result ->
                                        when (result) {
                                            is GenericCompletion.Error<*> -> {
                                                logMcafeeReceiverInfo(context,"refreshToken error ${result.error}")
                                                Timber.d(
                                                    "UpdateTokenReceiver refreshToken failed"
                                                )
                                                    error("1143","mcafee-refreshToken ${result.error}, last 10 mcToke: ${mcToke.takeLast(10)}" )
                                            }

                                            is GenericCompletion.Success<*> -> {
                                                logMcafeeReceiverInfo(context,"refreshToken success ${result.data }")
                                                LoggerUtils.log("INFO", "1142", "mcafee-refreshToken ${result.data}, last 10 mcToke: ${mcToke.takeLast(10)}", LoggerUtils.getLocation(TAG, "refreshToken"), context)
                                                Timber.d(
                                                    "UpdateTokenReceiver refreshToken success"
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    // Empty or non-string success payloads end here without a
                                    // refresh and without resetting the authenticated flag.
                                    LoggerUtils.logNeonError("ERROR","1184","tpd-mcafee-getToken null/empty",
                                        LoggerUtils.getLocation(TAG, "getToken"), context)
                                }
                            }

                            is ApiCompletion.Error<*> -> {
                                // This check comes before the 403 check, and return@getToken skips
                                // it, so the 40413 case never resets authenticated and never logs
                                // error 1139.
                                if (completion.error.toString().contains("40413")) {
                                    info("1140","UpdateTokenReceiver-getToken-${completion.error}, proceeding to handle customerRefId mismatch flow, displaying invalid_customer_action.")
                                    Timber.tag(TAG).d("getToken error: ${completion.error}, proceeding to handle customerRefId mismatch flow, displaying invalid_customer_action.")
                                    // No fallback exists when activity is null, so outside
                                    // NeonMainActivity this case only logs.
                                    activity?.let { mActivity ->
                                        mActivity.executeActionId("hm_invalid_customer_action")}
                                    return@getToken
                                }else {
                                    // Matching is a substring test on the error's text, so any
                                    // message that contains 403 anywhere clears the authenticated
                                    // flag before error 1139 is logged.
                                    if (completion.error.toString().contains("403")) {
                                        AuthManager.authenticated.set(false)
                                    }
                                    Timber.tag(TAG)
                                        .e("getToken error: ${completion.error}")
                                    error("1139","UpdateTokenReceiver-getToken-${completion.error}" )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Every call logs at INFO with the location fixed to onReceive, even when called from the
     * getToken or refreshToken callbacks; callers here never override the default code 10001.
     */
    private fun logMcafeeReceiverInfo(
        context: Context,
        message: String,
        code: String = "10001"
    ){
        LoggerUtils.log("INFO", code, message, LoggerUtils.getLocation(TAG, "onReceive"), context)
    }
}
