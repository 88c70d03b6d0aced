/*
 * Runs the SafetyNet attestation behind SafetyNetManager and caches its verdict.
 * fetchDeviceIntegrity queues an optional listener, then replays a stored state, drops the request
 * while an attestation is in flight, or starts one whose callbacks go through the companion
 * handlers. Every outcome ends in notifySuccess or notifyFailure, which publish a completion
 * event, call each queued listener once, empty the queue and set operation to COMPLETED. Only a
 * successful attestation writes the state and the raw JWS to storage, so after a failure the next
 * fetch attempts attestation again.
 */
package com.zenrivio.rootdetector.fw

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.zenrivio.android.concurrent.SnapshotArrayList
import com.zenrivio.android.debug.McLog
import com.zenrivio.rootdetector.events.EventCheckRootDetectionCompleted
import com.zenrivio.rootdetector.events.EventCheckRootDetectionStarted
import com.zenrivio.rootdetector.fw.providers.SafetyNetExternalStorage
import com.zenrivio.rootdetector.fw.safetynet.SafetyNetAttestationRequest
import com.zenrivio.rootdetector.fw.safetynet.SafetyNetAttestationResponse
import com.zenrivio.rootdetector.fw.storage.SafetyNetStorageManager
import com.zenrivio.rootdetector.fw.SafetyNetManager.DeviceState
import com.zenrivio.rootdetector.fw.SafetyNetManager.SafetyNetListener

class SafetyNetManagerImpl(
    private val mApplication: Application,
    private val mExternalProvider: SafetyNetExternalStorage,
    private val mSafetyNetStorage: SafetyNetStorageManager
) : SafetyNetManager {


    companion object {

        private const val TAG = "SafetyNet.Mgr"

        /**
         * deviceIntegrity true gives NOT_ROOTED and false gives ROOTED; the state is stored before
         * notifying, so listeners and later getDeviceState calls agree.
         */
        private fun handleAttestationSuccess(manager: SafetyNetManagerImpl, response: SafetyNetApi.AttestationResponse) {
            val result = response.jwsResult
            if (result != null) {

                val attestationResponse = SafetyNetAttestationResponse(result)

                val deviceState: DeviceState = if (attestationResponse.deviceIntegrity()) {
                    DeviceState.NOT_ROOTED
                } else {
                    DeviceState.ROOTED
                }

                McLog.d(TAG, "SUCCESS: Device State: $deviceState")
                manager.mSafetyNetStorage.setDeviceState(deviceState.name)
                manager.mSafetyNetStorage.setResponse(result)
                manager.notifySuccess(deviceState)

            } else {
                // A null JWS result is reported as code "-2" and nothing is stored.
                manager.notifyFailure("-2", "Response is empty")
            }
        }

        private fun handleAttestationFailure(manager: SafetyNetManagerImpl, exception: Exception) {
            if (exception is ApiException) {
                // Play services errors pass their status code as a string, any other exception
                // becomes "-3", and a null message becomes an empty string.
                manager.notifyFailure(exception.statusCode.toString(), exception.message?: "")
            } else {
                manager.notifyFailure("-3", exception.message?: "")
            }
        }

    }

    enum class Operation {
        INVALID,
        PROGRESS,
        COMPLETED
    }

    /**
     * Only PROGRESS changes what fetchDeviceIntegrity does; INVALID and COMPLETED both allow a new
     * attestation when no state is stored.
     */
    private var operation = Operation.INVALID

    /**
     * Listeners waiting on the current fetch; emptied after every success or failure notification.
     */
    private val listeners = SnapshotArrayList<SafetyNetListener>()

    override fun getDeviceState(): DeviceState {
        return DeviceState.getDeviceState(mSafetyNetStorage.getDeviceState())
    }

    override fun fetchDeviceIntegrity(listener: SafetyNetListener?) {

        // Queued before any branch, so the unavailable and already-fetched paths also call this
        // listener and then drop it.
        listener?.let { listeners.add(it) }

        val availability = GoogleApiAvailability.getInstance()
        if (availability.isGooglePlayServicesAvailable(mApplication) == ConnectionResult.SUCCESS) {

            val deviceState = getDeviceState()
            if (deviceState.isFetched()) {
                operation = Operation.COMPLETED
                McLog.d(TAG, "Already fetched: $deviceState")
                notifySuccess(deviceState)
            } else if (Operation.PROGRESS == operation) {
                // The listener was already queued above, so it also receives the in-flight
                // request's result.
                listener?.onStarted()
                McLog.d(TAG, "Already in progress so discarding this request")
            } else {
                McLog.d(TAG, "Started fetching, in progress")
                operation = Operation.PROGRESS
                requestAttestation()
            }
        } else {
            val code = "-1"
            val message = "Service not available, Update Play service app"
            // Code "-1" is delivered to every queued listener, not only this caller.
            notifyFailure(code,message)
        }
    }

    private fun requestAttestation() {
        // Calls onStarted on all queued listeners, including the one just added, before the
        // asynchronous attest call.
        notifyStarted()

        val attestationRequest = SafetyNetAttestationRequest(mExternalProvider)
        SafetyNet.getClient(mApplication).apply {
            attest(attestationRequest.nonce, attestationRequest.googleApiKey)
                .addOnSuccessListener { handleAttestationSuccess(this@SafetyNetManagerImpl, it)}
                .addOnFailureListener { handleAttestationFailure(this@SafetyNetManagerImpl, it) }
        }

    }

    private fun notifyStarted() {
        McLog.d(TAG, "notifyStarted")

        Command.publish(EventCheckRootDetectionStarted())

        listeners.snapshot.forEach {
            it.onStarted()
        }
    }

    private fun notifyFailure(code: String, message: String) {
        McLog.d(TAG, "code" + code + ", message:" + message)
        Command.publish(EventCheckRootDetectionCompleted(code, message))

        // The snapshot is taken and the queue cleared before calling back, so each waiting
        // listener hears this outcome once.
        val list: Collection<SafetyNetListener> = listeners.snapshot
        listeners.clear()
        list.forEach { it ->
            it.onFailed(code, message)
            listeners.remove(it)
        }
        // Leaving PROGRESS lets the next fetch start a new attestation, since a failure stores no
        // state.
        operation = Operation.COMPLETED
    }

    private fun notifySuccess(deviceState: DeviceState) {
        McLog.d(TAG, "notifySuccess: Device State: $deviceState")

        // ROOTED gives true and NOT_ROOTED gives false; the event carries only this flag, not the
        // enum.
        val data = DeviceState.ROOTED == deviceState

        Command.publish(EventCheckRootDetectionCompleted(data))

        val list: Collection<SafetyNetListener> = listeners.snapshot
        listeners.clear()
        list.forEach {
            it.onCompleted(deviceState)
            listeners.remove(it)
        }
        // Same reset as on failure; later fetches take the already-fetched path because the state
        // is now stored.
        operation = Operation.COMPLETED
    }


}
