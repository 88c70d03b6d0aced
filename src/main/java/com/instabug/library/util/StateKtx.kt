/*
 * Extension functions that merge a Report into a State. updateFromReport applies the metadata
 * (tags, user attributes) first, then the logs and attachments (console logs, user data, file
 * attachments). dropLogs resets the log fields to empty JSON arrays.
 */
package com.instabug.library.util

import android.net.Uri
import com.instabug.library.Feature
import com.instabug.library.Instabug
import com.instabug.library.core.InstabugCore
import com.instabug.library.model.ConsoleLog
import com.instabug.library.model.Report
import com.instabug.library.model.State

// append user
private fun State.appendUserData(reportUserData: String?) {
    // Null report user data leaves the state untouched. Otherwise the value is stored only when
    // the USER_DATA feature is enabled, and it replaces the existing value rather than appending
    // to it.
    val userData = reportUserData ?: return
    if (InstabugCore.getFeatureState("USER_DATA") != Feature.State.ENABLED)
        return
    this.userData = userData
}

// append logs
private fun State.appendConsoleLogs(reportConsoleLogs: List<ConsoleLog>) = appendConsoleLogs(reportConsoleLogs.map(ConsoleLog::toJson))

// append user attributes
private fun State.appendUserAttributes(attributes: HashMap<String?, String?>) {
    // Replaces the state's attributes wholesale with the helper's result.
    userAttributes = ReportHelper.getUserAppendedAttributes(attributes)
}

// append tags
private fun State.appendTags(reportTags: List<String>) {
    val reportTagsAsString = reportTags.joinToString(separator = ", ")
    val stateTags = tags
    // Existing tags "a" plus report tags ["b", "c"] give "a, b, c". Null or blank existing tags
    // are replaced by the report tags.
    tags = if (stateTags?.isNotBlank() == true) "$stateTags, $reportTagsAsString"
    else reportTagsAsString
}

internal fun State.dropLogs() {
    networkLogs = "[]"
    instabugLog = "[]"
    clearConsoleLogs()
    clearUserSteps()
    userEvents = "[]"
}

internal fun State.updateFromReport(report: Report) {
    updateStateMetadataFromReport(report)
    updateStateLogsAndAttachmentsFromReport(report)
}

internal fun State.updateStateMetadataFromReport(report: Report) {
    appendTags(report.tags)
    appendUserAttributes(report.userAttributes)
}

internal fun State.updateStateLogsAndAttachmentsFromReport(report: Report) {
    appendConsoleLogs(report.consoleLog)
    appendUserData(report.userData)
    updateAttachments(report.fileAttachments)
}

private fun updateAttachments(attachments: Map<Uri, String?>) {
    // Each entry goes through Instabug.addFileAttachment rather than onto the State.
    attachments.forEach { Instabug.addFileAttachment(it.key, it.value) }
}
