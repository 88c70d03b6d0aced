/*
 * Describes one error occurrence and publishes it as a pps_error analytics event on the command
 * bus. publish builds a map whose event key selects the event branch of ReportManagerImpl.report.
 * The error code and optional message are packed as JSON into hit_label_1, and the origin type
 * string into hit_label_5.
 */
package com.zenrivio.android.analytics.utils

import com.android.mcafee.eventsbus.Command
import com.zenrivio.android.analytics.event.SendAnalyticsEvent

import java.util.HashMap

import org.json.JSONObject

class ErrorActionAnalytics(
    var trigger: String = "api_request",
    var screenName: String,
    var errorCode: String,
    var apiUri: String = "",
    var requestParams: String = "",
    var errorOriginType: ErrorOriginType = ErrorOriginType.CLIENT_CODE,
    var errorMessage: String? = null
) {
    enum class ErrorOriginType(val typeString: String) {
        REST_API("rest_api"),
        CLIENT_LIB("client_lib"),
        CLIENT_CODE("client_code"),
        SDK("sdk"),
        WEB_VIEW("web_view")
    }

    /**
     * The message is included only when it is non-null and non-empty; for example, code E1 with no
     * message gives {"code":"E1"}.
     */
    private fun buildErrorJson(): String {
        return JSONObject().also { json ->
            json.put("code", errorCode)
            errorMessage?.let { msg ->
                if (msg.isNotEmpty()) json.put("message", msg)
            }
        }.toString()
    }

    fun publish() {
        HashMap<String, Any>().apply {
            put("event", "pps_error")
            put("hit_type", "event")
            put("hit_event_id", "pps_error")
            put("hit_feature", "life_cycle")
            put("hit_category_0", "error")
            put("hit_action", "pps_error")
            put("hit_trigger", trigger)
            put("hit_screen", screenName)
            put("hit_engagement_interactive", 0)
            put("hit_label_0", "failure")
            put("hit_label_1", buildErrorJson())
            put("hit_label_2", apiUri)
            put("hit_label_3", requestParams)
            // hit_label_4 is the publish time in epoch millis, stored as a Long rather than a
            // formatted string.
            put("hit_label_4", System.currentTimeMillis())
            put("hit_label_5", errorOriginType.typeString)
        }.let {
            Command.publish(SendAnalyticsEvent(it))
        }
    }
}
