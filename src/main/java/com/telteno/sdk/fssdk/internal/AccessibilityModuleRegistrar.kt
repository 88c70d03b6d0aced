/*
 * Adds a Koin singleton definition for SmsProtectionService to the given module, with
 * AccessibilityServiceFactory creating the instance.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.ucf.smsprotection.core.SmsProtectionService
import org.koin.core.module.Module

internal object AccessibilityModuleRegistrar : (Module) -> Unit {
    override fun invoke(koinModule: Module) {
        koinModule.single<SmsProtectionService>(definition = AccessibilityServiceFactory)
    }
}
