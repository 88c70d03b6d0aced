/*
 * Registers three factory definitions on whatever Koin module it is applied to, so each lookup of
 * these types builds a new instance. Two definitions reuse shared definition objects, and the
 * status use case is built inline from the ProvisioningRepository the module graph provides.
 */
package com.telteno.sdk.fssdk.internal.a

import com.telteno.sdk.fssdk.internal.di.FsAccessibilityServiceFactory
import com.telteno.ucf.domain.q.FsAccessibilityService
import com.telteno.ucf.domain.provisioning.ProvisioningActionUseCase
import com.telteno.ucf.domain.provisioning.ProvisioningStatusUseCase
import com.telteno.ucf.interfaces.ProvisioningRepository
import org.koin.core.module.Module

// Adds the accessibility and provisioning use cases as factory definitions in the root scope.
internal object ModuleFactoryRegistrar : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.apply {
            factory<FsAccessibilityService>(definition = FsAccessibilityServiceFactory)
            factory<ProvisioningActionUseCase>(definition = ProvisioningActionUseCaseDefinition)
            // The ProvisioningRepository is resolved only when this use case is requested, so a
            // graph without that binding fails at that moment, not at registration.
            factory<ProvisioningStatusUseCase> {
                ProvisioningStatusUseCase(get<ProvisioningRepository>())
            }
        }
    }
}
