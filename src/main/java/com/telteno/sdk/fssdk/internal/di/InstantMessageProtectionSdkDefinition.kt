/*
 * Supplies Koin with the instant message protection SDK, choosing between the full implementation
 * and a disabled one by asking FeatureAvailability each time the definition runs. Unlike the other
 * feature definitions here, the enabled implementation is wired purely from eleven resolved use
 * cases. No start-up helper or coroutine scope is built alongside it.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.sdk.fssdk.InstantMessageProtectionSdk
import com.telteno.sdk.fssdk.internal.instantmessageprotection.DisabledInstantMessageProtectionSdk
import com.telteno.sdk.fssdk.internal.instantmessageprotection.InstantMessageProtectionSdkImpl
import com.telteno.ucf.domain.messageprotection.MessageProtectionRemoteConfigFlow
import com.telteno.ucf.instantmessageprotection.api.usecase.MessageProtectionDeleteLicense
import com.telteno.ucf.instantmessageprotection.api.usecase.MessageProtectionExtractLicenseIds
import com.telteno.ucf.instantmessageprotection.api.usecase.MessageProtectionGetLicenseState
import com.telteno.ucf.instantmessageprotection.api.usecase.MessageProtectionInitializeSdk
import com.telteno.ucf.instantmessageprotection.api.usecase.MessageProtectionLicenseInfoFlow
import com.telteno.ucf.instantmessageprotection.api.usecase.MessageProtectionNotificationInfoFlow
import com.telteno.ucf.instantmessageprotection.api.usecase.MessageProtectionStoreLicense
import com.telteno.ucf.instantmessageprotection.api.usecase.MessageProtectionUpdateFcmToken
import com.telteno.ucf.instantmessageprotection.api.usecase.MessageProtectionUpdateLicense
import com.telteno.ucf.instantmessageprotection.feature.MessageProtectionStartFeatureRegistration
import com.telteno.ucf.pedestal.interfaces.FeatureAvailability
import org.koin.core.definition.Definition

/**
 * Builds the instant message protection SDK from its dependencies, or a disabled one when the feature is not available.
 */
internal val instantMessageProtectionSdkDefinition: Definition<InstantMessageProtectionSdk> = {
    if (get<FeatureAvailability>().isInstantMessageProtectionEnabled()) {

        // Each argument is resolved by explicit type and passed positionally, so the order must
        // match the constructor. MessageProtectionStartFeatureRegistration comes from the feature
        // package and MessageProtectionRemoteConfigFlow from the domain package, while the rest
        // come from the api use-case package. Definitions from all three must be reachable from
        // this scope.
        InstantMessageProtectionSdkImpl(
            get<MessageProtectionStartFeatureRegistration>(),
            get<MessageProtectionRemoteConfigFlow>(),
            get<MessageProtectionStoreLicense>(),
            get<MessageProtectionDeleteLicense>(),
            get<MessageProtectionUpdateFcmToken>(),
            get<MessageProtectionUpdateLicense>(),
            get<MessageProtectionLicenseInfoFlow>(),
            get<MessageProtectionNotificationInfoFlow>(),
            get<MessageProtectionInitializeSdk>(),
            get<MessageProtectionExtractLicenseIds>(),
            get<MessageProtectionGetLicenseState>()
        )
    } else {

        // Needs no dependencies, so only FeatureAvailability is resolved when the feature is off.
        DisabledInstantMessageProtectionSdk()
    }
}
