package com.pelvatix.neon.authentication

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.loginengine.clientsdk.ITokenClient
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.uafidentity.utils.IdentityResult
import java.util.UUID
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Authentication Manager (AM). This is a singleton object in charge of authentication related operations
 * through flows.
 *
 *  - Triggers Identity to fetch XMDN or SPC and delivers the result as an [AuthenticationState].
 *
 *  - Clears stored L2 tokens when new XMDN or SPC credentials are received.
 */
object AuthManager {

    /**
     * Gets SPC token from Identity.
     */
    fun fetchSPC(deviceMdn: String): Flow<AuthenticationState> = callbackFlow {

        // Captured once when the flow is collected, so every callback below reports elapsed time
        // from the moment collection started.
        val startTime = System.currentTimeMillis()

        val iCallback = object : ITokenClient.ICallback {

            override fun onTokenSuccess(p0: String?, p1: Int) {
                val timeMeasurement = System.currentTimeMillis() - startTime
                val msg = "SPC onTokenSuccess - p1: ${p1}"
                // A success callback with a null or empty token is treated as a failure, so
                // collectors never receive SPC credentials without a token.
                if (p0.isNullOrEmpty()) {
                    trySend(AuthenticationState.NotAuthenticated.Error(
                        "SPC onTokenSuccess but no token received"
                    ))
                    Timber.tag("AuthManager").e("SPC onTokenSuccess but no token received")
                    addPendingLog(false, "10051", "SPC no token error, took $timeMeasurement milliseconds")
                } else {
                    // Stored L2 tokens are cleared before the new SPC state is sent, so a
                    // collector reacting to it never sees stale L2 tokens.
                    L2LoginAuthManager.clearL2AuthTokens()
                    trySend(AuthenticationState.CredentialsReceived.SPC(deviceMdn, p0))
                    Timber.tag("AuthManager").d(msg)
                    addPendingLog(true, "10050", "SPC success, took $timeMeasurement milliseconds")
                }
                // Every callback path sends exactly one state and then closes, so the flow emits a
                // single value and completes.
                close()
            }

            // The first parameter is an error code and the second a message; both are kept in the
            // emitted error text.
            override fun onError(p0: Int, p1: String) {
                val timeMeasurement = System.currentTimeMillis() - startTime
                val msg = "SPC onError - p0: ${p0} - p1: $p1"
                trySend(AuthenticationState.NotAuthenticated.Error(msg))
                Timber.tag("AuthManager").e(msg)
                addPendingLog(false, "10052", "SPC error, took $timeMeasurement milliseconds")
                close()
            }

            override fun onTimeout() {
                val timeMeasurement = System.currentTimeMillis() - startTime
                trySend(AuthenticationState.NotAuthenticated.Error("SPC onTimeout"))
                Timber.tag("AuthManager").e("SPC onTimeout")
                addPendingLog(false, "10053", "SPC timeout error, took $timeMeasurement milliseconds")
                close()
            }

            // Invalidation is reported as no credentials rather than an error, and is logged as a
            // success.
            override fun onInvalidateSuccess() {
                val timeMeasurement = System.currentTimeMillis() - startTime
                val msg = "SPC onInvalidateSuccess"
                trySend(AuthenticationState.NotAuthenticated.NoCredentials)
                Timber.tag("AuthManager").d(msg)
                addPendingLog(true, "10054", "SPC invalidation, took $timeMeasurement milliseconds")
                close()
            }
        }

        val dataStoreInstance: LocalDataStore = LocalDataStore.getInstance(NeonApplication.appContext)
        // The stored subscription id is passed to Identity as the site id.
        val siteId = dataStoreInstance.getInt(Constants.PREF_SUB_ID)

        identityImpl.getSPCToken(
            NeonApplication.appContext,
            "Unified-App",
            siteId,
            iCallback
        )
        // Keeps the flow open until a callback calls close(); without it the callbackFlow would
        // end before Identity answers.
        awaitClose { Timber.tag("AuthManager").d("SPC fetch flow closed") }
    }

    /**
     * Gets XMDN token from Identity.
     *
     *
     * Final goal of this method is to get the xmdn and correlation id tokens
     */
    fun fetchXMDN(deviceMdn: String): Flow<AuthenticationState> = callbackFlow {
        val startTime = System.currentTimeMillis()

        val callback: (IdentityResult) -> Unit = { identityResult ->
            when (identityResult) {
                is IdentityResult.Success -> {
                    val msg = "getXMDN success"
                    // A result that is not a HashMap leaves resultMap null, which then follows the
                    // missing-values error path.
                    val resultMap = identityResult.data as? HashMap<*, *>

                    /**
                     * Use result xmdn string value and correlationID value from resultMap to make a usable object.
                     */
                    val extractedXMDNValue = resultMap?.get("xmdn") as? String
                    val extractedCorrelationIdValue = resultMap?.get("correlationID") as? String
                    val timeMeasurement = System.currentTimeMillis() - startTime
                    // Both xmdn and correlationID must be present and non-empty; if either is
                    // missing, no credentials are emitted.
                    if (extractedXMDNValue.isNullOrEmpty() || extractedCorrelationIdValue.isNullOrEmpty()) {
                        trySend(AuthenticationState.NotAuthenticated.Error("IdentityResult.Success but XMDN or correlationID are null or empty"))
                        Timber.tag("AuthManager").e("IdentityResult.Success but XMDN or correlationID are null or empty")
                        addPendingLog(false, "10061", "XMDN no token error, took $timeMeasurement milliseconds")
                    } else {
                        // Stored L2 tokens are cleared before the XMDN state is sent, the same
                        // ordering as the SPC path.
                        L2LoginAuthManager.clearL2AuthTokens()
                        trySend(
                            AuthenticationState.CredentialsReceived.XMDN(
                                deviceMdn,
                                extractedXMDNValue,
                                extractedCorrelationIdValue
                            )
                        )
                        Timber.tag("AuthManager").d(msg)
                        addPendingLog(true, "10060", "XMDN success, took $timeMeasurement milliseconds")
                    }
                    close()
                }

                is IdentityResult.Error -> {
                    val timeMeasurement = System.currentTimeMillis() - startTime
                    val errorMsg = "${identityResult.error}"
                    trySend(AuthenticationState.NotAuthenticated.Error(errorMsg))
                    Timber.tag("AuthManager").e(errorMsg)
                    addPendingLog(false, "10062", "XMDN error, took $timeMeasurement milliseconds")
                    close()
                }
            }
        }

        // A fresh random UUID is generated for every request, so repeated fetches never share one.
        identityImpl.getXMDN(
            NeonApplication.appContext,
            "https://auth.svcs.example:22790",
            UUID.randomUUID(),
            callback
        )

        awaitClose { Timber.tag("AuthManager").d("XMDN fetch flow closed") }
    }

    /**
     * Fetches xmdn as a suspend fun.
     */
    private suspend fun fetchFirstXmdn(deviceMdn: String): AuthenticationState {
        // first() cancels collection after the single emitted state, which runs the awaitClose
        // block.
        return fetchXMDN(deviceMdn).first()
    }
}
