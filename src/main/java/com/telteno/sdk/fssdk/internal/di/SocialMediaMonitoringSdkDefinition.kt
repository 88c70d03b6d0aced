/*
 * Provides the social media monitoring SDK to Koin, using FeatureAvailability to choose between
 * the full implementation and a disabled one with no dependencies. The full implementation takes
 * nine resolved use cases, a start-up helper and a fresh IO coroutine scope. This is the same
 * shape as the personal data cleanup definition.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.sdk.fssdk.SocialMediaMonitoringSdk
import com.telteno.sdk.fssdk.internal.socialmediamonitoring.DisabledSocialMediaMonitoringSdk
import com.telteno.sdk.fssdk.internal.socialmediamonitoring.SocialMediaMonitoringSdkImpl
import com.telteno.sdk.fssdk.internal.startup.SocialMediaMonitoringStartUpStep
import com.telteno.ucf.domain.socialmedia.IsSocialMediaFeatureEnabled
import com.telteno.ucf.pedestal.interfaces.FeatureAvailability
import com.telteno.ucf.pedestal.startup.DefaultStartUpStep
import com.telteno.ucf.pedestal.startup.SpecificSdkStartUpHelper
import com.telteno.ucf.socialmediamonitoring.api.usecase.SocialMediaDeleteLicense
import com.telteno.ucf.socialmediamonitoring.api.usecase.SocialMediaExtractLicenseIds
import com.telteno.ucf.socialmediamonitoring.api.usecase.SocialMediaGetLicenseState
import com.telteno.ucf.socialmediamonitoring.api.usecase.SocialMediaInitializeSdk
import com.telteno.ucf.socialmediamonitoring.api.usecase.SocialMediaLicenseInfoFlow
import com.telteno.ucf.socialmediamonitoring.api.usecase.SocialMediaStoreLicense
import com.telteno.ucf.socialmediamonitoring.api.usecase.SocialMediaUpdateLicense
import com.telteno.ucf.socialmediamonitoring.api.usecase.SocialMediaUpdatePushNotificationToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.definition.Definition

/**
 * Builds the social media monitoring SDK from its dependencies, or a disabled one when the feature is not available.
 */
internal val socialMediaMonitoringSdkDefinition: Definition<SocialMediaMonitoringSdk> = {
    if (get<FeatureAvailability>().isSocialMediaMonitoringEnabled()) {
        // Two separate switches are involved. FeatureAvailability decides whether this
        // implementation is built at all, while IsSocialMediaFeatureEnabled from the domain
        // package is passed in as the first argument for the implementation to use. The start-up
        // step is listed before DefaultStartUpStep, and the IO scope is created per SDK with its
        // own Job.
        SocialMediaMonitoringSdkImpl(
            get<IsSocialMediaFeatureEnabled>(),
            get<SocialMediaExtractLicenseIds>(),
            get<SocialMediaGetLicenseState>(),
            get<SocialMediaInitializeSdk>(),
            get<SocialMediaStoreLicense>(),
            get<SocialMediaUpdatePushNotificationToken>(),
            get<SocialMediaUpdateLicense>(),
            get<SocialMediaDeleteLicense>(),
            get<SocialMediaLicenseInfoFlow>(),
            SpecificSdkStartUpHelper(
                listOf(
                    SocialMediaMonitoringStartUpStep(get()),
                    DefaultStartUpStep()
                )
            ),
            CoroutineScope(Dispatchers.IO)
        )
    } else {
        // Returned when the feature is off; none of the social media use cases are resolved on
        // this path.
        DisabledSocialMediaMonitoringSdk()
    }
}
