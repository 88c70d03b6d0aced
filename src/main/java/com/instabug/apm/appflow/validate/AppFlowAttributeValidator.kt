/*
 * Decides whether a flow attribute is acceptable and logs the first reason it is not. A key is
 * required and limited to 30 characters. A value may be null, but a present value must be
 * non-empty and at most 60 characters after trimming.
 */
package com.instabug.apm.appflow.validate

import com.instabug.apm.appflow.log.logAttributeKeyExceededMaxLength
import com.instabug.apm.appflow.log.logAttributeKeyIsNullOrEmpty
import com.instabug.apm.appflow.log.logAttributeValueExceededMaxLength
import com.instabug.apm.appflow.log.logAttributeValueIsEmpty
import com.instabug.apm.appflow.model.AppFlowAttribute
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.sanitization.Validator

internal class AppFlowAttributeValidator(
    private val appFLowNameValidator: Validator<String?>,
    private val logger: Logger
) : Validator<AppFlowAttribute> {
    /**
     * The checks run in order (name, then key, then value), and && stops at the first failure, so
     * later checks neither run nor log. A null or whitespace-only key falls to the elvis in
     * validateAttributeKey, logs the null-or-empty message and yields false; for example, "   "
     * trims to an empty string and is rejected.
     */
    override fun isValid(item: AppFlowAttribute): Boolean =
        appFLowNameValidator.isValid(item.name) &&
                validateAttributeKey(item) &&
                validateAttributeValue(item)

    // the length check runs on the untrimmed key
    private fun validateAttributeKey(item: AppFlowAttribute): Boolean = item.key
        ?.trim()
        ?.takeIf { it.isNotEmpty() }
        ?.let { validateKeyLengthAndLogIfInvalid(flowName = item.name, key = item.key) }
        ?: logAttributeKeyIsNullOrEmpty(logger, item.name).let { false }

    /**
     * A null value counts as valid. A present value is trimmed first, so "  " becomes empty and
     * fails, and a value still 65 characters long after trimming fails the length check.
     */
    private fun validateAttributeValue(item: AppFlowAttribute): Boolean = item.value
        ?.trim()
        ?.run {
            // The emptiness check runs first, so an empty value logs only the empty message and
            // never the length message.
            validateValueIsNotEmptyAndLogIfNot(flowName = item.name, key = item.key, value = this)
                    && validateValueLengthAndLogIfInvalid(
                flowName = item.name, key = item.key, value = this
            )
        } ?: true

    /**
     * A key of length 30 passes and 31 fails. This is reached only when the trimmed key is
     * non-empty, and the log includes the offending key.
     */
    private fun validateKeyLengthAndLogIfInvalid(flowName: String, key: String): Boolean =
        (key.length <= 30).also {
            if (!it) {
                logAttributeKeyExceededMaxLength(logger, flowName, key)
            }
        }

    private fun validateValueIsNotEmptyAndLogIfNot(
        flowName: String,
        key: String?,
        value: String
    ): Boolean = value.isNotEmpty().also {
        if (!it) {
            logAttributeValueIsEmpty(logger, flowName, key)
        }
    }

    /**
     * Receives the already trimmed value, so surrounding spaces do not count toward the limit: 60
     * characters passes, 61 fails.
     */
    private fun validateValueLengthAndLogIfInvalid(
        flowName: String,
        key: String?,
        value: String
    ): Boolean = (value.length <= 60)
        .also {
            if (!it) {
                logAttributeValueExceededMaxLength(logger, flowName, key)
            }
        }
}
