/*
 * Drives SNC configuration downloads for the app on top of SncConfigRequest, adding app-level
 * entry points to the base class's download calls. The thin wrappers fix resetVersion to false and
 * pass either no observer or the caller's observer. The blocking global variant then waits on
 * awaitLock. On an app upgrade, reloadSncConfigsOnUpgrade runs the global download and then a
 * conditional local download on a background coroutine. The local step depends on the identifiers
 * from localSncConfiguration and on the ConfigurationSdk availability check.
 * removeOldCachedConfigsIfNeeded clears legacy preference stores and resets the local version when
 * the local store existed.
 */
package com.minonia.android.snc

import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.CloudAppConverter
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class CloudAppSncConfigRequest @Inject constructor(
    log: Log,
    apiConfigManager: ApiConfigManager,
    featureManagerProvider: Provider<FeatureManager>,
    globalSncConfiguration: GlobalSncConfiguration,
    private val localSncConfiguration: LocalSncConfiguration,
    coroutineContextProvider: CoroutineContextProvider,
    configurationSdk: ConfigurationSdk,
    private val converter: CloudAppConverter,
    authenticationStorage: AuthenticationStorage,
    private val analyticsService: AnalyticsService,
    preferenceManager: PreferenceManager,
    reachability: Reachability
) : SncConfigRequest(
    log,
    apiConfigManager,
    featureManagerProvider,
    globalSncConfiguration,
    localSncConfiguration,
    coroutineContextProvider,
    configurationSdk,
    authenticationStorage,
    preferenceManager,
    reachability
) {

    /**
     * This method can be used to download the global config files and wait for the download to finish
     * @param resetVersion: reset the global snc version before downloading
     */
    @WorkerThread
    @JvmOverloads
    fun downloadGlobalConfig(resetVersion: Boolean = false) {
        // The overload with a null observer starts the download, and awaitLock then holds this
        // worker thread, which is why the method carries @WorkerThread.
        downloadGlobalConfig(resetVersion, null)
        awaitLock()
    }

    /**
     * This method can be used to download the location config set
     */
    @WorkerThread
    fun downloadLocalConfig() {
        downloadLocalConfig(false)
    }

    /**
     * Non-blocking variant that hands the caller's observer to the base download instead of
     * waiting on the lock.
     */
    fun downloadLocalConfig(configurationObserver: ConfigurationObservable?) {
        downloadLocalConfig(false, configurationObserver)
    }

    fun downloadGlobalConfig(configurationObserver: ConfigurationObservable?) {
        downloadGlobalConfig(false, configurationObserver)
    }

    /**
     * This method will check whether snc is required or not
     *
     * @param requiredClientVersion : cloud server client VERSION
     * @param oldVersion            : current stored client VERSION
     * @return : true if config download is needed
     */
    @VisibleForTesting
    internal fun checkSncDownloadRequired(
        requiredClientVersion: Int, oldVersion: String?
    ): Boolean {
        try {
            // The stored version string is converted to an int before comparing. For example, with
            // required version 5, a stored version converting to 3 returns true, while one
            // converting to 5 or more falls through to false.
            if (converter.convertStrClientVersionToInt(oldVersion) < requiredClientVersion) {
                return true
            }
        } catch (e: NumberFormatException) {
            log.e(LOG_TAG, "Exception ::", e)
        }
        log.d(LOG_TAG, "Download global config not required version :: %s", oldVersion)
        return false
    }

    fun downloadGlobalConfigIfPinsExpired() = downloadGlobalConfigIfPinsExpired(null)

    /**
     * Downloads the global config
     */
    @VisibleForTesting
    fun downloadGlobalSncOnUpgrade() {
        log.d(LOG_TAG, "downloadGlobalSncOnUpgrade : fetch global snc config")
        downloadGlobalConfig()
    }

    /**
     * if there are identifiers, the location URI is available and the first identifier's config is not available
     * then download local config
     */
    @VisibleForTesting
    fun downloadLocalConfigOnUpgrade() {
        val identifiers = localSncConfiguration.getConfigIdentifiers()
        // The guard downloads only when there is at least one identifier, a location URI exists,
        // and the SDK lacks the first identifier's config. isNotEmpty short-circuits first, so
        // identifiers[0] is never read from an empty list. Later identifiers are not checked.
        if (!(identifiers.isNotEmpty() && apiConfigManager.isLocationUriAvailable && !configurationSdk.checkConfigAvailability(
                identifiers[0]))) {
            log.e(LOG_TAG,
                "checkUpgradeLocalConfig : identifiers.size: %d, isLocationUriAvailable %b",
                identifiers.size, apiConfigManager.isLocationUriAvailable)
            return
        }
        log.d(LOG_TAG, "checkUpgradeLocalConfig : isConfigAvailable is false, fetch Local snc config")
        downloadLocalConfig()
    }

    /**
     * Tags an analytics event when the snc location URL does not match the DV URL.
     */
    override fun isSncLocationUrlNotMatchedWithDvUrl(): Boolean {
        // The base result is returned unchanged; the analytics event is a side effect on true
        // only.
        val ret = super.isSncLocationUrlNotMatchedWithDvUrl()
        if (ret) {
            analyticsService.tagEvent(AnalyticsEventConstants.EVENT_RESET_LOCAL_CONFIG_VERSION)
        }
        return ret
    }

    /**
     * Both versions are only logged here, and no comparison happens in this method.
     */
    fun reloadSncConfigsOnUpgrade(newVersion: Long, oldVersion: Long) {
        log.d(LOG_TAG, "reloadSncConfigsOnUpdate :newVersion: %d : oldVersion : %d", newVersion, oldVersion)
        log.d(LOG_TAG, "reloadSncConfigsOnUpdate newVersion > oldVersion , check for update")
        // The coroutine runs in GlobalScope on the IO context, so it is not cancelled with any
        // caller. Because downloadGlobalConfig waits on awaitLock, the local check starts only
        // after the global download returns.
        GlobalScope.launch(coroutineContextProvider.io) {
            downloadGlobalSncOnUpgrade()
            downloadLocalConfigOnUpgrade()
        }
    }

    fun removeOldCachedConfigsIfNeeded() {
        // Clears legacy preference stores. apply() writes asynchronously, and a second call finds
        // the keys gone and does nothing.
        if (apiConfigManager.isConfigPreferenceExist("local_config_store")) {
            log.d(LOG_TAG,
                "downloadLocalConfigOnUpgrade() : LOCAL_CONFIG_STORE preference is removed")
            apiConfigManager.configPreferences.edit().remove("local_config_store")
                .apply()
            // Only the local store removal resets the local config version, so the next local
            // download does not skip on a stale version; removing the global store resets nothing.
            resetLocalConfigVersion()
        }
        if (apiConfigManager.isConfigPreferenceExist("global_config_store")) {
            log.d(LOG_TAG,
                "downloadLocalConfigOnUpgrade() : GLOBAL_CONFIG_STORE preference is removed")
            apiConfigManager.configPreferences.edit().remove("global_config_store")
                .apply()
        }
    }

    companion object {
        private const val LOG_TAG = "CloudAppSncConfigRequest"
    }
}
