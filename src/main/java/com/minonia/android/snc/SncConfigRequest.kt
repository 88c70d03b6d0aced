/*
 * Coordinates downloading the local and global SNC configuration sets through a shared
 * ConfigurationSdk, and lets callers block briefly until a download reports back. A download call
 * registers the caller's observer and sets the matching fetchConfigInProgress flag. It can delete
 * stored config files to force a fresh fetch, then launches the SDK request on the main coroutine
 * context. The SDK calls configurationUpdated on this object, which forwards the result to
 * whichever configuration has its flag set and then wakes every thread waiting in awaitLock.
 * Starting one kind of download while the other's flag is set first waits up to five seconds on
 * that shared condition.
 */
package com.minonia.android.snc

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class is responsible for downloading SNC config.
 */
@Singleton
open class SncConfigRequest @Inject constructor(val log: Log,
                                           val apiConfigManager: ApiConfigManager,
                                           private val featureManagerProvider: Provider<FeatureManager>,
                                           val globalSncConfiguration: GlobalSncConfiguration,
                                           private val localSncConfiguration: LocalSncConfiguration,
                                           val coroutineContextProvider: CoroutineContextProvider,
                                           val configurationSdk: ConfigurationSdk,
                                           private val authenticationStorage: AuthenticationStorage,
                                           private val preferenceManager: PreferenceManager,
                                           private val reachability: Reachability): ConfigurationObservable {

    companion object {
        /**
         * Bounds every awaitLock call; after 5000 ms the waiter carries on even if no
         * configuration update has arrived.
         */
        private const val SNC_AWAIT_TIMEOUT_IN_MILLIS: Long = 5000 // 5 seconds
        private const val LOG_TAG = "SncConfigRequest"
    }

    /**
     * One lock and condition serve both local and global downloads, so any completed update wakes
     * every waiter whichever configuration it was for.
     */
    private val downloadLock: ReentrantLock = ReentrantLock()
    private val downloadLockCondition = downloadLock.newCondition()

    /**
     * Registering this object with the SDK is what routes request results into
     * configurationUpdated, so it must happen before any fetchConfig call.
     */
    init {
        configurationSdk.apply {
            register(this@SncConfigRequest)
            register(apiConfigManager)
        }
    }

    /**
     * Blocks the calling thread for up to five seconds after starting the download. It still waits
     * the full time when the download returned early because a fetch was already running or the
     * network was unreachable, unless some other update signals first.
     */
    @WorkerThread
    fun downloadLocalConfig(resetVersion: Boolean = false) {
        downloadLocalConfig(resetVersion, null)
        awaitLock()
    }

    @JvmOverloads
    fun isFetchConfigInProgress(global: Boolean = false): Boolean {
        return if (global) {
            globalSncConfiguration.fetchConfigInProgress.get()
        } else {
            localSncConfiguration.fetchConfigInProgress.get()
        }
    }

    /**
     * The observer is registered before the early-return checks, so a caller arriving while a
     * local fetch is running still hears its result.
     */
    fun downloadLocalConfig(resetVersion: Boolean, configurationObserver: ConfigurationObservable?) {

        if (!apiConfigManager.isLocationUriAvailable) {
            downloadGlobalConfig(resetVersion, configurationObserver)
            return
        }

        localSncConfiguration.register(configurationObserver)

        // These early returns leave the flag unchanged and start no request.
        if (localSncConfiguration.fetchConfigInProgress.get() || !reachability.isReachable("Any")) {
            return
        }
        // If the wait times out, the local fetch still starts while the global one may be running.
        if (globalSncConfiguration.fetchConfigInProgress.get()) {
            awaitLock()
        }
        log.d(LOG_TAG, "downloadLocalConfig fetchConfigInProgress setting true")
        localSncConfiguration.fetchConfigInProgress.set(true)
        // Deleting the stored local files makes the SDK fetch them fresh. This also happens when
        // the SNC location host differs from the DV server host.
        if (resetVersion || isSncLocationUrlNotMatchedWithDvUrl()) {
            resetLocalConfigVersion()
        }
        fetchConfig(localSncConfiguration)
    }

    /**
     * Retries the local download only when the SDK reported err_url, an overlay is stored, and the
     * overlay's file key is among the failed keys. The retry uses the blocking overload, so the
     * calling coroutine then waits up to five seconds.
     */
    private fun downloadLocalConfigOverlayIfNeeded(sncException: SncException?) {
        if (sncException != null) {
            if (sncException.code == "err_url" && !TextUtils.isEmpty(authenticationStorage.sncOverlay)) {
                val localOverlayConfigKey = localSncConfiguration.localOverlayConfigKey

                if (sncException.failedFileKeys != null
                        && sncException.failedFileKeys.contains(localOverlayConfigKey)) {
                    localSncConfiguration.isSncOverlayLocalConfigDownloadFailed.set(true)
                    downloadLocalConfig(false)
                }

            }
        }
    }

    /**
     * Returns at once; the outcome arrives only through configurationUpdated on the SDK callback
     * path.
     */
    private fun fetchConfig(sncConfiguration: SncConfiguration) {
        log.d(LOG_TAG, "fetchConfig(%s)", sncConfiguration::class.simpleName)
        GlobalScope.launch(coroutineContextProvider.main) {
            fetchConfigWithSuspend(sncConfiguration)
        }
    }

    private suspend fun fetchConfigWithSuspend(sncConfiguration: SncConfiguration) {
        withContext(coroutineContextProvider.main) {
            configurationSdk.request(sncConfiguration)
        }
    }

    /**
     * Removes every stored file named by the configuration's identifiers, so the next request
     * cannot reuse them.
     */
    private fun resetConfigVersion(sncConfiguration: SncConfiguration) {
        for (fileKey in sncConfiguration.getConfigIdentifiers()) {
            configurationSdk.deleteConfig(fileKey)
        }
    }

    /**
     * The lock must be held to await, and await releases it while waiting. The await result is
     * ignored, so callers cannot tell a signal from a timeout. A signal sent before this thread
     * starts waiting is missed, and the full five seconds then pass. Exceptions such as
     * interruption are only logged.
     */
    fun awaitLock() {
        try {
            log.d(LOG_TAG, "Before downloadLock.awaitLock()")
            downloadLock.lock()
            downloadLockCondition.await(SNC_AWAIT_TIMEOUT_IN_MILLIS, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            log.e(LOG_TAG, "Ignored Exception at:", e)
        } finally {
            try {
                log.d(LOG_TAG, "downloadLock.unlock()")
                downloadLock.unlock()
            } catch (e: Exception) {
                log.e(LOG_TAG, "Ignored Exception at:", e)
            }
            log.d(LOG_TAG, "After downloadLock.awaitLock()")
        }
    }

    /**
     * The local flag is checked first, so if both flags are set only the local configuration
     * receives this result. Waiters are signalled even when the update is ignored.
     */
    override fun configurationUpdated(hasChange: Boolean, sncException: SncException?) {
        GlobalScope.launch(coroutineContextProvider.io) {
            when {
                localSncConfiguration.fetchConfigInProgress.get() -> {
                    log.d(LOG_TAG, "notifyConfigUpdate() for localConfig")
                    localSncConfiguration.notifyConfigUpdate(hasChange, sncException)
                    downloadLocalConfigOverlayIfNeeded(sncException)
                }
                globalSncConfiguration.fetchConfigInProgress.get() -> {
                    log.d(LOG_TAG, "notifyConfigUpdate() for globalConfig")
                    globalSncConfiguration.notifyConfigUpdate(hasChange, sncException)
                }
                else -> {
                    log.d(LOG_TAG, "notifyConfigUpdate ignored()")
                }
            }
            signalAllLock()
        }
    }


    /**
     * Unlike the local path, no reachability check is made before the request is started.
     */
    fun downloadGlobalConfig(resetVersion: Boolean, configurationObserver: ConfigurationObservable?) {

        globalSncConfiguration.register(configurationObserver)

        if (globalSncConfiguration.fetchConfigInProgress.get()) {
            return
        }

        if(localSncConfiguration.fetchConfigInProgress.get()) {
            awaitLock()
        }
        log.d(LOG_TAG, "downloadGlobalConfig fetchConfigInProgress setting true")
        globalSncConfiguration.fetchConfigInProgress.set(true)
        // For example, with the sslPinningEnabled feature off and stored pins present, the global
        // files are deleted. Pins are dropped only if a pin mismatch was also recorded for the
        // current pins.
        if (shouldResetGlobalConfigOnSSLExpire() || resetVersion) {
            resetGlobalConfigVersion()

            // Only drop pins if the error is due to a Pin Mismatch Exception
            if (shouldResetGlobalConfigOnSSLExpire() && preferenceManager.readPinMismatchOccurredWithCurrentPins()) {
                apiConfigManager.dropPins()
            }
        }

        fetchConfig(globalSncConfiguration)
    }

    /**
     * Returns true when pins are expired and a global download was requested, including when it
     * only joined a fetch already in progress.
     */
    fun downloadGlobalConfigIfPinsExpired(configurationObserver: ConfigurationObservable? = null): Boolean {
        return if(featureManagerProvider.get().arePinsExpired()) {
            log.d(LOG_TAG, "Pins are expired and fetch snc Config started")
            downloadGlobalConfig(false, configurationObserver)
            true
        }else {
            false
        }
    }

    /**
     * Only hosts are compared, so a difference in scheme, port or path alone gives false. A
     * missing or unparsable URL on either side also gives false.
     */
    open fun isSncLocationUrlNotMatchedWithDvUrl(): Boolean {
        val sncLocationUrlString: String? = apiConfigManager.sncLocationUri
        if (sncLocationUrlString != null) {
            val sncLocationUrl: HttpUrl? = sncLocationUrlString.toHttpUrlOrNull()
            if (sncLocationUrl != null) {
                val dvServerUrl = apiConfigManager.dvAddr
                if (dvServerUrl != null) {
                    val serverUrl: HttpUrl? = dvServerUrl.toHttpUrlOrNull()
                    if (serverUrl != null) {
                        log.d(LOG_TAG, "isSncLocationUrlNotMatchedWithDvUrl(sncLocationUrl:${apiConfigManager.sncLocationUri}, dvServerUrl:${apiConfigManager.dvAddr}")
                        return sncLocationUrl.host != serverUrl.host
                    }
                }
            }
        }
        return false
    }

    fun register(global: Boolean, sncConfigUpdateObserver: ConfigurationObservable) {
        if (global)
            globalSncConfiguration.register(sncConfigUpdateObserver)
        else
            localSncConfiguration.register(sncConfigUpdateObserver)
    }

    fun resetGlobalConfigVersion() {
        resetConfigVersion(globalSncConfiguration)
    }

    fun resetLocalConfigVersion() {
        resetConfigVersion(localSncConfiguration)
    }

    fun shouldResetGlobalConfigOnSSLExpire(): Boolean {
        // && binds tighter than ||, so this reads as (pinning feature off and pins stored) or pins
        // expired.
        val shouldResetPins: Boolean = !featureManagerProvider.get().isFeatureEnabled("sslPinningEnabled")
                && !apiConfigManager.allCertPins.isEmpty()
                || featureManagerProvider.get().arePinsExpired()
        return shouldResetPins
    }

    /**
     * Wakes every thread currently waiting in awaitLock; the lock has to be held to call
     * signalAll.
     */
    fun signalAllLock() {
        try {
            log.d(LOG_TAG, "Before downloadLock.signalAllLock()")
            downloadLock.lock()
            downloadLockCondition.signalAll()
        } catch (e: Exception) {
            log.e(LOG_TAG, "Ignored Exception at:", e)
        } finally {
            try {
                log.d(LOG_TAG, "downloadLock.unlock()")
                downloadLock.unlock()
            } catch (e: Exception) {
                log.e(LOG_TAG, "Ignored Exception at:", e)
            }
            log.d(LOG_TAG, "After downloadLock.signalAllLock()")
        }
    }

    /**
     * Removes the observer from the local or global configuration, mirroring register.
     */
    fun unregister(global: Boolean, sncConfigUpdateObserver: ConfigurationObservable?) {
        if (global)
            globalSncConfiguration.unregister(sncConfigUpdateObserver)
        else
            localSncConfiguration.unregister(sncConfigUpdateObserver)
    }

}
