/*
 * Registers, as a Koin definition, how the endpoint protection SDK is produced: it asks
 * FeatureAvailability whether endpoint protection is on, then builds either the full
 * implementation or a disabled one that takes no dependencies. On the enabled path every use case
 * is resolved from the current Koin scope. The context provider and the start-up helper are
 * constructed here directly, so each SDK built gets its own instances of them. On the disabled
 * path only FeatureAvailability is resolved, so none of the endpoint use cases have to be
 * registered for this definition to succeed.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.sdk.fssdk.EndpointProtectionSdk
import com.telteno.sdk.fssdk.internal.endpointprotection.DisabledEndpointProtectionSdk
import com.telteno.sdk.fssdk.internal.endpointprotection.EndpointProtectionContextProvider
import com.telteno.sdk.fssdk.internal.endpointprotection.EndpointProtectionSdkImpl
import com.telteno.sdk.fssdk.internal.startup.EndpointProtectionStartUpStep
import com.telteno.ucf.endpointprotection.usecase.EndpointAccessibilityEvent
import com.telteno.ucf.endpointprotection.usecase.EndpointAccessibilityService
import com.telteno.ucf.endpointprotection.usecase.EndpointCancelFeatureRegistration
import com.telteno.ucf.endpointprotection.usecase.EndpointDeleteLicense
import com.telteno.ucf.endpointprotection.usecase.EndpointGetContentChangeType
import com.telteno.ucf.endpointprotection.usecase.EndpointGetDeviceUuid
import com.telteno.ucf.endpointprotection.usecase.EndpointGetEventType
import com.telteno.ucf.endpointprotection.usecase.EndpointGetLicenseInfo
import com.telteno.ucf.endpointprotection.usecase.EndpointGetSourcePackageName
import com.telteno.ucf.endpointprotection.usecase.EndpointInitializeSdk
import com.telteno.ucf.endpointprotection.usecase.EndpointLicenseInfoFlow
import com.telteno.ucf.endpointprotection.usecase.EndpointNotificationInfoFlow
import com.telteno.ucf.endpointprotection.usecase.EndpointStartFeatureRegistration
import com.telteno.ucf.endpointprotection.usecase.EndpointStoreDeviceRegistration
import com.telteno.ucf.endpointprotection.usecase.EndpointStoreHeartBeat
import com.telteno.ucf.endpointprotection.usecase.EndpointStoreLicense
import com.telteno.ucf.endpointprotection.usecase.EndpointUpdateLicense
import com.telteno.ucf.pedestal.interfaces.FeatureAvailability
import com.telteno.ucf.pedestal.startup.DefaultStartUpStep
import com.telteno.ucf.pedestal.startup.SpecificSdkStartUpHelper
import org.koin.core.definition.Definition

/**
 * Builds the endpoint protection SDK from its dependencies, or a disabled one when the feature is not available.
 */
internal val endpointProtectionSdkDefinition: Definition<EndpointProtectionSdk> = {
    if (get<FeatureAvailability>().isEndpointProtectionEnabled()) {

        // Arguments are positional, so this list must follow the constructor's parameter order.
        // Each of the seventeen use cases is resolved by explicit type, and a missing registration
        // makes Koin fail at this point. The two untyped get() calls take their type from the
        // parameter they fill. The start-up helper's list puts EndpointProtectionStartUpStep
        // before DefaultStartUpStep.
        EndpointProtectionSdkImpl(
            get<EndpointGetEventType>(),
            get<EndpointGetContentChangeType>(),
            get<EndpointGetSourcePackageName>(),
            get<EndpointStartFeatureRegistration>(),
            get<EndpointGetDeviceUuid>(),
            get<EndpointGetLicenseInfo>(),
            get<EndpointStoreDeviceRegistration>(),
            get<EndpointInitializeSdk>(),
            get<EndpointAccessibilityService>(),
            get<EndpointAccessibilityEvent>(),
            get<EndpointNotificationInfoFlow>(),
            get<EndpointStoreLicense>(),
            get<EndpointUpdateLicense>(),
            get<EndpointDeleteLicense>(),
            get<EndpointCancelFeatureRegistration>(),
            get<EndpointLicenseInfoFlow>(),
            get<EndpointStoreHeartBeat>(),
            EndpointProtectionContextProvider(get()),
            SpecificSdkStartUpHelper(
                listOf(
                    EndpointProtectionStartUpStep(get()),
                    DefaultStartUpStep()
                )
            )
        )
    } else {
        // Built with no arguments, so the definition still yields an EndpointProtectionSdk when
        // the feature is off.
        DisabledEndpointProtectionSdk()
    }
}
