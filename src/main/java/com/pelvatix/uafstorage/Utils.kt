/*
 * Builds one log line from a timestamp, fixed labels, the message and device details, then prints
 * it. Each default argument is computed afresh on every log call unless the caller passes a value.
 */
package com.pelvatix.uafstorage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

import com.pelvatix.uaflogger.UnifiedLoggerImpl

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

internal object Utils {
    private val unifiedLoggerImpl: UnifiedLoggerImpl = UnifiedLoggerImpl()
    private fun deviceMetaData(): HashMap<String, String> {
        val deviceInfo = HashMap<String, String>()
        deviceInfo["manufacturer"] = Build.MANUFACTURER
        deviceInfo["model"] = Build.MODEL
        // The API level as text, for example 33 becomes "33"; versionRelease holds the release
        // string instead.
        deviceInfo["version"] = Build.VERSION.SDK_INT.toString()
        deviceInfo["versionRelease"] = Build.VERSION.RELEASE
        return deviceInfo
    }

    @SuppressLint("SimpleDateFormat")
    private fun requestTime(): String {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. The output is
        // year-month-day, then hours:minutes:seconds.milliseconds.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        // Fixed to UTC, so the timestamps do not depend on the device's time zone.
        df.timeZone = TimeZone.getTimeZone("UTC")
        return df.format(Date())
    }

    /**
     * Fields appear in a fixed order separated by ", ". The map prints in HashMap form {key=value,
     * ...}, with no guaranteed key order.
     */
    fun log(
        context: Context,
        requestTime: String = Utils.requestTime(),
        environment: String = "Debug",
        level: String = "wrapper",
        message: String,
        module: String = "Unified Storage",
        uuidOrMdn: String = "000-000-0000",
        deviceMetaData: HashMap<String, String> = Utils.deviceMetaData(),
    ) {
        // Writes the log line to standard output
        val uafLog = StringBuilder("requestTime - ").append(requestTime).append(", ")
            .append("environment: ")
            .append(environment).append(", ").append("level: ").append(level)
            .append(", ").append("message: ").append(message).append(", ")
            .append("module: ").append(module).append(", ").append("uuidOrMdn: ")
            .append(uuidOrMdn).append(", ").append("deviceMetaData: ")
            .append(deviceMetaData).toString()
        println(uafLog)
    }
}
