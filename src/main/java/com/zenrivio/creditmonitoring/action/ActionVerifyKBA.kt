/*
 * Handles an event-bus request to verify KBA answers. run() injects its dependencies and takes a
 * KBAVerifyRequest from the event data. When the request is present, it launches a coroutine that
 * sends the request with the session id from AppStateManager. The repository's verifyKBA flow
 * becomes a StateFlow in that coroutine's scope, and KbaVerifyCollector collects it, posts the
 * outcome to liveData and then cancels that scope. A missing or wrongly typed request posts a
 * generic failure straight away.
 */
package com.zenrivio.creditmonitoring.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.creditmonitoring.CMRepository
import com.zenrivio.creditmonitoring.dagger.CMComponentProvider
import com.zenrivio.creditmonitoring.data.KBAVerifyRequest
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Event Bus event/action class to process verify KBA
 */
class ActionVerifyKBA constructor(application: Application,
                                  eventWithLiveData: EventWithLiveData
) : AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    /**
     * Internal so that KbaVerifyCollector can log under the same tag.
     */
    internal val logTag = "ActionCMVerifyKBA"
    /**
     * run() reads this for the session id, and KbaVerifyCollector writes the credit-monitoring
     * status through it on a 403.
     */
    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var repository: CMRepository

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    private val extras: Map<String, Any?>

    init {
        extras = eventWithLiveData.data
    }


    /**
     * Sends the KBA answers for verification and posts the outcome to the live data.
     *
     * @param sessionId String
     * @param kbaVerifyRequest KBAVerifyRequest
     * @param scope CoroutineScope
     */
    private suspend fun callVerifyKBA(sessionId: String, kbaVerifyRequest: KBAVerifyRequest,scope: CoroutineScope) {

        // stateIn(scope) suspends until the first value and keeps sharing in a child of scope.
        // Because a StateFlow never completes, this collect ends only when KbaVerifyCollector
        // cancels scope.
        repository.verifyKBA(sessionId, kbaVerifyRequest)
            .stateIn(scope)
            .collect(KbaVerifyCollector(this,scope))



    }


    /**
     * Used only from run() when the event data holds no usable request; the collector posts its
     * own failure bundles.
     */
    private fun showFailure() {
        liveData.postValue(
            bundleOf(
                Pair("status", "FAILURE"),
                Pair("error_code", "1001"),
                Pair("error_msg", "")
            )
        )
    }


    override fun run() {
        super.run()

        (application as CMComponentProvider).getCMComponent().inject(this)

        // The safe cast gives null both when the key is absent and when the value has another
        // type, so both cases reach showFailure.
        val kbaVerifyRequest = extras["kba_verify_request"] as? KBAVerifyRequest
        if (kbaVerifyRequest != null) {
            coroutineScope.launch {
                // Passing the launched coroutine's own scope means the collector's cancel ends
                // only this call, not the injected shared scope.
                callVerifyKBA(appStateManager.getCreditMonitorSessionId(), kbaVerifyRequest, this)
            }
        } else {
            showFailure()
        }


    }

}
