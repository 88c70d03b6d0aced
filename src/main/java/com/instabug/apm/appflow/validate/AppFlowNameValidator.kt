/*
 * Accepts a flow name only if it contains a non-whitespace character, and logs when it rejects
 * one.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.log.logFlowNameIsNullOrEmpty
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.sanitization.Validator

internal class AppFlowNameValidator(
    private val logger: Logger
) : Validator<String?> {
    /**
     * Both null and a string that is empty after trimming compare unequal to true, so both yield
     * false. The result is returned after logging.
     */
    override fun isValid(item: String?): Boolean = (item
        ?.trim()
        ?.isNotEmpty() == true)
        .also { logIfInvalid(isValid = it) }

    /**
     * takeUnless yields null for a valid name, so the log runs only for an invalid one.
     */
    private fun logIfInvalid(isValid: Boolean) = takeUnless { isValid }
        ?.run {
            logFlowNameIsNullOrEmpty(logger)
        }
}
