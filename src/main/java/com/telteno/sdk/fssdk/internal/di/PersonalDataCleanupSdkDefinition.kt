/*
 * Provides the personal data cleanup SDK to Koin. When FeatureAvailability reports the feature on,
 * six resolved use cases are combined with a start-up helper and a coroutine scope created here.
 * Otherwise a disabled SDK with no dependencies is returned.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.sdk.fssdk.PersonalDataCleanupSdk
import com.telteno.sdk.fssdk.internal.personaldatacleanup.DisabledPersonalDataCleanupSdk
import com.telteno.sdk.fssdk.internal.personaldatacleanup.PersonalDataCleanupSdkImpl
import com.telteno.sdk.fssdk.internal.startup.PersonalDataCleanupStartUpStep
import com.telteno.ucf.domain.datacleanup.DataCleanupInitializeSdk
import com.telteno.ucf.pedestal.interfaces.FeatureAvailability
import com.telteno.ucf.pedestal.startup.DefaultStartUpStep
import com.telteno.ucf.pedestal.startup.SpecificSdkStartUpHelper
import com.telteno.ucf.personaldatacleanup.api.usecase.DataCleanupGetLicenseInfo
import com.telteno.ucf.personaldatacleanup.api.usecase.DataCleanupNotificationInfoFlow
import com.telteno.ucf.personaldatacleanup.api.usecase.DataCleanupRemoteConfigFlow
import com.telteno.ucf.personaldatacleanup.api.usecase.DataCleanupStoreLicense
import com.telteno.ucf.personaldatacleanup.api.usecase.DataCleanupUpdateLicense
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.definition.Definition

/**
 * Builds the personal data cleanup SDK from its dependencies, or a disabled one when the feature is not available.
 */
internal val personalDataCleanupSdkDefinition: Definition<PersonalDataCleanupSdk> = {
    if (get<FeatureAvailability>().isPersonalDataCleanupEnabled()) {
        // The helper holds PersonalDataCleanupStartUpStep, fed by an inferred get(), listed ahead
        // of DefaultStartUpStep. The final argument is a new scope on Dispatchers.IO, made for
        // each SDK built. CoroutineScope adds its own Job, so the scope is tied to no caller's
        // lifecycle and lasts until something cancels it.
        PersonalDataCleanupSdkImpl(
            get<DataCleanupInitializeSdk>(),
            get<DataCleanupNotificationInfoFlow>(),
            get<DataCleanupRemoteConfigFlow>(),
            get<DataCleanupStoreLicense>(),
            get<DataCleanupUpdateLicense>(),
            get<DataCleanupGetLicenseInfo>(),
            SpecificSdkStartUpHelper(
                listOf(
                    PersonalDataCleanupStartUpStep(get()),
                    DefaultStartUpStep()
                )
            ),
            CoroutineScope(Dispatchers.IO)
        )
    } else { DisabledPersonalDataCleanupSdk() }
}
