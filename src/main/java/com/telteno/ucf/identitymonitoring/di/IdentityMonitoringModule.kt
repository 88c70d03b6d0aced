/*
 * Registers identity monitoring in Koin: singletons for app state, the stored repository,
 * PedestalStore, the MonitoringClient and the FeatureUseCase, and factories that build a new
 * source on each injection. The client singleton reads the doorman's services state once to pick
 * its base URL and headers, while the feature state rereads it on each check. The sources get
 * their dependencies by type through Koin.
 */
package com.telteno.ucf.identitymonitoring.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.breach.data.api.ItemApi
import com.telteno.ucf.domain.i.FeatureUseCase
import com.telteno.ucf.h.b.ArchiveSource
import com.telteno.ucf.h.b.BreachesSource
import com.telteno.ucf.h.b.EmailSource
import com.telteno.ucf.h.b.ItemAddSource
import com.telteno.ucf.h.b.ItemRemoveSource
import com.telteno.ucf.h.b.ItemsSource
import com.telteno.ucf.h.b.PhoneCodeSource
import com.telteno.ucf.h.b.PhoneSource
import com.telteno.ucf.h.b.PrimaryEmailSource
import com.telteno.ucf.h.b.SyncSource
import com.telteno.ucf.h.b.UnarchiveSource
import com.telteno.ucf.identitymonitoring.client.MonitoringClient
import com.telteno.ucf.interfaces.DoormanApi
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.monitoring.data.MonitoringRepository
import com.telteno.ucf.monitoring.data.StoredMonitoringRepository
import com.telteno.ucf.monitoring.store.AppStateHolder
import com.telteno.ucf.pedestal.c.b.PedestalStore
import com.telteno.ucf.pedestal.interfaces.SdkConfiguration
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Koin definitions of identity monitoring, for IdentityMonitoringSdkImpl: the items and breaches
 * kept on the device, the service client and the sources over them. The service is the identity
 * monitoring API that the doorman allows, else the identity_monitoring service of the doorman
 * server; the feature counts as provisioned while the doorman allows the API.
 */
val identityMonitoringModule: Module = module {
    single { AppStateHolder(androidContext()) }
    single<MonitoringRepository> { StoredMonitoringRepository(get()) }
    single { PedestalStore(get()) }
    single {
        // The endpoint is read once, when the client singleton is first created; a later change of
        // the doorman's services state does not reach this client.
        val endpoint = get<DoormanApi>().servicesState.value?.identityMonitoring?.api
        // Without an endpoint, trailing slashes of the doorman URI are trimmed so exactly one
        // slash comes before identity_monitoring/.
        val baseUrl = endpoint?.serviceUrl ?: "${get<SdkConfiguration>().doormanUri().trimEnd('/')}/identity_monitoring/"
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // Copies each endpoint header onto every request, replacing any header of the same
                // name; with no endpoint, no header is added.
                endpoint?.headers?.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .build()
        // Retrofit requires a base URL ending in a slash, so trailing slashes are trimmed and
        // exactly one is added back.
        val api = Retrofit.Builder()
            .baseUrl(baseUrl.trimEnd('/') + "/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ItemApi::class.java)
        MonitoringClient(api)
    }
    single {
        val doorman: DoormanApi = get()
        FeatureUseCase(object : FeatureState {
            // Reads the services state on every call, so provisioning follows the doorman live,
            // unlike the client's endpoint.
            override fun isProvisioned(): Boolean = doorman.servicesState.value?.identityMonitoring != null
            // Both enabled and active report true, through a new LiveData on each call.
            override fun enabled(): LiveData<Boolean> = MutableLiveData(true)
            override fun active(): LiveData<Boolean> = MutableLiveData(true)
        })
    }
    // Factories build a new source per injection; Koin fills each get() by the parameter's type.
    factory { ItemsSource(get()) }
    factory { BreachesSource(get()) }
    factory { ItemAddSource(get(), get()) }
    factory { ItemRemoveSource(get(), get()) }
    factory { EmailSource(get(), get()) }
    factory { PhoneSource(get(), get()) }
    factory { PhoneCodeSource(get(), get()) }
    factory { PrimaryEmailSource(get(), get()) }
    factory { SyncSource(get(), get()) }
    factory { ArchiveSource(get(), get()) }
    factory { UnarchiveSource(get()) }
}
