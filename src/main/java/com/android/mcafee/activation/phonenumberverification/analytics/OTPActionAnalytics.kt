/*
 * Builds one analytics hit for the one-time-code steps of phone verification and publishes it on
 * the command bus as a SendAnalyticsEvent. hit_type and hit_feature are fixed, and each other
 * value goes under its own hit key only when it is not null.
 */
package com.android.mcafee.activation.phonenumberverification.analytics

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

/**
 * Analytics action for the one-time code of phone number verification (code sent, code validated).
 * Only the values given are sent.
 */
class OTPActionAnalytics(
    val actionName: Any? = null,
    val phoneNumber: Any? = null,
    val inputOtp: Any? = null,
    val reason: Any? = null,
    val screenName: Any? = null,
    val section: Any? = null,
    val status: Any? = null,
    val transactionId: Any? = null,
    val region: Any? = null,
    val action: Any? = null,
    val serverResponse: Any? = null,
    val flowName: Any? = null,
    val culture: Any? = null
) {

    /**
     * A new map is built on each call, so publish can be called again and each call sends its own
     * event.
     */
    fun publish() {
        val arguments = HashMap<String, Any>()
        arguments["hit_type"] = "event"
        arguments["hit_feature"] = "onboarding"
        (action ?: actionName)?.let {
            // event and hit_action carry action, or actionName when action is null. For example,
            // with action null and actionName "otp_sent", event and hit_action are both
            // "otp_sent", and hit_action_name below also gets "otp_sent". With both null, neither
            // key is present.
            arguments["event"] = it
            arguments["hit_action"] = it
        }
        actionName?.let { arguments["hit_action_name"] = it }
        phoneNumber?.let { arguments["hit_phone_number"] = it }
        inputOtp?.let { arguments["hit_input_otp"] = it }
        reason?.let { arguments["hit_reason"] = it }
        screenName?.let { arguments["hit_screen"] = it }
        section?.let { arguments["hit_section_name"] = it }
        status?.let { arguments["hit_status"] = it }
        transactionId?.let { arguments["hit_transaction_id"] = it }
        region?.let { arguments["hit_region"] = it }
        serverResponse?.let { arguments["hit_server_response"] = it }
        flowName?.let { arguments["hit_flow_name"] = it }
        culture?.let { arguments["hit_culture"] = it }
        Command.publish(SendAnalyticsEvent(arguments))
    }
}
