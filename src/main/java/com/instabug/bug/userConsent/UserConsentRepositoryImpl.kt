/*
 * Keeps consents keyed by their key in a size-limited linked map whose capacity is read once, on
 * first use, from the configurations provider.
 */
package com.instabug.bug.userConsent

import com.instabug.bug.configurations.BugReportingConfigurationsProvider
import com.instabug.library.util.collections.LimitedLinkedHashmap

internal class UserConsentRepositoryImpl(
    private val configurationsProvider: BugReportingConfigurationsProvider,
) :
    UserConsentRepository {

    private val consentsMap: LimitedLinkedHashmap<String, UserConsent> by lazy {
        LimitedLinkedHashmap(configurationsProvider.consentsLimit)
    }

    override fun addUserConsent(userConsent: UserConsent) {
        // A consent with a null key is ignored, and an existing key is overwritten.
        userConsent.key?.let { key ->
            consentsMap[key] = userConsent
        }
    }

    override fun getConsents(): LinkedHashMap<String, UserConsent> {
        // Returns the live map, not a copy.
        return consentsMap
    }

    override fun removeConsent(key: String) {
        consentsMap.remove(key)
    }
}
