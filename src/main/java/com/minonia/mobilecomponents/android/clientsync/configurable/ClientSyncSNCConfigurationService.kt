/*
 * Exposes the sync section of the digital vault configuration that ConfigurationSdk holds.
 * Construction registers the DigitalVault type with a default instance under the "digitalVault"
 * key, so later reads of that key find an entry. Each dvSync read fetches the element again rather
 * than caching it.
 */
package com.minonia.mobilecomponents.android.clientsync.configurable

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import com.minonia.mobilecomponents.android.snc.model.config.DigitalVault
import com.minonia.mobilecomponents.android.snc.model.config.DvSync
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ClientSyncSNCConfigurationService @Inject constructor(
    private val configurationSdk: ConfigurationSdk,
) {
    init {
        configurationSdk.register(DigitalVault::class.java, DIGITAL_VAULT, DigitalVault())
    }

    private val digitalVault: DigitalVault
        get() {
            // The as-cast throws if the element stored under this key is not a DigitalVault.
            return configurationSdk.element(DIGITAL_VAULT) as DigitalVault
        }

    val dvSync: DvSync
        get() {
            return digitalVault.sync
        }

    companion object {
        const val DIGITAL_VAULT = "digitalVault"
        private const val LOG_TAG = "ClientSyncSNCConfigurationService"
    }
}
