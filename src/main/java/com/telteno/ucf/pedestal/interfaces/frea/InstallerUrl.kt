package com.telteno.ucf.pedestal.interfaces.frea

import java.util.Date

/**
 * A data class representing the details of an installer URL.
 *
 * This class holds the URL to the installer store and the timestamp indicating
 * when this information was fetched or cached.
 *
 * @property storeUrl The nullable string containing the URL to where the product can be installed.
 * @constructor Creates an [InstallerUrl] instance.
 */
data class InstallerUrl(
    val storeUrl: String?,
    val timestamp: Date

) {
    /**
     * A companion object containing constants related to cache staleness.
     */
    companion object {
        /**
         * The duration, in milliseconds, that request cache is considered stale. After this time,
         * the data is considered outdated and a new fetch is required to ensure freshness.
         *
         * Current value is 2 hour (7200000 milliseconds).
         */
        internal  const val INSTALLER_URL_CACHE_STALE_DURATION = 1000 * 60 * 60 * 2L
    }
}
