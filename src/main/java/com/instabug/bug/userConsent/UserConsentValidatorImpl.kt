/*
 * Normalises a consent before it is stored, returning null when its key is null or blank. A keyed
 * consent is first trimmed of surrounding whitespace. Its key is then cut to the configured key
 * length, and its description is set to null when blank or cut to the description length, with a
 * warning logged for each cut. A count-limit warning is logged when the stored keys have reached
 * the limit. Each step returns a copy only when something changed, so the passed consent is left
 * as it was.
 */
package com.instabug.bug.userConsent

import com.instabug.bug.configurations.BugReportingConfigurationsProvider
import com.instabug.library.util.InstabugSDKLogger

internal class UserConsentValidatorImpl(
    private val configs: BugReportingConfigurationsProvider,
) : UserConsentValidator {

    override fun invoke(
        consent: UserConsent,
        currentConsentKeys: Set<String>,
    ): UserConsent? {
        val validatedConsent: UserConsent? = when {
            // hasKey rejects blank keys, so the trimmed key is never empty; trimming comes first
            // so that surrounding spaces do not count against the length limit.
            consent.hasKey() -> consent.removedEmptyPrefixAndSuffix()
                .trimKeyIfRequired()
                .validateDescription()
                .also { it.logWarningIfPassedConsentCountLimit(currentConsentKeys) }
            else -> null
        }

        validatedConsent.logInvalidKeyErrorIfRequired()

        return validatedConsent
    }

    private fun UserConsent.trimKeyIfRequired(): UserConsent {
        return when {
            isKeyExceededCharacterLimit() -> {
                logWarning(KEY_EXCEEDED_CHARACTERS_LIMIT_ERROR_MESSAGE, configs.consentKeyLimitCharacterLimit)
                // Example: with a limit of 5, the key "abcdefgh" becomes "abcde".
                copy(key = key?.substring(0, configs.consentKeyLimitCharacterLimit))
            }
            else -> this
        }
    }

    private fun UserConsent.validateDescription(): UserConsent {
        val descriptionLimit = configs.consentDescriptionChaLimit
        return when {
            // This branch also smart-casts description to non-null for the lines below it.
            description.isNullOrBlank() -> copy(description = null)
            // Example: with a limit of 3, the description "hello" becomes "hel".
            description.length > descriptionLimit -> {
                logWarning(DESCRIPTION_EXCEEDED_CHARACTER_LIMIT_ERROR_MESSAGE, descriptionLimit)
                copy(description = description.substring(0, descriptionLimit))
            }
            else -> this
        }
    }

    private fun UserConsent.hasKey(): Boolean {
        return !key.isNullOrBlank()
    }

    private fun UserConsent.isKeyExceededCharacterLimit(): Boolean {
        return key.isKeyExceededCharacterLimit()
    }

    private fun UserConsent?.logInvalidKeyErrorIfRequired() {
        if (this == null) {
            InstabugSDKLogger.e(TAG, INVALID_KEY_ERROR_MESSAGE)
        }
    }

    /**
     * A null key counts as length zero here.
     */
    private fun String?.isKeyExceededCharacterLimit() = orEmpty().length > configs.consentKeyLimitCharacterLimit

    private fun UserConsent.removedEmptyPrefixAndSuffix(): UserConsent {
        val newKey = key?.trim() // to remove any prefix or suffix empty characters from the key
        val newDescription = description?.trim() // to remove any prefix or suffix empty characters from the description

        return if (key == newKey && description == newDescription) {
            this
        } else {
            copy(key = newKey, description = newDescription)
        }
    }

    private fun UserConsent.logWarningIfPassedConsentCountLimit(currentConsentKeys: Set<String>) {
        if (!isBelowConsentCountLimit(currentConsentKeys)) {
            logWarning(
                CONSENT_COUNT_LIMIT_PASSED_ERROR_MESSAGE,
                currentConsentKeys.first(), // first item
                configs.consentsLimit,
            )
        }
    }

    private fun UserConsent.isBelowConsentCountLimit(currentConsentKeys: Set<String>): Boolean {
        // Example: with a limit of 3 and keys {a, b, c}, adding "b" passes because it replaces an
        // existing entry, while adding "d" triggers the warning.
        return currentConsentKeys.size < configs.consentsLimit || currentConsentKeys.contains(key)
    }

    private fun logWarning(message: String, vararg args: Any) {
        // The message's %s placeholders are filled by String.format in the order of args.
        InstabugSDKLogger.w(TAG, message.format(*args))
    }

    private companion object {
        const val INVALID_KEY_ERROR_MESSAGE = "{BugReporting.addUserConsent} User consent wasn’t added. key can't be null or empty."
        const val KEY_EXCEEDED_CHARACTERS_LIMIT_ERROR_MESSAGE =
            "{BugReporting.addUserConsent} User consent key exceeded the maximum character limit (%s) so it will be trimmed."
        const val DESCRIPTION_EXCEEDED_CHARACTER_LIMIT_ERROR_MESSAGE =
            "{BugReporting.addUserConsent} User consent description exceeded the maximum character limit (%s) so it will be trimmed."
        const val CONSENT_COUNT_LIMIT_PASSED_ERROR_MESSAGE =
            "{BugReporting.addUserConsent} User consent with key \"%s\" was dropped as max allowed user consents reached. " +
                "Please note that you can add up to %s user consents."

        const val TAG = "IBG-BR"
    }
}
