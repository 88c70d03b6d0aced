/*
 * Sends a PUT with default headers and no parameters to the device-info endpoint and reports the
 * outcome through a completion callback. Exceptions are split by whether their text mentions SSL
 * and go to ErrorReporter. A missing network or response becomes an error completion. A
 * non-successful response goes to TokenManager, which either triggers a fresh retry or ends in an
 * error.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

internal class DeviceInfoApi {

    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()

    suspend fun deviceInfo(complete: (ApiCompletion) -> Unit) {
        // Start of this attempt, used to log elapsed milliseconds on every exit path.
        val startTime = System.currentTimeMillis()
        val endPointURL = "/user/v1/deviceInfo"
        Timber.d("--> TIME_STAMP deviceInfo START_TIME")

        val headers = UnifiedInfraServicesImpl.onGetDefaultHeaders.invoke()

        val params = emptyMap<String, String>()

        var putReponse: Response<String>? = null
        try {
            // If no context is stored, network stays null and putReponse remains null, which the
            // null check below turns into an error completion.
            val network = UnifiedInfraServicesImpl.context?.let { unifiedInfraNetworkImpl.initiateNetwork(it) }
            putReponse = network?.putResponse(endPointURL, headers, params)
        } catch (ex: Exception) {
            // The SSL case is picked by matching text in the exception's string form, not by its
            // type.
            if (ex.toString().contains("SSL")) {
                ErrorReporter.reportError("deviceInfo API SSL Pinning Error ", ex, ApiCompletion, complete)
                return
            } else {
                Timber.d("--> TIME_STAMP deviceInfo END_TIME ${System.currentTimeMillis() - startTime}ms catch failure $ex")
            }
            ErrorReporter.reportError("deviceInfo Error ", ex, ApiCompletion, complete)
            return

        }

        if (putReponse == null) {
            Timber.d("--> TIME_STAMP deviceInfo END_TIME ${System.currentTimeMillis() - startTime}ms failure")
            complete.invoke(ApiCompletion.error("deviceInfo Error"))
            return
        }

        // A successful status with a null body also falls through to the token manager branch.
        if (putReponse.isSuccessful && putReponse.body() != null) {
            // Only logging and the callback run here, so this catch receives exceptions thrown by
            // the caller's completion handler.
            try {
                Timber.d("--> TIME_STAMP deviceInfo END_TIME ${System.currentTimeMillis() - startTime}ms success")
                complete.invoke(ApiCompletion.success("deviceInfo API success"))
            } catch (exception: Exception) {
                Timber.d("--> TIME_STAMP deviceInfo END_TIME ${System.currentTimeMillis() - startTime}ms Invalid JSON response error $exception")
                ErrorReporter.reportError("deviceInfo API Error - Invalid JSON response ", exception, ApiCompletion, complete)
            }
        } else {
            // Let the token manager handle the failed response; on success the request is sent again
            TokenManager.tokenManager(putReponse) {
                when (it) {
                    is ApiCompletion.Success<*> -> {
                        // The retry runs in a new Main-thread scope, so this call returns before
                        // it finishes, and the retry records its own start time.
                        CoroutineScope(Dispatchers.Main).launch {
                            deviceInfo(complete)
                        }
                    }
                    is ApiCompletion.Error<*> -> {
                        Timber.d("--> TIME_STAMP deviceInfo END_TIME ${System.currentTimeMillis() - startTime}ms failure ${putReponse.body()}")
                        complete.invoke(ApiCompletion.error("deviceInfo API Error ${it.error}"))
                    }
                }
            }
        }
    }

}
