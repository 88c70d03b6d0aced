/*
 * Provides the system advisor SDK to Koin; this SDK groups two optional features, secure vault and
 * message box. Both flags come from one FeatureAvailability lookup before any branching, so the
 * same values choose both the SDK and each feature slot. Each enabled feature is built with its
 * own start-up helper holding only its own step. Unlike the other definitions here, no
 * DefaultStartUpStep is added.
 */
package com.telteno.sdk.fssdk.internal.di

import com.telteno.sdk.fssdk.SystemAdvisorSdk
import com.telteno.sdk.fssdk.internal.startup.MessageBoxStartUpStep
import com.telteno.sdk.fssdk.internal.startup.SecureVaultStartUpStep
import com.telteno.sdk.fssdk.internal.systemadvisor.DisabledMessageBoxFeature
import com.telteno.sdk.fssdk.internal.systemadvisor.DisabledSecureVaultFeature
import com.telteno.sdk.fssdk.internal.systemadvisor.DisabledSystemAdvisorSdk
import com.telteno.sdk.fssdk.internal.systemadvisor.MessageBoxFeature
import com.telteno.sdk.fssdk.internal.systemadvisor.SecureVaultFeature
import com.telteno.sdk.fssdk.internal.systemadvisor.SystemAdvisorSdkImpl
import com.telteno.ucf.domain.messagebox.MessageBoxDefaultSmsApp
import com.telteno.ucf.domain.securevault.SecureVaultListener
import com.telteno.ucf.messagebox.api.MessageBoxErrorReporter
import com.telteno.ucf.messagebox.api.MessageBoxListener
import com.telteno.ucf.pedestal.interfaces.FeatureAvailability
import com.telteno.ucf.pedestal.startup.SpecificSdkStartUpHelper
import com.telteno.ucf.securevault.api.SecureVaultHelper
import org.koin.core.definition.Definition

/**
 * Builds the system advisor SDK with each of its features enabled or disabled,
 * or a disabled SDK when none of them is available.
 */
internal val systemAdvisorSdkDefinition: Definition<SystemAdvisorSdk> = {
    val featureAvailability = get<FeatureAvailability>()
    val secureVaultEnabled = featureAvailability.isSecureVaultEnabled()
    val messageBoxEnabled = featureAvailability.isMessageBoxEnabled()
    if(!secureVaultEnabled && !messageBoxEnabled){
        // Chosen only when both flags are false; a single enabled feature is enough to take the
        // other branch.
        DisabledSystemAdvisorSdk()
    } else {
        // Each slot is filled independently. For example, with secure vault on and message box
        // off, the SDK gets a SecureVaultFeature and a DisabledMessageBoxFeature, and the message
        // box dependencies are never resolved.
        SystemAdvisorSdkImpl(
            if(secureVaultEnabled) SecureVaultFeature(
                get<SecureVaultListener>(),
                get<SecureVaultHelper>(),
                SpecificSdkStartUpHelper(
                    listOf(SecureVaultStartUpStep(get()))
                )
            )
            else DisabledSecureVaultFeature(),
            if(messageBoxEnabled) MessageBoxFeature(
                get<MessageBoxDefaultSmsApp>(),
                get<MessageBoxErrorReporter>(),
                get<MessageBoxListener>(),
                SpecificSdkStartUpHelper(
                    listOf(MessageBoxStartUpStep(get()))
                )
            )
            else DisabledMessageBoxFeature()
        )
    }
}
