/*
 * Gives the SNC configuration SDK its request headers, client details and the ordered list of
 * config files to fetch, and passes fetch results on to registered observers. Each config file
 * identifier pairs a base address with a file name read from a string-array resource, and global
 * identifiers always come before location-specific ones. The local file list is either a single
 * overlay file named from the stored sncOverlay value or the bundled list, depending on that value
 * and a download-failure flag. notifyConfigUpdate delivers a result to every observer and only
 * then clears fetchConfigInProgress.
 */
package com.minonia.android.snc

import android.content.res.Resources
import android.text.TextUtils

import com.bridato.syncdrive.android.model.R
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.network.RequestHeaderBuilder
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.interfaces.SncConfigurable
import com.minonia.mobilecomponents.android.snc.model.ConfigIdentifier

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class SncConfiguration(
    private val log: Log,
    val apiConfigManager: ApiConfigManager,
    private val authenticationStorage: AuthenticationStorage,
    private val resources: Resources,
    private val client: Client,
    private val requestHeaderBuilder: RequestHeaderBuilder
) : SncConfigurable {

    /**
     * Register and unregister lock this list, so the contains-then-add check cannot let a
     * duplicate in; the copy-on-write list also lets each iteration run over a snapshot.
     */
    private val configurationObserverList = CopyOnWriteArrayList<ConfigurationObservable>()

    /**
     * notifyConfigUpdate clears this flag, but nothing in this class sets it to true, so setting
     * it is left to other code in the module.
     */
    internal val fetchConfigInProgress = AtomicBoolean(false)
    /**
     * When true, localSncConfigFiles ignores the overlay and uses the bundled local_snc list;
     * nothing in this class sets or resets the flag.
     */
    internal val isSncOverlayLocalConfigDownloadFailed = AtomicBoolean(false)

    /**
     * Keeps the input order, skips blank file names, and returns an empty list when baseUrl is
     * empty; an identifier equal to one already collected is dropped, so base B with files [a, "",
     * a] gives the single entry (B, a).
     */
    fun getConfigIdentifiers(baseUrl: String, configurationFiles: Array<String>): List<ConfigIdentifier> {
        val configIdentifiers = mutableListOf<ConfigIdentifier>()
        configurationFiles.forEach { filename ->
            if (baseUrl.isNotEmpty() && filename.isNotEmpty()) {
                val configIdentifier = ConfigIdentifier(baseUrl, filename)
                if (!configIdentifiers.contains(configIdentifier)) {
                    configIdentifiers.add(configIdentifier)
                }
            }
        }
        return configIdentifiers
    }

    /**
     * Applies the overload above to this object's baseUrl and configurationFiles properties.
     */
    fun getConfigIdentifiers(): List<ConfigIdentifier> {
        val baseUrl = baseUrl
        val configIdentifiers = getConfigIdentifiers(baseUrl, configurationFiles)
        return configIdentifiers
    }

    override val accept: String get() {
        val accept = requestHeaderBuilder.getAcceptHeader(true)
        return accept
    }

    override val applicationIdentifier: String get() {
        val appName = apiConfigManager.applicationIdentifier
        return appName
    }

    override val clientIdentifier: String
        get() = client.identifier

    override val clientPlatform: String
        get() = client.platform

    val globalSncConfigFiles: Array<String>
        get() {
            val configurationFiles = resources.getStringArray(R.array.global_snc)
            return configurationFiles
        }

    /**
     * For example, an sncOverlay value of abc gives localconfig-abc.json.
     */
    val localOverlayConfigKey: String
        get() = String.format(SNC_OVERLAY_CONFIG_FORMAT, authenticationStorage.sncOverlay)

    /**
     * TextUtils.isEmpty treats null and empty the same way, so with no stored overlay, or after an
     * overlay download failure, the bundled array is used; otherwise the overlay key is the only
     * local file.
     */
    val localSncConfigFiles: Array<String>
        get() {
            val configurationFiles: Array<String>
            configurationFiles = if (TextUtils.isEmpty(authenticationStorage.sncOverlay)
                || isSncOverlayLocalConfigDownloadFailed.get()
            ) {
                resources.getStringArray(R.array.local_snc)
            } else {
                // read the local config from overlay
                arrayOf(localOverlayConfigKey)
            }
            return configurationFiles
        }

    /**
     * Duplicates are removed only within each group, not across groups. Example: global files [g1,
     * g2] and local files [l1] give (sncAddr, g1), (sncAddr, g2), (sncLocationUri, l1), and
     * without a location URI only the first two.
     */
    override fun getMergeOrder(): Array<ConfigIdentifier> {
        val mergeOrder: MutableList<ConfigIdentifier> = mutableListOf()
        val globalSncAddr = apiConfigManager.sncAddr
        mergeOrder.addAll(getConfigIdentifiers(globalSncAddr, globalSncConfigFiles))
        if (apiConfigManager.isLocationUriAvailable) {
            val localSncAddr = apiConfigManager.sncLocationUri
            mergeOrder.addAll(getConfigIdentifiers(localSncAddr, localSncConfigFiles))
        }
        return mergeOrder.toTypedArray<ConfigIdentifier>()
    }

    override val opCo: String get() {
        val opcoHeader = apiConfigManager.customerDefaultOpco
        return opcoHeader
    }

    override val userAgent: String get() {
        val userAgent = client.userAgent
        return userAgent
    }

    /**
     * Notify change observers about the config update with Exception if any,
     * then mark the config fetch as no longer in progress.
     */
    fun notifyConfigUpdate(hasChange: Boolean, sncException: SncException?) {
        // Observers are called one after another on the caller's thread while the lock is held, so
        // a register or unregister call from another thread waits until every observer has been
        // notified.
        synchronized(configurationObserverList) {
            for (configObserver in configurationObserverList) {
                configObserver.configurationUpdated(hasChange, sncException)
            }
        }
        log.d(LOG_TAG, "notifyConfigUpdate fetchConfigInProgress setting it to false")
        fetchConfigInProgress.set(false)
    }

    /**
     * A null observer is ignored, and an observer that is already registered is not added again,
     * so it is notified once per update.
     */
    fun register(configurationObserver: ConfigurationObservable?) {
        if (configurationObserver == null) {
            return
        }
        synchronized(configurationObserverList) {
            if (!configurationObserverList.contains(configurationObserver)) {
                configurationObserverList.add(configurationObserver)
            }
        }
    }

    /**
     * A null observer or one that was never registered is ignored.
     */
    fun unregister(configurationObserver: ConfigurationObservable?) {
        if (configurationObserver == null) {
            return
        }
        synchronized(configurationObserverList) {
            if (configurationObserverList.contains(configurationObserver)) {
                configurationObserverList.remove(configurationObserver)
            }
        }
    }

    companion object {
        private const val LOG_TAG = "SncConfiguration"
        private const val SNC_OVERLAY_CONFIG_FORMAT = "localconfig-%s.json"
    }
}
