/*
 * Trims a flow name and cuts it to 150 characters when it is longer, logging each cut. A null name
 * passes through as null.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.log.logFlowNameTruncated
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.sanitization.Sanitizer

internal class AppFlowNameSanitizer(
    private val logger: Logger
) : Sanitizer<String?> {
    /**
     * A name that is 150 characters after trimming is kept as is, while one of 200 becomes its
     * first 150 characters.
     */
    override fun sanitize(item: String?): String? = item
        ?.trim()
        ?.let { trimmedName ->
            trimmedName.takeIf { it.length <= 150 }
                ?: truncate(trimmedName)
        }

    private fun truncate(trimmedName: String): String {
        return trimmedName.substring(0, 150)
            .also {
                // The log receives the full trimmed name, not the shortened one.
                logFlowNameTruncated(logger, trimmedName)
            }
    }
}
