/*
 * Sends two POST requests, user activation and device registration, through a network client built
 * from the shared context, and reports results through an ApiCompletion callback. Each call goes
 * context, then initiateNetwork, then postResponse. Thrown exceptions become errors, with SSL
 * failures worded separately. A null response is an error. A successful response with a body is
 * parsed as a JSON object. Any other response goes to TokenManager, and if that yields Success the
 * same call is relaunched on the Main dispatcher. Registration is also guarded by a shared lock
 * that must be released before each outcome or retry.
 */
package com.pelvatix.uafinfra.tpdApis.data

import com.pelvatix.uafinfra.network.UnifiedInfraNetworkImpl
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.DeviceRegistrationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

class UserManagerApi {

    companion object {
        /**
         * Held in the companion, so one lock covers every UserManagerApi instance: a registration
         * in flight on any instance makes deviceRegistration on all others return at once.
         */
        private val mutex = Mutex()
    }

    /**
     * Each instance keeps its own helper, but initiateNetwork is called again on every request
     * with whatever context is current then.
     */
    private val unifiedInfraNetworkImpl = UnifiedInfraNetworkImpl()

    /**
     * Posts an empty parameter map with the default headers. For a non-success response the
     * outcome is left to TokenManager's callback, where Success relaunches activate with the same
     * arguments.
     */
    suspend fun activate(deviceId: String, onComplete: (ApiCompletion) -> Unit) {
        val startTime = System.currentTimeMillis()
        Timber.d("--> TIME_STAMP UserManagerApi.activate START_TIME")
        var headers = UnifiedInfraServicesImpl.onGetDefaultHeaders()
        val param = emptyMap<String, String>()
        var response: Response<String>? = null
        try {
            // When context is null the let block is skipped and response stays null, so the null
            // branch below reports a plain "activate Error".
            response = UnifiedInfraServicesImpl.context?.let {
                unifiedInfraNetworkImpl.initiateNetwork(it)?.postResponse(
                    "/user/v1/activate",
                    headers,
                    param
                )
            }
        } catch (e: Exception) {
            // The test is on the exception's full text, so any exception whose class name or
            // message contains "SSL" takes this branch, which logs no timing.
            if (e.toString().contains("SSL")) {
                onComplete.invoke(ApiCompletion.error("activate API SSL Pinning Error $e"))
            } else {
                Timber.d("--> TIME_STAMP UserManagerApi.activate END_TIME ${System.currentTimeMillis() - startTime}ms catch failure $e")
                Timber.d("-->activate Error $e")
                onComplete.invoke(ApiCompletion.error("activate Error $e"))
            }
            // Returning here keeps the response handling below from running after an exception has
            // already been reported.
            return
        }

        when (response) {
            null -> {
                Timber.d("--> TIME_STAMP UserManagerApi.activate END_TIME ${System.currentTimeMillis() - startTime}ms failure")
                onComplete.invoke(ApiCompletion.error("activate Error"))
                return
            }

            else -> {
                // A 2xx status with a null body fails this check and is passed to TokenManager
                // like any other failure.
                if (response.isSuccessful && response.body() != null) {
                    var obj: JSONObject? = null
                    try {
                        // JSONObject throws on text that is not a JSON object, for example an
                        // array like "[1,2]", and that lands in the catch below.
                        obj = response.body()?.let { JSONObject(it) }
                        Timber.d("--> TIME_STAMP UserManagerApi.activate END_TIME ${System.currentTimeMillis() - startTime}ms success")
                        onComplete.invoke(ApiCompletion.success(obj))
                    } catch (e: Exception) {
                        Timber.d("--> TIME_STAMP UserManagerApi.activate END_TIME ${System.currentTimeMillis() - startTime}ms Invalid JSON response $e")
                        onComplete.invoke(ApiCompletion.error("UserManagerApi.activate API Error - Invalid JSON response $e"))
                    }
                    return
                } else {
                    TokenManager.tokenManager(response) {
                        when (it){
                            is ApiCompletion.Success<*> -> {
                                // The retry runs in a fresh Main-dispatcher scope and is not
                                // awaited, so this call returns first and onComplete fires later
                                // from the relaunched request.
                                CoroutineScope(Dispatchers.Main).launch {
                                    activate(deviceId, onComplete)
                                }
                            }
                            is ApiCompletion.Error<*> -> {
                                Timber.d("--> TIME_STAMP UserManagerApi.activate END_TIME ${System.currentTimeMillis() - startTime}ms failure ${response.body()}")
                                onComplete.invoke(ApiCompletion.error("activate API Error ${it.error}"))

                            } else -> {}
                        }
                    }
                    return
                }
            }
        }
    }

    /**
     * pathVersion fills the path segment, so "v2" posts to "/user/v2/deviceRegistration".
     */
    suspend fun deviceRegistration(
        deviceRegistrationModel: DeviceRegistrationModel,
        pathVersion: String = "v1",
        onComplete: (ApiCompletion) -> Unit
    ) {
        // Use non-blocking tryLock to prevent multiple API calls.
        // This ensures no waiting for mutex lock for subsequent calls.
        if (!mutex.tryLock()) {
            // A skipped call never invokes its onComplete, so that caller gets no result at all.
            Timber.d("deviceRegistration api already in progress, skipping duplicate call.")
            return
        }

        val startTime = System.currentTimeMillis()
        Timber.d("--> TIME_STAMP deviceRegistration START_TIME")
        var headers =
            UnifiedInfraServicesImpl.onGetDefaultHeaders()
        // The map carries the model's six fields as the request parameters.
        val param: Map<String, String> = mapOf(
            "firebaseToken" to deviceRegistrationModel.firebaseToken,
            "deviceType" to deviceRegistrationModel.deviceType,
            "appVersion" to deviceRegistrationModel.appVersion,
            "osVersion" to deviceRegistrationModel.osVersion,
            "deviceName" to deviceRegistrationModel.deviceName,
            "osUptoDate" to deviceRegistrationModel.osUptoDate
        )

        var response: Response<String>? = null
        try {
            response = UnifiedInfraServicesImpl.context?.let {
                unifiedInfraNetworkImpl.initiateNetwork(it)?.postResponse(
                    "/user/$pathVersion/deviceRegistration",
                    headers,
                    param
                )
            }
        } catch (e: Exception) {
            // The lock is released before onComplete so the callback can start a new registration.
            mutex.unlock() // Unlock on exception
            if (e.toString().contains("SSL")) {
                onComplete.invoke(ApiCompletion.error("deviceRegistration API SSL Pinning Error $e"))
            } else {
                Timber.d("--> TIME_STAMP deviceRegistration END_TIME ${System.currentTimeMillis() - startTime}ms catch failure $e")
                onComplete.invoke(ApiCompletion.error("deviceRegistration Error $e"))
            }
            return
        }

        when (response) {
            null -> {
                // Every exit after a successful tryLock needs its own unlock, or all later
                // registrations would be skipped.
                mutex.unlock()
                Timber.d("--> TIME_STAMP deviceRegistration END_TIME ${System.currentTimeMillis() - startTime}ms failure")
                onComplete.invoke(ApiCompletion.error("deviceRegistration Error"))
                return
            }

            else -> {
                if (response.isSuccessful && response.body() != null) {
                    var obj: JSONObject? = null
                    try {
                        obj = response.body()?.let { JSONObject(it) }
                        Timber.d("--> TIME_STAMP deviceRegistration END_TIME ${System.currentTimeMillis() - startTime}ms success")
                        onComplete.invoke(ApiCompletion.success(obj))
                    } catch (e: Exception) {
                        Timber.d("--> TIME_STAMP deviceRegistration END_TIME ${System.currentTimeMillis() - startTime}ms Invalid JSON response $e")
                        onComplete.invoke(ApiCompletion.error("deviceRegistration API Error - Invalid JSON response $e"))
                    } finally {
                        // finally runs after onComplete in both cases. A registration started
                        // synchronously from inside that callback would still find the lock held
                        // and be skipped.
                        mutex.unlock() // Unlock after processing response
                    }
                    return
                } else {
                    // Unlocking before TokenManager lets the relaunched deviceRegistration pass
                    // tryLock. If the lock were still held, the retry would be dropped as a
                    // duplicate.
                    mutex.unlock() // Unlock after processing response
                    TokenManager.tokenManager(response) {
                        when (it) {
                            is ApiCompletion.Success<*> -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    deviceRegistration(deviceRegistrationModel, pathVersion, onComplete)
                                }
                            }
                            is ApiCompletion.Error<*> -> {
                                // startTime belongs to the attempt that failed, so the logged
                                // duration includes the time TokenManager took.
                                Timber.d("--> TIME_STAMP deviceRegistration END_TIME ${System.currentTimeMillis() - startTime}ms failure ${response.body()}")
                                onComplete.invoke(ApiCompletion.error("deviceRegistration API Error ${it.error}"))
                            }
                            else -> {}
                        }
                    }
                    return
                }
            }
        }
    }
}
