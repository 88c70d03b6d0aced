/*
 * Builds an SmsProtectionUseCase for Koin from the SMS feature, PedestalRuntime, CoreServices and
 * a component group that is constructed here rather than resolved from the scope.
 */
package com.telteno.sdk.fssdk.internal.modules

import com.telteno.ucf.domain.sms.SmsProtectionUseCase
import com.telteno.ucf.interfaces.CoreServices
import com.telteno.ucf.pedestal.component.group.ComponentGroup
import com.telteno.ucf.pedestal.interfaces.PedestalRuntime
import com.telteno.ucf.pedestal.interfaces.PlatformServices
import com.telteno.ucf.smsprotection.SmsProtectionFeature
import com.telteno.ucf.smsprotection.component.SmsProtectionComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SmsProtectionUseCaseDefinition : (Scope, ParametersHolder) -> SmsProtectionUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SmsProtectionUseCase {
        // Each invocation creates a fresh ComponentGroup holding one SmsProtectionComponent over
        // PlatformServices, so separate use case instances never share a group.
        // SmsProtectionFeature is fetched with get, so it must be bound.
        return SmsProtectionUseCase(
            scope.get<SmsProtectionFeature>(),
            scope.get<PedestalRuntime>(),
            scope.get<CoreServices>(),
            ComponentGroup(
                listOf(
                    SmsProtectionComponent(scope.get<PlatformServices>())
                )
            ),
        )
    }
}
