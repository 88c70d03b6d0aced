/*
 * Supplies analytics settings by delegating to the API config manager and authentication storage.
 * It covers keys, SSL pin state, user id and foreground state, and builds a secure id through a
 * Security instance fetched from its provider on each call.
 */
package com.minonia.verizon.lockedfolder.analytics

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.analytics.api.AnalyticsConfigurations
import com.minonia.mobilecomponents.android.dvtransfer.util.Security
import javax.inject.Inject
import javax.inject.Provider

class LocalyticsConfigurations @Inject constructor(
    private val cloudAppApiConfigManager: CloudAppApiConfigManager,
    private val securityProvider: Provider<Security>,
    private val authenticationStorage: AuthenticationStorage
) : AnalyticsConfigurations {

    override fun getAnalyticsKey() = cloudAppApiConfigManager.analyticsKey

    override fun getAnalyticsDebugOverrideKey() =
        cloudAppApiConfigManager.debugPropertiesOverrideKey

    /**
     * Returns the same value as getAnalyticsKey.
     */
    override fun getAnalyticsTestKey(): String? = cloudAppApiConfigManager.analyticsKey

    override fun hasSslPinMismatch(): Boolean = cloudAppApiConfigManager.hasSslPinMismatch()

    /**
     * Maps known error codes to display text; any other code yields null, for example 57 returns
     * null.
     */
    override fun getErrorDescription(errorCode: Int): String? = when (errorCode) {
        54 -> "54: Generic SSL Exception"
        55 -> "55: Signature Mismatch"
        56 -> "56: Pin Mismatch"
        15 -> "N/A"
        else -> null
    }

    override fun getTaggingUserId(): String = authenticationStorage.getDvUserUid()

    /**
     * Always reports zero storage space.
     */
    override fun getUserStorageSpace(): Int = 0

    /**
     * A null id passes null bytes to sha256; otherwise the string is encoded as UTF-8 by
     * toByteArray.
     */
    override fun getSecureId(id: String?): String = securityProvider.get().sha256(id?.toByteArray())

    override fun getAppState(): String = when {
        cloudAppApiConfigManager.isApplicationForeground -> "Foreground"
        else -> "Background"
    }
}
