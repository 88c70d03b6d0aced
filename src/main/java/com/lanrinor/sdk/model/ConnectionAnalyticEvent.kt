/*
 * Gson-serialized analytics record of one connection attempt that collects timed steps, sums their
 * durations into time, and ends with a success or failure result. Call addStep for each step as it
 * completes, then call finalize once to set and check the result. Each call reports its outcome as
 * a PolarAnalyticsStatus rather than throwing.
 */
package com.lanrinor.sdk.model

import com.google.gson.annotations.SerializedName
import com.lanrinor.sdk.analytics.PolarAnalyticsStatus
import java.math.BigDecimal

data class ConnectionAnalyticEvent(
    @SerializedName("session_id") var sessionId: String,
    @SerializedName("event_id") override var eventId: String,
    @SerializedName("client_values") var clientValues: Map<String, *>? = mapOf<String, Any>()
) : AnalyticEvent() {

    @SerializedName("schema_version") val schemaVersion = "2.1"
    @SerializedName("event_type") override var eventType = AnalyticEventType.CONNECT.eventTypeString
    @SerializedName("connecting_from") var connectingFrom: String? = null
    @SerializedName("connecting_to") var connectingTo: String? = null
    @SerializedName("auto") var auto: Boolean = false
    @SerializedName("result") var result: String? = null
    @SerializedName("connected_protocol") var connectedProtocol: String = "openvpn"
    @SerializedName("reconnect") var reconnect: Boolean = false
    @SerializedName("network_type") var networkType: String = "unknown"
    @SerializedName("steps") val steps = mutableListOf<ConnectionAnalyticEventStep>()

    /**
     * Running total of every accepted step's time.
     */
    @SerializedName("time") var time = BigDecimal(0.0)

    /**
     * Steps without a time are rejected, and a ClientStep is accepted only as the first step.
     * Accepted steps get a 1-based order, so with two steps stored the next one gets order 3, and
     * its time is added to the total.
     */
    fun addStep(step: ConnectionAnalyticEventStep): PolarAnalyticsStatus {
        val stepTime = step.time
        if (stepTime != null) {
            if (step is ConnectionAnalyticEventStep.ClientStep && steps.size > 0) {
                return PolarAnalyticsStatus.ClientStepAddedLate()
            }

            time = time.add(stepTime)
            step.order = steps.size + 1
            steps.add(step)
            return PolarAnalyticsStatus.Ok()
        } else {
            return PolarAnalyticsStatus.PolarAnalyticControllerTimerNotInitialized()
        }
    }

    /**
     * Checks only that result is one of the two allowed strings.
     */
    private fun validateEventSchemaRequirements(): PolarAnalyticsStatus {
        if (result != SUCCESS && result != FAILURE) {
            return PolarAnalyticsStatus.MalformedConnectionAnalyticEvent("result field is using an invalid option. The result field must be either success or failure")
        }

        return PolarAnalyticsStatus.Ok()
    }

    /**
     * Sets result from the flag and validates it; the flag always maps to an allowed value, so
     * this returns Ok.
     */
    fun finalize(successful: Boolean): PolarAnalyticsStatus {
        this.result = if (successful) {
            SUCCESS
        } else {
            FAILURE
        }

        return validateEventSchemaRequirements()
    }

    override fun toString(): String {
        return "ConnectionAnalyticEvent(sessionId='$sessionId', eventId='$eventId', clientValues=$clientValues, schemaVersion='$schemaVersion', eventType='$eventType', connectingFrom=$connectingFrom, connectingTo=$connectingTo, auto=$auto, result=$result, connectedProtocol='$connectedProtocol', reconnect=$reconnect, networkType='$networkType', steps=$steps, time=$time)"
    }

    companion object {
        const val SUCCESS = "success"
        const val FAILURE = "failure"
    }

}
