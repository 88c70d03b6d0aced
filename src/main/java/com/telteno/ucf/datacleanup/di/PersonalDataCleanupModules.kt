package com.telteno.ucf.datacleanup.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.telteno.ucf.cleanup.data.api.PersonalDataCleanupApi
import com.telteno.ucf.cleanup.data.auth.AuthTokenStore
import com.telteno.ucf.cleanup.data.repository.CleanupServiceRepository
import com.telteno.ucf.cleanup.data.repository.PersonalDataCleanupRepository
import com.telteno.ucf.cleanup.data.repository.PersonalDataCleanupRepositoryImpl
import com.telteno.ucf.cleanup.data.repository.RecordRepository
import com.telteno.ucf.cleanup.data.repository.StatusRepository
import com.telteno.ucf.cleanup.data.repository.UserInfoReader
import com.telteno.ucf.cleanup.data.repository.UserInfoRemover
import com.telteno.ucf.cleanup.data.repository.UserInfoWriter
import com.telteno.ucf.domain.feature.FeatureInfoUseCase
import com.telteno.ucf.interfaces.DoormanApi
import com.telteno.ucf.interfaces.FeatureState
import com.telteno.ucf.pedestal.interfaces.SdkConfiguration
import com.telteno.ucf.pedestal.interfaces.logging.Logger
import com.telteno.ucf.pedestal.interfaces.network.ConnectivityMonitor
import com.telteno.ucf.pedestal.interfaces.network.NetworkState
import kotlinx.coroutines.flow.map
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Koin modules of personal data cleanup (removal of the user's data from data brokers), loaded when the build includes it.
 * The cleanup service is the one the doorman allows, else the personal_data_cleanup service of the doorman server.
 */
val personalDataCleanupModules: List<Module> = listOf(module {
    single { AuthTokenStore() }
    single<PersonalDataCleanupApi> {
        val url = get<DoormanApi>().servicesState.value?.personalDataCleanup?.pdc?.serviceUrl
            ?: "${get<SdkConfiguration>().doormanUri().trimEnd('/')}/personal_data_cleanup/"
        Retrofit.Builder().baseUrl(url.trimEnd('/') + "/").addConverterFactory(GsonConverterFactory.create())
            .build().create(PersonalDataCleanupApi::class.java)
    }
    single<PersonalDataCleanupRepository> {
        val connectivity: ConnectivityMonitor = get()
        PersonalDataCleanupRepositoryImpl(get(), get(), get(), NetworkState { connectivity.connectivity().value })
    }
    single { CleanupServiceRepository(get()) } binds arrayOf(
        StatusRepository::class, UserInfoReader::class, UserInfoWriter::class, UserInfoRemover::class, RecordRepository::class,
    )
    single<Logger> { Logger.Default }
    // The feature is provisioned when these modules are loaded; it is enabled and active while the
    // doorman allows the cleanup service for this device's licence.
    factory {
        val licensed = get<DoormanApi>().servicesState.map { it?.personalDataCleanup != null }
        val enabled = licensed.asLiveData()
        val active = licensed.asLiveData()
        FeatureInfoUseCase(object : FeatureState {
            override fun isProvisioned(): Boolean = true
            override fun enabled(): LiveData<Boolean> = enabled
            override fun active(): LiveData<Boolean> = active
        })
    }
})
