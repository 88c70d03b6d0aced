/*
 * Builds telemetry event reports for the SDK's lifecycle steps (initialization, enrollment,
 * authentication, license change, heartbeat and others) and sends them out. Each report method
 * creates an event builder, fills it through the a_2 helpers and the chained setters, builds the
 * report and marks it forced. It then sends the report either through a new ReportManagerDelegate
 * or by passing it with the context to a_2.t. The object keeps no state between calls, so the
 * methods can be called in any order.
 */
package com.zenrivio.std

import android.annotation.SuppressLint
import android.content.Context
import com.zenrivio.analytics.report.SdkReport
import com.zenrivio.android.debug.McLog
import com.zenrivio.stp.report.ReportManagerDelegate
import com.zenrivio.stp.schedule.ScheduleManagerDelegate
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.apache.html.dom.a_2

/**
 * These shared values fill the event, feature and category slots of every report built below, so
 * changing one changes the fields of all of them.
 */
private const val CATEGORY = "onboarding"
private const val CATEGORY1 = "software_development_kit"
private const val EVENT = "event"
private const val FEATURE = "life_cycle"
private const val MANUAL = "manual"
private const val SUCCESS = "success"

/**
 * A centralized point for generating telemetry events.
 */
object SDKAnalyticsEvents {

    private const val TAG = "SDKAnalyticsEvents"

    /**
     * Sends an event at the time of STP SDK initialization.
     *
     * @param context Application context
     * @param description Describes the process of STP SDK's initialization.
     * @param correlationID Networking ID used for error tracking.
     */
    @JvmOverloads
    fun reportSDKInitialization(context: Context?, result: String, description: String, correlationID: String = "na") {
        // The parameter is shadowed by a var so that it can be normalized in place. Java callers
        // get a three-argument overload from @JvmOverloads that passes "na".
        var correlationID = correlationID
        correlationID = validateCorrelationID(correlationID)
        McLog.d(TAG, "SDK Init event triggered correlationID " + correlationID)
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        // The chained setters act on the object that a_2.b returns, and label2 carries the
        // normalized correlation ID.
        a_2.b(
                a_2.A(builder, "stp_sdk_init", EVENT, FEATURE, CATEGORY),
                CATEGORY1, "stp_sdk_init", result, "initialization")
                .setLabel1(description)
                .setLabel2(correlationID)
                .setInteractive(false)
        val report: SdkReport = builder.build()
        // Every report built in this object is marked forced before it is sent.
        report.setForced(true)
        val manager = ReportManagerDelegate(context)
        manager.report(report)
    }

    /**
     * Maps null, the empty string and the literal text "null" to "na", so that the label is never
     * blank. For example, "null" becomes "na", while "abc" is returned unchanged.
     */
    private fun validateCorrelationID(correlationID: String?): String {
        if (correlationID == null || correlationID.isEmpty() || correlationID == "null") {
            McLog.d(TAG, "correlationID is empty or null, assigning na")
            return "na"
        }
        return correlationID
    }

    /**
     * Formats epoch milliseconds as an ISO-8601 UTC timestamp. For example, 0 becomes
     * "1970-01-01T00:00:00.000Z".
     */
    fun formatDate(millis: Long): String {
        // A new SimpleDateFormat is created on each call because that class is not thread-safe.
        // Locale.ROOT keeps the digits and separators the same on every device.
        @SuppressLint("SimpleDateFormat") val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val formattedDate = dateFormat.format(Date(millis))
        // The pattern has no zone field, so the literal "Z" is added by hand. This is correct only
        // because the time zone is set to UTC just above.
        return StringBuilder(formattedDate).append("Z").toString()
    }

    /**
     * Uses the MANUAL trigger and marks the event interactive, like the other user-driven events,
     * and sends it through a_2.t instead of ReportManagerDelegate.
     */
    fun reportDWMOTPVerified(context: Context, trigger: String, result: String, description: String) {
        McLog.d(TAG, "DWM OTP verified event triggered :" + trigger)
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        a_2.b(
                a_2.A(builder, "stp_otp_verified", EVENT, FEATURE, CATEGORY),
                CATEGORY1, "stp_otp_verified", result, MANUAL)
                .setLabel1(description)
                .setInteractive(true)
        val report: SdkReport = builder.build()
        report.setForced(true)
        a_2.t(context, report)
    }

    fun reportDeviceEnroll(context: Context?, result: String, description: String,
                           devRefId: String, correlationID: String, trigger: String) {
        McLog.d(TAG, "Device Enroll event triggered $trigger, result: $result, correlationID: $correlationID, device refID: $devRefId")
        // The log line above prints the raw correlationID; from here on the validated value
        // shadows it, and only that value goes into label2.
        val correlationID = validateCorrelationID(correlationID)
        // Label1 carries the description, label2 the correlation ID and label3 the device
        // reference ID.
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        a_2.b(
                a_2.A(builder, "stp_sdk_device_enroll", EVENT, FEATURE, CATEGORY),
                CATEGORY1, "stp_sdk_device_enroll", result, trigger)
                .setLabel1(description)
                .setLabel2(correlationID)
                .setLabel3(devRefId)
                .setInteractive(false)

        val report: SdkReport = builder.build()
        report.setForced(true)
        val manager = ReportManagerDelegate(context)
        manager.report(report)
    }

    fun reportEulaAccepted(context: Context?, result: String, description: String,
                           eulaStatus: String, milliseconds: Long) {
        McLog.d(TAG, "Eula accepted event triggered")
        val creationDate = formatDate(milliseconds)
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        // Unlike the other methods, this one does not call a_2.b. It sets category1, the action,
        // result and trigger directly, and adds a creation time taken from the caller's
        // milliseconds rather than the current clock.
        a_2.A(builder, "stp_sdk_eula_acceptd", EVENT, FEATURE, CATEGORY)
                .setCategory1(CATEGORY1)
                .setCreationTime(creationDate)
                .setAction("stp_sdk_eula_accepted")
                .setLabel(result)
                .setTrigger("initialization")
                .setLabel1(description)
                .setLabel2(eulaStatus)
                .setInteractive(false)
        val report: SdkReport = builder.build()
        report.setForced(true)
        val manager = ReportManagerDelegate(context)
        manager.report(report)
    }

    /**
     * The correlationID passed in goes into label2 unchanged; it is not passed through
     * validateCorrelationID here.
     */
    fun reportSDKAuthAttempt(context: Context?, result: String, description: String,
                             correlationID: String, trigger: String) {
        McLog.d(TAG, "SDK Auth Attempt event triggered $trigger result: $result, correlationID: $correlationID")
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        a_2.b(
                a_2.A(builder, "stp_sdk_auth_attempt", EVENT, FEATURE, CATEGORY),
                CATEGORY1, "stp_sdk_auth_attempt", result, trigger)
                .setLabel1(description)
                .setLabel2(correlationID)
                .setInteractive(false)
        val report: SdkReport = builder.build()
        report.setForced(true)
        val manager = ReportManagerDelegate(context)
        manager.report(report)
    }

    /**
     * Takes no result or description from the caller: the result and label1 are both SUCCESS, and
     * the trigger is "initialization".
     */
    fun reportSDKHeartbeat(context: Context?) {
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        a_2.b(
                a_2.A(builder, "stp_sdk_hrtbeat", EVENT, FEATURE, CATEGORY),
                CATEGORY1, "stp_sdk_hrtbeat", SUCCESS, "initialization")
                .setLabel1(SUCCESS)
                .setInteractive(false)
        val report = builder.build()
        report.setForced(true)
        a_2.t(context, report)
    }

    /**
     * Uses the same fixed SUCCESS values and "initialization" trigger as the heartbeat, and is
     * also sent through a_2.t.
     */
    fun reportSDKLicenseChanged(context: Context?) {
        McLog.d(TAG, "License changed event triggered")
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        a_2.b(
                a_2.A(builder, "stp_sdk_license_changd", EVENT, FEATURE, CATEGORY),
                CATEGORY1, "stp_sdk_license_changd", SUCCESS, "initialization")
                .setLabel1(SUCCESS)
                .setInteractive(false)
        val report: SdkReport = builder.build()
        report.setForced(true)
        a_2.t(context, report)
    }

    fun reportSDKUninitialized(context: Context?, result: String, description: String) {
        McLog.d(TAG, "SDK Uninitialized event triggered")
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        a_2.b(
                a_2.A(builder, "stp_sdk_uninitialized", EVENT, FEATURE, CATEGORY),
                CATEGORY1, "stp_sdk_uninitialized", result, MANUAL)
                .setLabel1(description)
                .setInteractive(true)
        val report: SdkReport = builder.build()
        report.setForced(true)
        a_2.t(context, report)
    }

    /**
     * The keycard URL passed in is stored as is in label2, and the event is marked interactive
     * with the MANUAL trigger.
     */
    fun reportSTPKeycardURL(context: Context, result: String, description: String, keycardURL: String) {
        McLog.d(TAG, "Key card URL event triggered :" + result)
        val builder = SdkReport.Builder(SdkReport.TYPE.EVENT)
        a_2.b(
                a_2.A(builder, "stp_keycard_url", EVENT, FEATURE, CATEGORY),
                CATEGORY1, "stp_keycard_url", result, MANUAL)
                .setLabel1(description)
                .setLabel2(keycardURL)
                .setInteractive(true)
        val report: SdkReport = builder.build()
        report.setForced(true)
        val manager = ReportManagerDelegate(context)
        manager.report(report)
    }

    /**
     * Deletes the schedule named "mfe.schedule.analytics" through a new ScheduleManagerDelegate.
     * The report methods in this object do not check that schedule before sending.
     */
    fun stopAnalyticsEvents(context: Context) {
        val manager = ScheduleManagerDelegate(context)
        manager.delete("mfe.schedule.analytics")
    }
}
