/*
 * Holds the base URL, app key, app version and batch settings for sending SIP analytics batches,
 * and keeps them in step with remote configuration. On construction it registers itself with
 * ConfigurationSdk as an observer, declares the "sip" element through SipSncConfigurationModel,
 * and then reads every value. configurationUpdated fetches the model again and reassigns baseUrl,
 * appKey and batchIntervalSeconds. appVersion and batchEventType are set only at construction.
 */
package com.minonia.android.analytics.service.sip

import com.minonia.android.appconfigs.AppConfigManager
import com.minonia.android.network.interfaces.ApiConfigurable
import com.minonia.android.util.Log
import com.minonia.android.util.PackageNameHelper
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class SipConfiguration @Inject constructor(
    val log: Log,
    configurationSdk: ConfigurationSdk,
    private val appConfigManager: AppConfigManager,
    @param:Named("sip-tablet-ui") sipTabletUi: Boolean,
    packageNameHelper: PackageNameHelper,
    private val sipSncConfigurationModel: SipSncConfigurationModel
) : ApiConfigurable, ConfigurationObservable {

    companion object {
        private const val LOG_TAG = "SipConfiguration"
        private const val PLATFORM = "Android"
        private const val DEVICE_TYPE_TABLET = "Tablet"
        private const val DEVICE_TYPE_HANDSET = "Handset"
        private const val EVENT = "Event"
        const val ACID_SIP_APP_KEY = "sip_app_key"
        const val ACID_SIP_URL = "sip_url"
    }

    override val applicationIdentifier: String
        get() = ""
    override val clientIdentifier: String
        get() = ""
    override val clientPlatform: String
        get() = ""
    override val userAgent: String
        get() = ""
    override val accept: String
        get() = ""
    override var baseUrl: String

    var appKey: String
    var appVersion: String
    private val device: String
    var batchEventType: String
    private var sncConfiguration: SipSncConfigurationModel
    var batchIntervalSeconds: Int

    init {
        log.d(LOG_TAG, "init")
        configurationSdk.register(this)
        // The element is registered before fetch() below, so the SDK knows the sip type and its
        // default when it is first read.
        sipSncConfigurationModel.register()

        appKey = appConfigManager.getAppConfigValue(ACID_SIP_APP_KEY) ?: ""
        appVersion = packageNameHelper.appVersionName ?: ""
        device = if (sipTabletUi) DEVICE_TYPE_TABLET else DEVICE_TYPE_HANDSET
        // The event type is built from the device kind, for example "AndroidTabletEvent" when
        // sipTabletUi is true and "AndroidHandsetEvent" when it is false.
        batchEventType = "$PLATFORM$device$EVENT"
        sncConfiguration = sipSncConfigurationModel.fetch()

        // The remote URL takes precedence. If it is null, the local app config value for sip_url
        // is used, and if that is also null, baseUrl becomes an empty string.
        baseUrl = sncConfiguration.url ?: appConfigManager.getAppConfigValue(ACID_SIP_URL) ?: ""
        batchIntervalSeconds = sncConfiguration.batchIntervalSeconds
    }

    /**
     * Neither hasChange nor sncException changes what happens: the model is fetched and the values
     * are reassigned on every call.
     */
    override fun configurationUpdated(hasChange: Boolean, sncException: SncException?) {
        log.d(LOG_TAG, "configurationUpdated $hasChange")

        sncConfiguration = sipSncConfigurationModel.fetch()
        // The app key is masked as "***" when it is set, so the key itself never reaches the log.
        log.d(
            LOG_TAG,
            "configurationUpdated sip url: ${sncConfiguration.url}, batchIntervalSeconds : ${sncConfiguration.batchIntervalSeconds}, app key:${if (appKey.isEmpty()) "" else "***"}"
        )

        baseUrl = sncConfiguration.url ?: appConfigManager.getAppConfigValue(ACID_SIP_URL) ?: ""
        appKey = appConfigManager.getAppConfigValue(ACID_SIP_APP_KEY) ?: ""
        batchIntervalSeconds = sncConfiguration.batchIntervalSeconds
        log.d(
            LOG_TAG,
            "configurationUpdated sip url: $baseUrl, batchIntervalSeconds : $batchIntervalSeconds, app key:${if (appKey.isEmpty()) "" else "***"}"
        )
    }
}
