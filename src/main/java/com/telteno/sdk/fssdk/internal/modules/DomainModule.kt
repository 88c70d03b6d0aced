/*
 * Registers four general use cases as Koin factories, so each resolution yields a fresh instance
 * built without injected dependencies.
 */
package com.telteno.sdk.fssdk.internal.modules

import com.telteno.ucf.domain.general.ConfigUseCase
import com.telteno.ucf.domain.general.InfoUseCase
import com.telteno.ucf.domain.general.ReportUseCase
import com.telteno.ucf.domain.general.VersionUseCase
import org.koin.core.module.Module

/**
 * Registers the general domain use cases as factories in the root scope.
 */
internal object DomainModule : (Module) -> Unit {
    override operator fun invoke(module: Module) {
        // Applying the object to a module like a lambda does the same as calling define; both
        // register the same four bindings.
        define(module)
    }

    fun define(module: Module) {
        module.factory<InfoUseCase> { InfoUseCase() }
        module.factory<VersionUseCase> { VersionUseCase() }
        module.factory<ConfigUseCase> { ConfigUseCase() }
        module.factory<ReportUseCase> { ReportUseCase() }
    }
}
