/*
 * Fetches the asset limit from EinsteinRepository on an injected coroutine scope and reports the
 * outcome once through the inherited liveData as a Bundle. run first lets the base class run, then
 * injects dependencies, then launches a coroutine that turns the repository flow into a StateFlow,
 * waits for its first response and maps it to a success or failure bundle. Success carries the
 * Gson-serialised data under "response", and failure carries "error_code" and "error_msg".
 */
package com.zenrivio.dws.action

import android.app.Application

import androidx.core.os.bundleOf

import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.data.Status
import com.zenrivio.dws.einstein.EinsteinRepository

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ActionGetAssetLimit (
        application: Application,
        eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    @Inject
    lateinit var repository: EinsteinRepository

    /**
     * Scope qualified as "Identity" in the DWS component; the whole fetch runs in a child
     * coroutine launched on it.
     */
    @Inject
    @Named("Identity")
    lateinit var coroutineScope: CoroutineScope

    override fun run() {
        super.run()
        (application as DWSComponentProvider).getDWSComponent().inject(this)
        // Injection on the line above must finish before this launch, since repository and
        // coroutineScope are lateinit and reading either one earlier throws
        // UninitializedPropertyAccessException.
        coroutineScope.launch {
            // stateIn(this) shares the flow inside the launched coroutine and suspends until a
            // first value exists. The resulting StateFlow never completes, so collect only ends
            // when that coroutine is cancelled.
            val result = repository.getAssetLimit()
            /**
             * Handle APIResponse and convert it into LiveData with bundle
             * */
            result.stateIn(this).collect { response ->
                if (response.isSuccess) {
                    McLog.d(
                        LOG_TAG, "onSuccess() " + Gson().toJson(response.data ?: "{}")
                    )
                    with(response) {

                        // A successful response may still lack data; that case is reported as a
                        // failure with error code "1001" and an empty message.
                        if (data != null) {
                            liveData.postValue(bundleOf(
                                "status" to Status.SUCCESS.toString(),
                                "response" to Gson().toJson(data).toString()
                            ))
                        } else {
                            liveData.postValue(bundleOf(
                                "status" to Status.FAILURE.ordinal,
                                "error_code" to "1001",
                                "error_msg" to ""
                            ))
                        }
                    }
                } else {
                    McLog.d(
                        LOG_TAG,
                        "onFailure() code: ${response.code}, message: ${response.message}"
                    )
                    // Code and message come straight from the response, so the receiver sees the
                    // repository's own failure details.
                    liveData.postValue(bundleOf(
                        "status" to Status.FAILURE.ordinal,
                        "error_code" to response.code,
                        "error_msg" to response.message
                    ))
                }
                // Stop the launched scope once a response has been delivered
                cancel()
            }
        }
    }

    companion object {
        private const val LOG_TAG = "ActionGetAssetLimit"
    }
}
