/*
 * Dagger module that wires up SIP analytics event handling: the SipApi comes from NetworkManager,
 * the Room database yields the event DAO, the cache repository stands in for the repository
 * interface, and SipService produces the module service for the injected app module name.
 */
package com.minonia.android.analytics.service.sip.di

import android.app.Application

import com.minonia.android.analytics.service.sip.SipModuleService
import com.minonia.android.analytics.service.sip.SipService
import com.minonia.android.analytics.service.sip.event.database.SipEventDao
import com.minonia.android.analytics.service.sip.event.database.SipEventsDatabase
import com.minonia.android.analytics.service.sip.event.repository.SipEventsRepository
import com.minonia.android.analytics.service.sip.event.repository.cache.SipEventsCacheRepository
import com.minonia.android.analytics.service.sip.network.SipApi
import com.minonia.android.network.NetworkManager

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class SipNetworkModule {

    companion object {
        const val NSID_BUILDSERVICE_SIP = 0x16000000
    }

    @Provides
    @Singleton
    internal fun provideSipApi(networkManager: NetworkManager): SipApi {
        // The `as` cast throws ClassCastException if the object returned for this id is not a
        // SipApi.
        return networkManager.getRetrofitApi(NSID_BUILDSERVICE_SIP) as SipApi
    }

    @Provides
    @Singleton
    fun provideSipEventDao(database: SipEventsDatabase) = database.sipEventDao()

    /**
     * This provider is not scoped, so each injection of SipEventsDatabase builds a new Room
     * instance; the singleton DAO keeps the instance it was first built from.
     */
    @Provides
    fun provideSipEventsDatabase(applicationContext: Application)
            = SipEventsDatabase.buildSipEventsDatabase(applicationContext)

    /**
     * Binds the interface to the cache implementation, so consumers such as EventStore get
     * SipEventsCacheRepository.
     */
    @Provides
    internal fun provideSipEventsRepository(sipEventsCacheRepository: SipEventsCacheRepository)
            : SipEventsRepository {
        return sipEventsCacheRepository
    }

    /**
     * Unscoped, so moduleService runs again on every injection, using the string bound under
     * "sip-app-module".
     */
    @Provides
    internal fun provideSipModuleService(
            sipService: SipService,
            @Named("sip-app-module") sipAppModule: String
    ): SipModuleService {
        return sipService.moduleService(sipAppModule)
    }
}
