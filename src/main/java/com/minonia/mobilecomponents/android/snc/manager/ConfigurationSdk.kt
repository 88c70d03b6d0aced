/*
 * Exposes configuration operations through one injected singleton. Registration, element lookup
 * and requests pass straight to ConfigurationManager. Availability checks and deletion go to
 * SncConfigStore, using the baseUrl and fileKey of a ConfigIdentifier. The class keeps no state of
 * its own.
 */
package com.minonia.mobilecomponents.android.snc.manager

import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConfigurationSdk @Inject constructor(
    private val configurationManager: ConfigurationManager,
    private val sncConfigStore: SncConfigStore
) {
    /**
     * defaultValue is typed Any, so this layer does not check it against type.
     */
    fun <T> register(type: Class<T>, key: String, defaultValue: Any) =
        configurationManager.register(type, key, defaultValue)

    fun register(configurationObserver: ConfigurationObservable) = configurationManager.register(configurationObserver)

    fun element(key: String): Any? = configurationManager.element(key)

    fun request(sncConfigurable: SncConfigurable) = configurationManager.request(sncConfigurable)

    fun checkConfigAvailability(configIdentifier: ConfigIdentifier): Boolean = sncConfigStore.isFileAvailable(
        configIdentifier.baseUrl,
        configIdentifier.fileKey
    )

    /**
     * Deleting resets the stored config version for that base URL and file key.
     */
    fun deleteConfig(configIdentifier: ConfigIdentifier) = sncConfigStore.resetConfigVersion(
        configIdentifier.baseUrl,
        configIdentifier.fileKey
    )
}
