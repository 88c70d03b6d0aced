/*
 * Serialises reads and writes of consents on this instance and gates both on the consent feature
 * flag. addUserConsent builds a consent and validates it against the current keys. It then removes
 * any stored consent with the same action type before storing the new one. getConsents returns
 * copies, or null when the feature is off.
 */
package com.instabug.bug.userConsent

import com.instabug.bug.configurations.BugReportingConfigurationsProvider
import com.instabug.library.util.InstabugSDKLogger

internal class UserConsentsManagerImpl(
    private val repository: UserConsentRepository,
    private val userConsentValidator: UserConsentValidator,
    private val configurationsProvider: BugReportingConfigurationsProvider,
) : UserConsentsManager {

    override fun getConsents(): List<UserConsent>? {
        return synchronized(this) {
            val map = repository.getConsents()
            when {
                !configurationsProvider.isUserConsentAvailable -> null
                else -> map.map { it.value.copy() }
            }
        }
    }

    override fun addUserConsent(
        key: String?,
        description: String?,
        isMandatory: Boolean,
        isDefaultChecked: Boolean,
        type: String?,
    ) {
        synchronized(this) {
            when {
                configurationsProvider.isUserConsentAvailable -> {
                    val userConsent = UserConsent(
                        key = key,
                        description = description,
                        isMandatory = isMandatory,
                        isChecked = isDefaultChecked,
                        actionType = type
                    )

                    // The keys are read before the add, so the count-limit check sees the map as
                    // it was before this consent.
                    val currentConsentKeys = repository.getConsents().keys

                    userConsentValidator(userConsent, currentConsentKeys)
                        ?.let {
                            // This keeps at most one consent per action type. Example: adding key
                            // b with type drop_logs while key a has drop_logs leaves only b.
                            removeConsentByType(type)
                            repository.addUserConsent(it)
                        }
                }
                else -> InstabugSDKLogger.e(TAG, FEATURE_IS_NOT_AVAILABLE_WARNING_MESSAGE)
            }
        }
    }

    private fun removeConsentByType(type: String?) {
        // A null type skips removal, so consents without an action type are never replaced this
        // way.
        val key = getConsentKeyByType(type ?: return)
        key?.let {
            repository.removeConsent(it)
        }
    }

    private fun getConsentKeyByType(type: String): String? {
        return repository.getConsents().filterValues { consent ->
            consent.actionType == type
        }.keys.firstOrNull()
    }

    private companion object {
        const val TAG = "IBG-BR"
        const val FEATURE_IS_NOT_AVAILABLE_WARNING_MESSAGE =
            "{BugReporting.addUserConsent} User consent wasn’t added " +
                "as the feature seems to be disabled for your Instabug company account. Please contact support for more information."
    }
}
