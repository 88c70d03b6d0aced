/*
 * Obtains a token and correlation ID by sending an authorize GET request once a cellular client
 * reports that it has started, then turns the response into a result. startSessionNetworkCall
 * creates the client and registers a callback. When the client reports that it has started, the
 * callback builds the headers and a path carrying the state parameter, sends the request on an IO
 * coroutine, and passes the response to handleResponse. Each failure path logs a numbered code
 * through log and reports an error through the same completion function. The result arrives
 * through that function rather than as a return value.
 */
package com.pelvatix.uafidentity.athm.data

import android.content.Context
import android.net.Uri
import com.pelvatix.uafidentity.athm.cellular.CellularCallback
import com.pelvatix.uafidentity.athm.cellular.CellularClient
import com.pelvatix.uafidentity.athm.cellular.CellularError
import com.pelvatix.uafidentity.utils.IdentityResult
import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uaflogger.UnifiedLoggerImpl
import java.util.UUID
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class NetworkAuthenticationManagerImpl {
     /**
      * One logger and one network helper are shared by every call on this instance.
      */
     private val unifiedLoggerImpl = UnifiedLoggerImpl()
     val unifiedNetworkImpl = UnifiedInfraNetworkImpl()

    /**
     * Each call starts a new IO coroutine that nobody waits for, so a log entry may be written
     * after completion has already run; the attribute map is always empty.
     */
    fun log(code: String, message: String, type: String = "error") {
        CoroutineScope(Dispatchers.IO).launch { unifiedLoggerImpl.log(type, code, message, mutableMapOf()) }
    }

    /**
     * Each branch calls completion exactly once. Success yields a map with the keys "xmdn" and
     * "correlationID".
     */
    fun handleResponse(response: Response<String>, completion: (IdentityResult) -> Unit) {
        // A redirect is not a successful response, so its details arrive with an error body.
        if (response.errorBody() == null) {
            log("11002", "Identity - Xmdn Failure - Missing response")
            completion(IdentityResult.error("Xmdn Failure - Missing response"))
        } else if (response.code() == 302) {
            // The token comes back as a query parameter of the redirect location.
            val uri = Uri.parse(response.headers()["location"].toString())
            // For a location such as "...?ath-m=abc" the token is "abc". A missing parameter
            // becomes an empty string, which ends in the 11006 branch.
            val xMdnToken: String = uri.getQueryParameter("ath-m") ?: "";
            val correlationID = (response.headers()["x-correlator"].toString())

            // The error markers are checked as substrings before the success test, so a token that
            // contains "error-KM-402" fails even when a correlation ID is present.
            if (xMdnToken.contains("error-Ath-m-401")) {
                log(
                    "11003", "Identity - Xmdn Failure - 401 XHeader"
                )
                completion(IdentityResult.error("Xmdn Failure - 401 XHeader"))
            } else if (xMdnToken.contains("error-KM-402")) {
                log(
                    "11004",
                    "Identity - Xmdn Failure - 402 Key Manager"
                )
                completion(IdentityResult.error("Xmdn Failure - 402 Key Manager"))
            } else if (xMdnToken.contains("error-Mbee-403")) {
                log(
                    "11005",
                    "Identity - Xmdn Failure - 403 MBEE"
                )
                completion(IdentityResult.error("Xmdn Failure - 403 MBEE"))
            } else if (xMdnToken.isNotEmpty() && correlationID.isNotEmpty()) {
                val postDataParams = hashMapOf<String, String>(
                    "xmdn" to xMdnToken, "correlationID" to correlationID
                )
                completion(IdentityResult.success(postDataParams))
            } else if (xMdnToken.isEmpty()) {
                log(
                    "11006",
                    "Identity - xmdn token is empty"
                )
                completion(IdentityResult.error("handleResponse - xmdn token is empty"))
            } else if (correlationID.isEmpty()) {
                log(
                    "11009",
                    "Identity - xmdn - correlationID is empty"
                )
                completion(IdentityResult.error("handleResponse - xmdn - correlationID is empty"))
            }
        } else {
            // Any code other than 302 that has an error body is reported with its number, for
            // example "Xmdn api Failure - response code is not 302 401".
            val str = "Xmdn api Failure - response code is not 302 " + response.code()
            log("11007", "Identity - $str")
            completion(IdentityResult.error(str))
        }
    }

    /**
     * Creating and starting the client runs on the main dispatcher. The function returns once
     * start returns, and the outcome arrives later through one of the callback methods.
     */
    internal suspend fun startSessionNetworkCall(
            context: Context,
            authUrl: String,
            correlationID: UUID,
            completion: (IdentityResult) -> Unit
    ) = withContext(Dispatchers.Main) {
        // A new client is created for each call.
        val cellularClient = CellularClient(mContext = context)

        cellularClient.start(object : CellularCallback() {
            override fun onCellularPermissionFailure(error: CellularError) {
                super.onCellularPermissionFailure(error)
                log(
                    "11008",
                    "Identity - Xmdn Failure - error-${error.errorDescription}"
                )
                completion(IdentityResult.error("Xmdn failure - error-" + error.errorDescription))
            }

            override fun onCellularStartComplete() {
                super.onCellularStartComplete()
                // This scope has no parent job, so cancelling the caller's coroutine does not
                // cancel the request.
                CoroutineScope(Dispatchers.IO).launch {
                    val headers = hashMapOf<String, String>()
                    headers["client_id"] = "protect-android"
                    // The same UUID is sent as x-correlator; handleResponse reads the correlation
                    // ID from the response header of that name.
                    headers["x-correlator"] = correlationID.toString()

                    // The state goes into the path; the query map passed to the request stays empty.
                    val queryParams = hashMapOf<String, String>()
                    val stateParams = hashMapOf("state" to "Sg5EEfDK")

                    var path = "/vzconnect/ccid/sso/authorize?"
                    // The path becomes "/vzconnect/ccid/sso/authorize?state=Sg5EEfDK".
                    path += stateParams.entries.joinToString("&") { "${it.key}=${it.value}" }

                    // If initiateNetwork returns null, the safe call yields null, which is handled
                    // below as "response is null".
                    val authorizeResponse = try {
                        unifiedNetworkImpl.initiateNetwork(
                            context, authUrl, forceNoInternet = false, isPostRequest = false,
                        )?.getResponse(path, headers, queryParams)
                    } catch (e: Exception) {
                        // Pinning failures and other exceptions share code 11000 and differ only
                        // in their message.
                        if (e is SSLPeerUnverifiedException) {
                            log("11000", "Identity - Xmdn api Failure - SSL Pinning Failure, error-" + e.message)
                            completion(IdentityResult.error("Xmdn api Failure - SSL Pinning Failure, error-" + e.message))
                        } else {
                            log("11000", "Identity - Xmdn api Failure, error-" + e.message)
                            completion(IdentityResult.error("Xmdn api Failure, error-" + e.message))
                        }
                        // Returning here stops the null check below from calling completion a
                        // second time.
                        return@launch
                    }

                    if (authorizeResponse != null) {
                        handleResponse(authorizeResponse, completion)
                    } else {
                        log("11000", "Identity - Xmdn api response is null")
                        completion(IdentityResult.error("Xmdn api response is null"))
                    }
                }
            }

            // A failed start is reported with code 11001 and the client's error description.
            override fun onCellularStartFailed(error: CellularError) {
                super.onCellularStartFailed(error)
                val msg = "Identity - Xmdn Failure - error-onCellularStartFailed ${error.errorDescription}"
                log("11001", msg)
                completion(IdentityResult.error("Xmdn Failure - error-onCellularStartFailed ${error.errorDescription}"))
            }
        })
    }
}
