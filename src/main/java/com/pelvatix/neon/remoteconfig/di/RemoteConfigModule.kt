/*
 * Registers the remote config classes with Koin. One FirebaseRemoteConfigRepository is created
 * lazily and shared. Each request for the use case or the view model builds a new instance that is
 * handed that same repository through get(), so all of them share its state.
 */
package com.pelvatix.neon.remoteconfig.di

import com.pelvatix.neon.remoteconfig.data.repository.FirebaseRemoteConfigRepository
import com.pelvatix.neon.remoteconfig.domain.constants.FeatureFlagConstants
import com.pelvatix.neon.remoteconfig.domain.repository.RemoteConfigRepository
import com.pelvatix.neon.remoteconfig.domain.usecase.GetFeatureFlagUseCase
import com.pelvatix.neon.remoteconfig.presentation.viewmodel.RemoteConfigViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * # Remote Config Dependency Injection Module
 * 
 * Koin module for Firebase Remote Config dependency injection.
 * 
 * ## Dependencies Provided
 * - RemoteConfigRepository (FirebaseRemoteConfigRepository)
 * - GetFeatureFlagUseCase
 * - RemoteConfigViewModel
 */
val remoteConfigModule = module {

    // Repository
    single<RemoteConfigRepository> {
        val context = androidContext()
        val appName = context.packageName
        // This check is case-sensitive and matches "debug" anywhere in the package name, so a
        // package ending in ".debug" counts as debug but one containing "Debug" does not.
        val isDebug = appName.contains("debug")

        // Every flag key listed here defaults to false. A key added to FeatureFlagConstants only
        // gets a default if it is also added to this map.
        val defaultFlags = mapOf(
            FeatureFlagConstants.VOICE_PROTECTION_ENABLED to false,
            FeatureFlagConstants.VOICE_PROTECTION_CONTACT_SYNC_ENABLED to false,
            FeatureFlagConstants.CALL_FILTER_SDK_ENABLED to false,
            FeatureFlagConstants.AGE_VERIFICATION_ENABLED to false,
            FeatureFlagConstants.EMPTY_NUMBER_VERIFY_SCOPE_ENABLED to false
        )

        FirebaseRemoteConfigRepository(
            context = androidContext(),
            defaultFlags = defaultFlags,
            isDebugBuild = isDebug
        )
    }
    
    // Use Cases
    factory {
        GetFeatureFlagUseCase(
            repository = get()
        )
    }
    
    // ViewModels
    factory {
        // Koin resolves both arguments by type: getFeatureFlag is a fresh GetFeatureFlagUseCase,
        // and remoteConfigRepository is the shared singleton.
        RemoteConfigViewModel(
            getFeatureFlag = get(),
            remoteConfigRepository = get()
        )
    }
}
