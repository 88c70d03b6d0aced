/*
 * Registers Koin bindings for age verification: three singletons (local data source, Age Signals
 * data source, repository) and a use case built anew on each request. Each get() resolves by type,
 * so the Age Signals source and the repository both receive the one local data source.
 */
package com.pelvatix.neon.ageverification.di

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.ageverification.data.repository.AgeVerificationRepositoryImpl
import com.pelvatix.neon.ageverification.data.source.AgeSignalsDataSource
import com.pelvatix.neon.ageverification.data.source.AgeSignalsDataSourceImpl
import com.pelvatix.neon.ageverification.data.source.AgeVerificationLocalDataSource
import com.pelvatix.neon.ageverification.data.source.AgeVerificationLocalDataSourceImpl
import com.pelvatix.neon.ageverification.domain.repository.AgeVerificationRepository
import com.pelvatix.neon.ageverification.domain.usecase.CheckAgeVerificationUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Age Verification DI module
 */
val ageVerificationModule: Module = module {

    /**
     * Local Data Source for Age Verification
     */
    single<AgeVerificationLocalDataSource> {
        // androidContext() works only once Koin has been started with an Android context; the
        // store comes from getInstance, not from Koin.
        val dataStore = LocalDataStore.getInstance(androidContext())
        AgeVerificationLocalDataSourceImpl(dataStore)
    }

    /**
     * Age Signals Data Source for data retrieval
     */
    single<AgeSignalsDataSource> {
        AgeSignalsDataSourceImpl(
            context = androidContext(),
            localDataSource = get()
        )
    }

    /**
     * Repository for Age Verification
     */
    single<AgeVerificationRepository> {
        // The repository gets this store directly, besides the local data source, which was also
        // built from LocalDataStore.getInstance.
        val dataStore = LocalDataStore.getInstance(androidContext())
        AgeVerificationRepositoryImpl(
            ageSignalsDataSource = get(),
            localDataSource = get(),
            localDateStore = dataStore
        )
    }

    /**
     * Use Case for Age Verification check
     */
    factory {
        // As a factory, each injection builds a new use case, and all of them share the single
        // repository.
        CheckAgeVerificationUseCase(
            repository = get()
        )
    }
}
