/*
 * Coordinates SNC configuration: at construction it re-merges stored files using the last saved
 * merge order. On each request it first registers the models from every SncCapability and moves
 * old preference-stored local and global configs into the file cache. Then, on the io context, it
 * downloads the config descriptor, fetches files (verifying a signature first if required), merges
 * them in merge order and saves that order. Success and error paths both merge, save the order and
 * notify weakly held observers through a synchronized set. The hasChange flag reports whether
 * migration or a file download happened.
 */
package com.minonia.mobilecomponents.android.snc.manager

import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.common.service.SncCapability
import com.minonia.mobilecomponents.android.snc.SncConfig
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier
import com.minonia.mobilecomponents.android.snc.model.SignatureResponseHolder
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
public class ConfigurationManager
@Inject
constructor(
    private val sncConfig: SncConfig,
    private val log: Log,
    private val sncConfigStore: SncConfigStore,
    private val mergeOrderStore: MergeOrderStore,
    private val contextPool: CoroutineContextProvider,
    private val preferenceManager: PreferenceManager,
    private val sncNetworkManager: SncNetworkManager,
    private val capabilityManager: CapabilityManager,
) {
    // The scope is bound to main, but every launch below passes contextPool.io, so registration
    // and fetching run on that context.
    private val sncCoroutineScope = CoroutineScope(contextPool.main)

    companion object {
        private const val LOG_TAG: String = "ConfigurationManager"

        // The *_STORE names are old preference keys read only during migration. The *.json names
        // are matched against configurationFiles and used as cache file names under baseUrl.
        @Suppress("ktlint:standard:property-naming", "kotlin:S117")
        private const val GLOBAL_CONFIG_STORE = "global_config_store"
        @Suppress("ktlint:standard:property-naming", "kotlin:S117")
        private const val LOCAL_CONFIG_STORE = "local_config_store"
        @Suppress("ktlint:standard:property-naming", "kotlin:S117")
        private const val GLOBAL_CONFIG_JSON = "globalconfig.json"
        @Suppress("ktlint:standard:property-naming", "kotlin:S117")
        private const val LOCAL_CONFIG_JSON = "localconfig.json"
    }

    // Called by registerModels for each capability model. It delegates to the shared SncConfig
    // registry.
    internal fun <T> register(type: Class<T>, key: String, defaultValue: Any) {
        sncConfig.register(type, key, defaultValue)
    }

    internal fun element(key: String): Any? =
        sncConfig.element(key)

    // WeakReference compares by identity, so the set cannot drop duplicates itself; register
    // checks referents instead. Cleared references stay in the set and are skipped when notifying.
    private var weakRefConfigurationObservers: MutableSet<WeakReference<ConfigurationObservable>> =
        mutableSetOf()

    // Restores the merged state from the previous session's merge order before any request runs.
    // An empty saved order skips merging.
    init {
        val mergeOrder = mergeOrderStore.load()
        if (mergeOrder.isNotEmpty()) sncConfigStore.mergeConfig(mergeOrder)
    }

    internal fun register(configurationObserver: ConfigurationObservable) {
        // Added asynchronously, so a notification that fires before this coroutine runs is not
        // delivered to the new observer.
        sncCoroutineScope.launch(contextPool.io) {
            synchronized(weakRefConfigurationObservers) {
                val observe =
                    weakRefConfigurationObservers.find {
                        it.get() == configurationObserver
                    }
                if (observe == null) {
                    weakRefConfigurationObservers.add(
                        WeakReference(configurationObserver),
                    )
                }
            }
        }
    }

    // Runs on every request, so defaults from all capabilities are re-registered, and a shared key
    // keeps the last one registered.
    private fun registerModels() {
        val capabilitySet = capabilityManager.fetchCapabilities(SncCapability::class.java)
        capabilitySet.forEach {
            it.sncModels().forEach { model -> register(model.type, model.key, model.default) }
        }
    }


    // Migration runs synchronously on the caller's thread, so its result is known before
    // fetchConfig starts and can be passed in as its initial hasChange.
    internal fun request(sncConfigurable: SncConfigurable) {
        registerModels()
        val configMigrated = checkIfMigrationNeeded(sncConfigurable)
        sncCoroutineScope.launch(contextPool.io) {
            fetchConfig(sncConfigurable, configMigrated)
        }
    }

    // Example: configurationFiles = ["localconfig.json"], no cached local file under baseUrl, and
    // an old local preference present: local returns true, global is not needed and returns false,
    // so the result is true.
    private fun checkIfMigrationNeeded(sncConfigurable: SncConfigurable): Boolean {
        val isGlobalConfigNeeded = sncConfigurable.configurationFiles.contains(GLOBAL_CONFIG_JSON)
        val isLocalConfigNeeded = sncConfigurable.configurationFiles.contains(LOCAL_CONFIG_JSON)

        // A migration is attempted only when the file is listed and not yet cached. Both vals are
        // evaluated before the OR, so both migrations run.
        val isLocalConfigMigrated =
            (isLocalConfigNeeded &&
                    !sncConfigStore.isFileAvailable(
                        sncConfigurable.baseUrl, LOCAL_CONFIG_JSON
                    ))
                .let { isNeeded ->
                    if (isNeeded) {
                        fetchOldLocalConfigDataAndMigrate(sncConfigurable).also {
                            log.d(
                                LOG_TAG,
                                "Local config migrated: $it"
                            )
                        }
                    } else {
                        false
                    }
                }
        val isGlobalConfigMigrated =
            (isGlobalConfigNeeded &&
                    !sncConfigStore.isFileAvailable(
                        sncConfigurable.baseUrl, GLOBAL_CONFIG_JSON
                    ))
                .let { isNeeded ->
                    if (isNeeded) {
                        fetchOldGlobalConfigDataAndMigrate(sncConfigurable).also {
                            log.d(
                                LOG_TAG,
                                "Global config migrated: $it"
                            )
                        }
                    } else {
                        false
                    }
                }

        return isLocalConfigMigrated || isGlobalConfigMigrated
    }

    @Suppress("ktlint:standard:max-line-length")
    private fun fetchOldLocalConfigDataAndMigrate(sncConfigurable: SncConfigurable): Boolean {
        val oldVersionOfLocalConfig = preferenceManager.readSncLocalVersion()
        val oldLocalConfig =
            sncConfigStore.readFromConfigPref(LOCAL_CONFIG_STORE, null)
        return if (oldLocalConfig != null) {
            log.d(
                LOG_TAG,
                "fetchOldLocalConfigDataAndMigrate : oldLocalConfig is not null, update cache with old data"
            )
            sncConfigStore.cacheConfig(sncConfigurable.baseUrl, LOCAL_CONFIG_JSON, oldLocalConfig)
            sncConfigStore.saveConfigVersion(
                sncConfigurable.baseUrl,
                LOCAL_CONFIG_JSON,
                oldVersionOfLocalConfig
            )
            sncConfigStore.removeConfigPref(LOCAL_CONFIG_STORE)
            preferenceManager.removePref("snc_local_version_key")
            log.d(
                LOG_TAG,
                "fetchOldLocalConfigDataAndMigrate : fetch old local snc config and stored"
            )
            true
        } else {
            false
        }
    }

    @Suppress("ktlint:standard:max-line-length")
    private fun fetchOldGlobalConfigDataAndMigrate(sncConfigurable: SncConfigurable): Boolean {
        val oldVersionOfGlobalConfig = preferenceManager.readSncGlobalVersion()
        val oldGlobalConfig =
            sncConfigStore.readFromConfigPref(GLOBAL_CONFIG_STORE, null)
        return if (oldGlobalConfig != null) {
            log.d(
                LOG_TAG,
                "fetchOldGlobalConfigDataAndMigrate : oldGlobalConfig is not null, update cache with old data"
            )
            sncConfigStore.cacheConfig(sncConfigurable.baseUrl, GLOBAL_CONFIG_JSON, oldGlobalConfig)
            sncConfigStore.saveConfigVersion(
                sncConfigurable.baseUrl,
                GLOBAL_CONFIG_JSON,
                oldVersionOfGlobalConfig
            )
            sncConfigStore.removeConfigPref(GLOBAL_CONFIG_STORE)
            preferenceManager.removePref("snc_global_version_key")
            log.d(
                LOG_TAG,
                "fetchOldGlobalConfigDataAndMigrate : fetch old global snc config and stored"
            )
            true
        } else {
            false
        }
    }

    private fun fetchConfig(sncConfigurable: SncConfigurable, configMigrated: Boolean) {
        // we pass this param for further evaluation for the exception case.
        var eConfigMigrated = configMigrated
        log.d(LOG_TAG, "config is migrated from old version to new: $eConfigMigrated")

        // The stored version is sent with the descriptor download.
        val currentVersion = sncConfigStore.getSncConfigVersion(sncConfigurable)

        try {
            // A thrown SncException goes to the catch below; a null result is handled as an error
            // in the else branch.
            sncNetworkManager.downloadSNCConfigFile(
                sncConfigurable,
                currentVersion,
            ).let { sncConfig ->

                log.d(
                    LOG_TAG,
                    "downloadConfig: checkVersion=%b, opCo==%s, currentVersion==%d, sncConfig==%s",
                    true,
                    sncConfigurable.opCo,
                    currentVersion,
                    this@ConfigurationManager.sncConfig,
                )

                if (sncConfig != null) {

                    val newVersion = sncConfig.version
                    // When false, no files are fetched: the cached files are only re-merged, and
                    // hasChange stays as the migration result.
                    val download = sncConfigStore.isDownloadRequired(newVersion, sncConfigurable)

                    log.d(
                        LOG_TAG,
                        "downloadConfig: newVersion=%d, download==%b",
                        newVersion,
                        download,
                    )

                    if (download) {
                        // An empty holder is passed to fetchConfigurationFiles when no signature
                        // check is required.
                        val signatureResponseHolder = SignatureResponseHolder()
                        if (sncConfigurable.isSignatureCheckRequired) {
                            if (sncConfig.signature != null) {
                                // download signature and fetch signature data
                                val signatureResponseData =
                                    sncNetworkManager.fetchSignatureData(
                                        sncConfig.signature!!,
                                        sncConfigurable,
                                    )

                                sncNetworkManager.fetchConfigurationFiles(
                                    sncConfig,
                                    signatureResponseData,
                                    sncConfigurable
                                )

                            } else {
                                // A required signature that is absent ends the fetch. hasChange
                                // here is the download flag, which is always true in this branch.
                                val sncException =
                                    SncException(
                                        "err_url",
                                        "SNC config signature is null",
                                    ).also { exception ->
                                        log.e(
                                            LOG_TAG,
                                            exception.message,
                                            exception,
                                        )
                                    }
                                handleError(download, sncException, sncConfigurable.getMergeOrder())
                                // Returns after handleError, so the success merge and onSuccess
                                // below are skipped.
                                return
                            }
                        } else {
                            sncNetworkManager.fetchConfigurationFiles(
                                sncConfig,
                                signatureResponseHolder,
                                sncConfigurable
                            )
                        }

                        @Suppress("SKIP_LNT_CHECK")
                        eConfigMigrated = true // Set so onSuccess() will call hasChange with TRUE
                    }

                    // Merges whichever files are now cached, downloaded or not. The order is saved
                    // so init can re-merge it at the next construction.
                    sncConfigStore.mergeConfig(sncConfigurable.getMergeOrder())
                    mergeOrderStore.save(sncConfigurable.getMergeOrder())

                    onSuccess(eConfigMigrated)
                } else {
                    val exception =
                        SncException(
                            "err_illegalargument",
                            "[downloadConfig] SNC config is null",
                        ).also { sncException ->
                            log.e(
                                LOG_TAG,
                                sncException.message,
                                sncException,
                            )
                        }
                    // A null descriptor still merges cached files and reports the migration flag
                    // with the exception.
                    handleError(eConfigMigrated, exception, sncConfigurable.getMergeOrder())
                }
            }
        } catch (sncException: SncException) {
            log.e(
                LOG_TAG,
                sncException.message,
                sncException,
            )
            handleError(eConfigMigrated, sncException, sncConfigurable.getMergeOrder())
        }
    }

    // Still merges and saves the given order, so cached or migrated files take effect, and then
    // passes the exception to observers.
    public fun handleError(
        hasChange: Boolean,
        sncException: SncException,
        mergeOrder: Array<ConfigIdentifier>
    ) {
        sncConfigStore.mergeConfig(mergeOrder)
        mergeOrderStore.save(mergeOrder)

        notifyConfigUpdate(hasChange, sncException)
    }

    @Suppress("SKIP_LNT_CHECK")
    public fun onSuccess(hasChange: Boolean) {
        log.d(
            LOG_TAG,
            "onSuccess notifyConfigUpdate %b",
            hasChange
        )
        notifyConfigUpdate(hasChange = hasChange, sncException = null)
    }

    // Callbacks run on the caller's thread, which is the io context when reached from fetchConfig,
    // while the set's lock is held, so registration waits until they finish.
    private fun notifyConfigUpdate(hasChange: Boolean, sncException: SncException?) {
        synchronized(weakRefConfigurationObservers) {
            weakRefConfigurationObservers.forEach {
                it.get()?.configurationUpdated(hasChange, sncException)
            }
        }
    }
}
