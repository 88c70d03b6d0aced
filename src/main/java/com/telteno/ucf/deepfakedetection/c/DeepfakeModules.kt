package com.telteno.ucf.deepfakedetection.c

import com.telteno.ucf.deepfakedetection.a.b.DeepfakeAnalysisReceiver
import com.telteno.ucf.deepfakedetection.a.b.TelemetryBuffer
import com.telteno.ucf.deepfakedetection.a.b.TelemetryUploader
import com.telteno.ucf.deepfakedetection.domain.usecase.ImageAnalysisUseCase
import com.telteno.ucf.deepfakedetection.domain.usecase.QuotaUseCase
import com.telteno.ucf.deepfakedetection.domain.usecase.RemoteImageUseCase
import com.telteno.ucf.deepfakedetection.manager.DeepfakeDetectionController
import com.telteno.ucf.pedestal.c.b.AdapterRegistry
import com.telteno.ucf.deepfakedetection.di.eventTrackerQualifier
import com.telteno.ucf.pedestal.analytics.tracker.EventTracker
import com.telteno.ucf.pedestal.core.telemetry.PedestalClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import unnamed.ActivatedDevice
import unnamed.AnalysisEventListener
import unnamed.ApiCallRunner
import unnamed.ApiClient
import unnamed.ApiClients
import unnamed.ApiHeaderInterceptor
import unnamed.ChannelRegistry
import unnamed.ProcessingStateStore
import unnamed.ServiceApiConsumer
import unnamed.DeepfakeApi
import unnamed.DeepfakeDetectionApi
import unnamed.DeepfakeDetectionManager
import unnamed.DeepfakeDetectionNetworkDataSource
import unnamed.DeepfakeDetectionRepository
import unnamed.DeepfakeDetectionRepositoryImpl
import unnamed.TelemetryStorage

object DeepfakeModules {

    @JvmStatic
    val analyticsTelemetryQualifier: StringQualifier = named("deepfake_analytics_telemetry")

    /**
     * Private so only this object can resolve the listener list; it exists just to feed the
     * registry bound under analyticsTelemetryQualifier.
     */
    private val adaptersQualifier: StringQualifier = named("deepfake_telemetry_adapters")

    @JvmField
    val modules: List<Module> = listOf(
        module {
            single<DeepfakeDetectionController> {
                // The detector owns an IO scope created once with the singleton; nothing here
                // cancels it, so it lives as long as the Koin container.
                DeepfakeDetectionManager(CoroutineScope(Dispatchers.IO), get(), get())
            }
            single<DeepfakeDetectionRepository> {
                // The third argument must carry analyticsTelemetryQualifier, since the
                // AdapterRegistry is only bound under that name.
                DeepfakeDetectionRepositoryImpl(androidContext(), get(), get(analyticsTelemetryQualifier))
            }
        },
        module {
            single { TelemetryStorage() }
            // One interceptor gives the client its service API and credentials and takes the
            // service APIs that the doorman hands the detection manager.
            single { ApiHeaderInterceptor() } bind ServiceApiConsumer::class
            single { ApiClients(get()) }
            single { ApiCallRunner(get()) }
            single { ChannelRegistry(get()) }
            single { ProcessingStateStore() }
            single { ApiClient(get(), get()) }
            single { DeepfakeDetectionApi(get(), get(), Gson()) }
            // A new service proxy is created from the shared client on every lookup
            factory { get<ApiClient>().retrofit.create(DeepfakeApi::class.java) }
            // Being a single, the data source keeps the one DeepfakeApi proxy it resolved at creation,
            // even though DeepfakeApi is a factory.
            single<DeepfakeDetectionNetworkDataSource> {
                val apiService = get<DeepfakeApi>()
                ActivatedDevice(get(), apiService, get())
            }
        },
        module {
            // Factories: each injection gets a fresh instance running its work on the IO
            // dispatcher.
            factory { DeepfakeAnalysisReceiver(get(), Dispatchers.IO) }
            factory { TelemetryBuffer(get(), Dispatchers.IO) }
            factory { TelemetryUploader(get(), Dispatchers.IO) }
            // The use cases that the SDK's deepfake detection calls, over the one repository.
            factory { ImageAnalysisUseCase(get()) }
            factory { RemoteImageUseCase(get()) }
            factory { QuotaUseCase(get()) }
        },
        module {
            single(adaptersQualifier) { listOf(AnalysisEventListener(get())) }
            // Depends on the qualified list above; resolving it without adaptersQualifier would
            // look for an unqualified List binding and fail.
            single(analyticsTelemetryQualifier) { AdapterRegistry(get(adaptersQualifier)) }
            // The image processing service's tracker hands its events to the same registry.
            single<EventTracker>(eventTrackerQualifier()) {
                val telemetry = get<PedestalClient>(analyticsTelemetryQualifier)
                object : EventTracker {
                    override fun track(event: Any) = telemetry.trackSuccess(event)
                }
            }
        }
    )
}
