/*
 * Adds a Koin singleton definition for Verdict to the given module, with SettingsDefinitionFactory
 * creating it.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.ucf.instantmessageprotection.engine.model.Verdict
import org.koin.core.module.Module

internal object SettingsModuleRegistrar : (Module) -> Unit {
    override fun invoke(koinModule: Module) {
        koinModule.single<Verdict>(definition = SettingsDefinitionFactory)
    }
}
