/*
 * Extension checks that test one ignore rule against a non-fatal's attributes, the running app
 * version and its fingerprint. Each check passes when its criterion is unset on the rule, so a
 * rule constrains only the fields it fills in. The validator requires all checks to pass for a
 * rule to match.
 */
package com.instabug.crash.nonFatals.ignorenonfatalsvalidation

import com.instabug.crash.models.IgnoredNonFatal
import com.instabug.library.Instabug
import com.instabug.library.util.DeviceStateProvider
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONObject

// A rule is usable when at least one of its criteria is set.
fun IgnoredNonFatal.hasValidData(): Boolean {
    // Blank counts as unset here, but the checks below treat only null or empty as unset. A
    // whitespace-only field on an otherwise usable rule is therefore still compared literally.
    return !gs.isNullOrBlank() ||
        !en.isNullOrBlank() ||
        !emRegex.isNullOrBlank() ||
        appVersions?.any { !it.isNullOrBlank() } == true
}

fun IgnoredNonFatal.validateAppVersion(): Boolean {
    val appVersion = DeviceStateProvider.getAppVersion(Instabug.getApplicationContext())
    val appVersions = appVersions
    // A listed version must equal the current app version exactly, and a null or empty list
    // accepts any version.
    return appVersions.isNullOrEmpty() || appVersions.any { it == appVersion }
}

fun IgnoredNonFatal.validateExceptionName(exceptionAttributes: JSONObject): Boolean {
    return try {
        // The nested error name is used first, and the flat e_name only when that is missing or
        // empty. For example, {"error":{"name":""},"e_name":"X"} yields X.
        val exceptionName = (exceptionAttributes.optJSONObject("error")?.optString("name") ?: "")
            .ifEmpty { exceptionAttributes.optString("e_name") }

        // A null or empty en accepts any name; otherwise the name must match exactly, including
        // case.
        en?.ifEmpty { null }?.let { it == exceptionName } ?: true
    } catch (throwable: Throwable) {
        InstabugSDKLogger.e(
            "IBG-CR",
            "something went wrong while extracting exception name: $throwable"
        )
        false
    }
}

fun IgnoredNonFatal.validateMessageWithEmRegex(exceptionAttributes: JSONObject): Boolean {
    return try {
        // The message uses the same nested-then-flat fallback as the exception name, reading
        // error.message before e_message.
        val message = (exceptionAttributes.optJSONObject("error")?.optString("message") ?: "")
            .ifEmpty { exceptionAttributes.optString("e_message") }

        emRegex?.ifEmpty { null }?.let { emRegex ->
            NonFatalMessageRegexValidator.matchIgnoreNonFatalRegexWithActualMessage(emRegex, message)
        } ?: true
    } catch (throwable: Throwable) {
        InstabugSDKLogger.e(
            "IBG-CR",
            "something went wrong while extracting message: $throwable"
        )
        false
    }
}

// Short fingerprints must match exactly; longer ones are matched as substrings.
fun IgnoredNonFatal.validateFingerPrint(fingerPrint: JSONObject?): Boolean {
    val fullFingerPrint = fingerPrint?.optString("original")
    // optInt gives 0 when length is absent, so such a fingerprint takes the exact-match branch.
    val fingerPrintLength = fingerPrint?.optInt("length")
    return if (!this.gs.isNullOrEmpty()) {
        if (fingerPrintLength != null && fingerPrintLength < 40) {
            this.gs == fullFingerPrint
        } else {
            // The substring test ignores case. A null fingerprint object leaves nothing to search,
            // so a rule with gs set fails here.
            this.gs?.let { fullFingerPrint?.contains(it, true) } ?: false
        }
    } else {
        true
    }
}
