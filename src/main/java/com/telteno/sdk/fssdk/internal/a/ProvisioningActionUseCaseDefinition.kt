package com.telteno.sdk.fssdk.internal.a

import com.telteno.ucf.domain.provisioning.ProvisioningActionUseCase
import com.telteno.ucf.interfaces.ProvisioningRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for ProvisioningActionUseCase; its repository must be resolvable in the scope.
 */
internal object ProvisioningActionUseCaseDefinition : (Scope, ParametersHolder) -> ProvisioningActionUseCase {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ProvisioningActionUseCase(scope.get<ProvisioningRepository>())
}
