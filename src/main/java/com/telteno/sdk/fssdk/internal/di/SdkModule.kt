/*
 * Declares a Koin module that registers the SDK's core services as singletons, each built on first
 * request and then shared, with constructor arguments resolved by get(). Most services take
 * identifiers, URLs and settings from the SdkConfig binding, which is built here from
 * SdkConfiguration and HostAppInfo. Those two, and Context, must be bound by another loaded
 * module, or the first get() that needs them fails. DoormanManager is central: it also serves as
 * DoormanApi and AuthTokenProvider, and ServiceApiProvider turns its servicesState flow into push
 * endpoints. Construction order follows the get() calls, not the order of declarations.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.sdk.fssdk.internal.epp.EppNotificationSettings
import android.content.Context
import com.telteno.ucf.interfaces.TimeProvider
import com.telteno.ucf.pedestal.usecase.events.EventDispatcher
import com.telteno.ucf.pedestal.usecase.events.SharedEventDispatcher
import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.OutgoingMessageRepository
import com.telteno.ucf.pedestal.interfaces.ServiceInfoSink
import com.telteno.ucf.services.reporting.UpstreamEventReporter
import com.telteno.sdk.fssdk.R
import com.telteno.ucf.interfaces.AccountBehaviorAlertCategory
import com.telteno.ucf.interfaces.DeviceInfo
import com.telteno.ucf.interfaces.DoormanApi
import com.telteno.ucf.interfaces.FClock
import com.telteno.ucf.interfaces.Heartbeat
import com.telteno.ucf.interfaces.RequestExecutor
import com.telteno.ucf.interfaces.reporting.Reporter
import com.telteno.ucf.pedestal.interfaces.AppStatusService
import com.telteno.ucf.pedestal.interfaces.AuthTokenProvider
import com.telteno.ucf.pedestal.interfaces.ClientInfo
import com.telteno.ucf.pedestal.interfaces.SdkConfig
import com.telteno.ucf.pedestal.interfaces.network.ConnectivityMonitor
import com.telteno.ucf.pedestal.interfaces.network.NetworkProvider
import com.telteno.ucf.services.clientinfo.ClientInfoService
import com.telteno.ucf.services.device.DeviceInfoImpl
import com.telteno.ucf.services.doorman.DoormanManager
import com.telteno.ucf.services.fclock.FClockService
import com.telteno.ucf.services.heartbeat.HeartbeatManager
import com.telteno.ucf.services.heartbeat.HeartbeatStore
import com.telteno.ucf.services.network.DefaultConnectivityMonitor
import com.telteno.ucf.services.network.DefaultNetworkProvider
import com.telteno.ucf.services.push.PushManager
import com.telteno.ucf.services.push.PushStorage
import com.telteno.ucf.services.reporting.DefaultReporter
import com.telteno.ucf.services.requests.DefaultRequestExecutor
import com.telteno.ucf.services.status.AppStatusManager
import com.telteno.ucf.services.status.AppStatusStorage
import com.telteno.ucf.pedestal.interfaces.HostAppInfo
import com.telteno.ucf.pedestal.interfaces.SdkConfiguration
import com.telteno.ucf.pedestal.interfaces.ServiceApiProvider
import com.telteno.ucf.pedestal.interfaces.api.ServiceApis
import com.telteno.ucf.pedestal.interfaces.config.ApiConfig
import kotlinx.coroutines.flow.map
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Each single block runs at most once per Koin application, when its type is first resolved, and
 * every later get() returns that same instance.
 */
internal val sdkModule = module {

    single<FClock> {
        FClockService(get())
    }

    single<ClientInfo> {
        // Every config value below is read once, when the service is built, and passed in as a
        // plain value.
        val config = get<SdkConfig>()
        // clientId() is passed to both settings and usageAccessUtils, so with the SdkConfig below
        // both receive host.getAppId().
        ClientInfoService(
            context = get(),
            settings = config.clientId(),
            notificationHandler = config.clientVersion(),
            cloudSyncService = get(),
            activationStatusRepository = get(),
            featureFlags = config.productId(),
            driWrapper = config.productVersion(),
            usageAccessUtils = config.clientId(),
            powerSaveManager = config.partnerId()
        )
    }

    // DoormanManager is also bound to DoormanApi and AuthTokenProvider, so all three types resolve
    // to this one instance. Dropping a bound type makes get() for that type fail at resolution
    // time.
    single<DoormanManager> {
        val config = get<SdkConfig>()
        // Both service maps are built fresh inside this factory. Every entry is version 1 except
        // personal_data_cleanup, which is 3.
        DoormanManager(
            context = get(),
            fallbackServices = hashMapOf(
                "fate" to 1,
                "dis2" to 1
            ),
            serviceVersions = hashMapOf(
                "idprot" to 1,
                "safeavenue" to 1,
                "breach_news" to 1,
                "saferpass" to 1,
                "social_media_monitoring" to 1,
                "personal_data_cleanup" to 3,
                "push" to 1,
                "url_protection" to 1,
                "sms_protection" to 1,
                "identity_insurance" to 1,
                "email_armor" to 1,
                "deepfake_detection" to 1
            ),
            simpleUsername = config.credentials().username(),
            simplePassword = config.credentials().password(),
            doormanUrl = config.serverUrl(),
            // an empty custom server URL is passed on as null
            configRegion = config.customServerUrl().takeIf { it.isNotEmpty() },
            userAgentSource = get(),
            apiConfig = get(),
            backoff = DoormanManager.RetryPolicy.LINEAR
        )
    }.binds(
        arrayOf(
            DoormanApi::class,
            AuthTokenProvider::class
        )
    )

    single<RequestExecutor> {
        // Every argument except pinningType comes from the container. pinningType is fixed to
        // RetryMode.LINEAR, the same LINEAR choice that DoormanManager gets for backoff.
        DefaultRequestExecutor(
            context = get(),
            ocspStrategy = get(),
            identityPolicy = get(),
            networkProvider = get(),
            pinningType = DefaultRequestExecutor.RetryMode.LINEAR
        )
    }

    // The analytics events of the SDK's services go to Upstream, under each name they are taken by.
    single<EventReporter> { UpstreamEventReporter() }.binds(
        arrayOf(ServiceInfoSink::class, OutgoingMessageRepository::class)
    )

    // Binds the existing TimeProvider.Default rather than building a new object.
    single<TimeProvider> { TimeProvider.Default }

    // The events that the feature SDKs hand to the core.
    single<EventDispatcher> { SharedEventDispatcher() }

    single<Reporter> {
        // context is the result of reportingSettings(), which the SdkConfig below takes from
        // configuration.dataPipelineAppInfoSource().
        DefaultReporter(
            persistAdapter = get(),
            context = get<SdkConfig>().reportingSettings(),
            analyticsProvider = get(),
            c = get()
        )
    }

    single<NetworkProvider> {
        DefaultNetworkProvider(
            context = get()
        )
    }

    single<Heartbeat> {
        // HeartbeatStore is created inline, so it is not a binding of its own; only this
        // HeartbeatManager holds it.
        HeartbeatManager(get(), HeartbeatStore(get()), get())
    }

    single<ConnectivityMonitor> {
        DefaultConnectivityMonitor(
            context = get(),
            networkProvider = get()
        )
    }

    single<AppStatusService> {
        // AppStatusStorage is created inline and held only by this manager. notificationHandler
        // and setupStrategy both trace back to dataPipelineAppInfoSource(), through
        // statusSettings() and reportingSettings().
        AppStatusManager(
            appStatus = AppStatusStorage(get()),
            identityService = get(),
            settings = get(),
            notificationHandler = get<SdkConfig>().statusSettings(),
            setupStrategy = get<SdkConfig>().reportingSettings(),
            serviceListener = get(),
            persistAdapter = get(),
            networkProvider = get()
        )
    }

    single<AccountBehaviorAlertCategory> {
        // applicationServerKey is read from a string resource at construction. keepExisting is
        // always true and initialClientRegistrationURL is the host app id, both given by the
        // SdkConfig below. PushStorage is private to this instance.
        PushManager(
            context = get(),
            initialClientRegistrationURL = get<SdkConfig>().clientId(),
            applicationServerKey = get<Context>().getString(R.string.TELTENO_SDK_PUSH_CLIENT_APP_NAME),
            clientInformation = get(),
            keepExisting = get<SdkConfig>().isPushEnabled(),
            serviceApiProvider = get(),
            store = PushStorage(get())
        )
    }

    // The core services' settings, read from the SDK configuration and the host app.
    single<SdkConfig> {
        // Both sources are resolved once, when SdkConfig is built. Each override calls them again
        // on every invocation, so it returns whatever they give at that moment.
        val configuration = get<SdkConfiguration>()
        val host = get<HostAppInfo>()
        object : SdkConfig {
            override fun clientId() = host.getAppId()
            // clientVersion() and productVersion() both return configuration.sdkVersion().
            override fun clientVersion() = configuration.sdkVersion()
            override fun productId() = host.getProductName()
            override fun productVersion() = configuration.sdkVersion()
            override fun partnerId() = configuration.tenantId()
            override fun credentials() = configuration.doormanCredentials()
            override fun serverUrl() = configuration.doormanUri()
            // Always "", so DoormanManager's takeIf check gives configRegion = null.
            override fun customServerUrl() = ""
            override fun reportingSettings() = configuration.dataPipelineAppInfoSource()
            override fun statusSettings() = configuration.dataPipelineAppInfoSource()
            // Always true, so PushManager is always built with keepExisting = true.
            override fun isPushEnabled() = true
        }
    }

    // Failed doorman calls are reported with their HTTP status.
    single<ApiConfig> {
        object : ApiConfig {
            override fun reportsHttpErrors() = true
        }
    }

    // The push APIs of the services that the doorman allows, on each change of the services.
    single<ServiceApiProvider> {
        // The DoormanApi binding resolves to the same DoormanManager instance declared above.
        val doorman = get<DoormanApi>()
        object : ServiceApiProvider {
            // Each emission of servicesState is mapped on its own. A null services value emits
            // null. Services with no push entry emit ServiceApis(PushApis(null, null)). Otherwise
            // register and unregister each become a BackendApi holding only the serviceUrl of that
            // API.
            override fun serviceApis() = doorman.servicesState.map { services ->
                services?.let {
                    ServiceApis(
                        ServiceApis.PushApis(
                            it.push?.register?.let { api -> ServiceApis.BackendApi(api.serviceUrl) },
                            it.push?.unregister?.let { api -> ServiceApis.BackendApi(api.serviceUrl) }
                        )
                    )
                }
            }
        }
    }

    // Built from a single container dependency and bound only as DeviceInfo.
    single<DeviceInfo> {
        DeviceInfoImpl(get())
    }

    // Read by EndpointProtectionImpl to tell whether the app set up the scan notification
    single { EppNotificationSettings(get<Context>()) }
}
