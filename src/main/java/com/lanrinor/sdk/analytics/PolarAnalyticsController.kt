/*
 * Tracks one VPN connection attempt as a timed analytics event and sends it when the attempt ends.
 * startConnection or softStartConnection creates the shared event. Each endOf...Step call then
 * measures the time since the previous lap and appends a step to that event.
 * processVpnStatusUpdate closes the attempt on CONNECTED, AUTHENTICATION_FAILURE or ERROR,
 * finalizing the event and sending it through the given repository, while disconnect either sends
 * a failed event or discards it. The sent event's id is kept so a later rating event can refer to
 * it, and all of this state lives in one singleton shared by every caller.
 */
package com.lanrinor.sdk.analytics

import android.content.Context
import androidx.media3.extractor.mkv.b_2
import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.sdk.api.NetworkUtils
import com.lanrinor.sdk.client.TBLog
import com.lanrinor.sdk.error.AccountStatusError
import com.lanrinor.sdk.model.ConnectionAnalyticEvent
import com.lanrinor.sdk.model.ConnectionAnalyticEventStep
import com.lanrinor.sdk.model.RatingAnalyticEvent
import com.lanrinor.sdk.model.VpnProtocol
import java.io.IOException
import java.math.BigDecimal
import java.util.Locale

object PolarAnalyticsController {

    private val sessionId = AnalyticsSession.sessionId
    /**
     * Id of the last event passed to finalizeAndSendConnectionEvent, kept after connectionEvent is
     * cleared so sendRatingAnalyticEvent can tag ratings with it; null until the first attempt
     * ends.
     */
    private var connectionAnalyticEventId: String? = null
    /**
     * Event for the attempt in progress; null between attempts, when non-client steps are silently
     * accepted and client steps report the event as not initialized.
     */
    private var connectionEvent: ConnectionAnalyticEvent? = null
    /**
     * Uptime in seconds at which the current step began; while null, lapTimer yields null
     * durations and keeps no time.
     */
    private var stepStartTime: BigDecimal? = null
    private val TAG = "PolarAnalyticsController"
    var analyticsEnabled: Boolean = true
    private var analyticsClock: PolarClock = PolarAnalyticsClock()
    /**
     * Protocol that endOfConnectStep records; stays "openvpn" until setVpnProtocol changes it, and
     * carries over between attempts.
     */
    private var cachedConnectedProtocol: String? = "openvpn"
    /**
     * Cached with the next field so an event created later still gets locations that were set
     * before it existed.
     */
    private var cachedConnectingFrom: String? = null
    private var cachedConnectingTp: String? = null

    private var clientValues: Map<String, *>? = mapOf<String, Any>()

    /**
     * Stores the map for future events and also applies it to the current event, if there is one.
     */
    fun setClientValues(clientValues: Map<String, *>?) {
        this.clientValues = clientValues
        connectionEvent?.clientValues = clientValues
    }

    @JvmOverloads
    fun endOfSdkStep(success: Boolean = true): PolarAnalyticsStatus {
        // lapTimer runs before the step is offered, so the step clock advances even when no event
        // exists.
        return validateStateToAddStep(ConnectionAnalyticEventStep.SdkStep(lapTimer(), success))
    }

    @JvmOverloads
    fun startConnection(
        reconnect: Boolean? = null,
        auto: Boolean? = null,
        clock: PolarClock = PolarAnalyticsClock()
    ) {
        analyticsClock = clock
        // Keeps an event already made by softStartConnection instead of replacing it; only
        // non-null flags overwrite its fields.
        connectionEvent = connectionEvent ?: createEvent()

        auto?.let { connectionEvent?.auto = it }
        reconnect?.let { connectionEvent?.reconnect = it }

        // Resets the lap origin so the first step is measured from this call.
        startTimers()
    }

    private fun connectionAttemptCompleted() {
        connectionEvent = null
        stepStartTime = null
    }

    private fun createEvent(): ConnectionAnalyticEvent {
        val event = ConnectionAnalyticEvent(sessionId, b_2.j(""), clientValues)
        event.connectingFrom = cachedConnectingFrom
        event.connectingTo = cachedConnectingTp
        return event
    }

    private suspend fun finalizeAndSendConnectionEvent(successful: Boolean, analyticsRepository: AnalyticsRepository) : PolarAnalyticsStatus{
        // Local copy taken before connectionAttemptCompleted clears the field, so the event can
        // still be finalized and sent.
        val connectionEvent = connectionEvent

        connectionAttemptCompleted()
        // Recorded even when analytics is disabled, so rating events can still reference the
        // attempt; set to null when there was no event.
        connectionAnalyticEventId = connectionEvent?.eventId

        return if (connectionEvent == null) {
            PolarAnalyticsStatus.MalformedConnectionAnalyticEvent("ConnectionEvent is null!")
        } else if (!analyticsEnabled) {
            PolarAnalyticsStatus.ConnectionAnalyticsIsDisabled()
        } else {
            val finalizeStatus = connectionEvent.finalize(successful)
            // Only an Ok finalize status leads to sending; any other status is returned without
            // sending.
            if (finalizeStatus is PolarAnalyticsStatus.Ok) {
                analyticsRepository.sendAnalyticsEvent(connectionEvent)
            }
            finalizeStatus
        }
    }

    /**
     * Returns seconds since the previous lap and restarts the lap. Example: start at 100.0 and
     * call at 102.5 gives 2.5, and the next lap counts from 102.5. Uptime is read twice, so the
     * instant between the reads belongs to neither lap.
     */
    private fun lapTimer(): BigDecimal? {
        return stepStartTime?.let {
            val lap = analyticsClock.uptimeInSeconds().subtract(it)
            stepStartTime = analyticsClock.uptimeInSeconds()
            lap
        }
    }

    private fun startTimers() {
        stepStartTime = analyticsClock.uptimeInSeconds()
    }

    // Client steps need an existing event; other steps are accepted without one.
    private fun validateStateToAddStep(step: ConnectionAnalyticEventStep): PolarAnalyticsStatus {
        val status = connectionEvent?.addStep(step)
        // A status from addStep is passed through unchanged; the fallback applies only when there
        // is no event.
        return status ?: if (step is ConnectionAnalyticEventStep.ClientStep)
            PolarAnalyticsStatus.ConnectionAnalyticEventNotInitialized()
        else PolarAnalyticsStatus.Ok()
    }

    fun addClientStep(elapsedTimeInMillis: Long): PolarAnalyticsStatus {
        // Converts milliseconds to seconds, e.g. 1500 becomes 1.5; client steps carry their own
        // duration instead of using lapTimer.
        val elapsedTimeInSec = BigDecimal(elapsedTimeInMillis).divide(BigDecimal(1000.0))
        return validateStateToAddStep(ConnectionAnalyticEventStep.ClientStep(elapsedTimeInSec))
    }

    fun cancelEvent() {
        connectionEvent = null
        stepStartTime = null
    }

    fun determineNetworkType(context: Context) {
        // Returns without querying the network when no attempt is in progress.
        connectionEvent ?: return
        connectionEvent?.networkType = NetworkUtils.getTypeOfNetwork(context)
    }

    suspend fun disconnect(disconnectFromException: Boolean, repository : AnalyticsRepository){
        // Disconnects caused by an exception are sent as failed attempts; ordinary ones drop the
        // event unsent.
        if (disconnectFromException) finalizeAndSendConnectionEvent(false, repository)
        else cancelEvent()
    }

    fun endOfAPIStep(success: Boolean, ghostbearTech: String): PolarAnalyticsStatus {
        return validateStateToAddStep(
            ConnectionAnalyticEventStep.ApiStep(
                lapTimer(), success, ghostbearTech
            )
        )
    }

    fun endOfConnectStep(success: Boolean, obfuscation: Boolean): PolarAnalyticsStatus {
        return validateStateToAddStep(
            ConnectionAnalyticEventStep.ConnectionStep(
                lapTimer(),
                success,
                obfuscation,
                cachedConnectedProtocol!!
            )
        )
    }

    fun endOfInternetCheckStep(success: Boolean): PolarAnalyticsStatus {
        return validateStateToAddStep(
            ConnectionAnalyticEventStep.InternetCheckStep(
                lapTimer(), success
            )
        )
    }

    fun endOfUserAuthorizationStep(success: Boolean): PolarAnalyticsStatus {
        return validateStateToAddStep(
            ConnectionAnalyticEventStep.UserAuthorizationStep(
                lapTimer(), success
            )
        )
    }

    fun errorOccurred(throwable: Throwable) {
        // AccountStatusError and IOException are only logged; any other throwable also records a
        // failed SDK step.
        when (throwable) {
            is AccountStatusError, is IOException ->
                TBLog.e(
                    TAG, "A throwable of type AccountStatusError or IOException was thrown" +
                            " with message: ${throwable.message}. $TAG is taking no action."
                )
            else ->
                run {
                    TBLog.e(
                        TAG,
                        "An unexpected exception was thrown with message: ${throwable.message}." +
                                " $TAG is adding a failed SDK step to the connection analytic event."
                    )
                    endOfSdkStep(false)
                }
        }
    }

    suspend fun processVpnStatusUpdate(
        analyticsRepository: AnalyticsRepository,
        status: VpnConnectionStatus,
        obfuscation: Boolean
    ): PolarAnalyticsStatus {
        return when (status) {
            VpnConnectionStatus.CONNECTED -> {
                // Steps run in this order so the connect lap ends before the internet check is
                // timed as its own lap, and only then is the event sent as successful.
                endOfConnectStep(true, obfuscation)
                val generate204Success = analyticsRepository.internetCheck()
                endOfInternetCheckStep(generate204Success)
                finalizeAndSendConnectionEvent(true, analyticsRepository)
            }
            VpnConnectionStatus.AUTHENTICATION_FAILURE,
            VpnConnectionStatus.ERROR -> {
                endOfConnectStep(false, obfuscation)
                finalizeAndSendConnectionEvent(false, analyticsRepository)
            }
            else -> PolarAnalyticsStatus.Ok()
        }
    }

    suspend fun sendRatingAnalyticEvent(
        analyticsRepository: AnalyticsRepository, ratingAnalyticEvent: RatingAnalyticEvent
    ){
        // Ratings can be sent only after some attempt has been finalized; otherwise they are
        // logged and dropped.
        if (connectionAnalyticEventId == null)
            TBLog.e(TAG, "Could not send given RatingAnalyticEvent because " +
                    "connectionAnalyticEventId is null")
        else {
            ratingAnalyticEvent.eventId = connectionAnalyticEventId!!
            analyticsRepository.sendAnalyticsEvent(ratingAnalyticEvent)
        }
    }

    fun setConnectingFrom(countryCode: String) {
        // Applied to the current event and cached for events created later.
        connectionEvent?.connectingFrom = countryCode
        cachedConnectingFrom = countryCode
    }

    fun setConnectingTo(selectedRegion: String) {
        connectionEvent?.connectingTo = selectedRegion
        cachedConnectingTp = selectedRegion
    }

    fun setVpnProtocol(vpnProtocol: VpnProtocol) {
        // Lowercased with Locale.ROOT so the stored string does not depend on the device locale.
        connectionEvent?.connectedProtocol = vpnProtocol.toString().lowercase(Locale.ROOT)
        cachedConnectedProtocol = vpnProtocol.toString().lowercase(Locale.ROOT)
    }

    fun softStartConnection() {
        // Creates the event without restarting the step clock, unlike startConnection.
        connectionEvent = connectionEvent ?: createEvent()
    }
}
