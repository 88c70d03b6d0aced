/*
 * Merges three observed inputs into one Boolean success result, recomputed whenever any of them
 * emits. The inner flows are set up inside the flow builder, so they are created only when a
 * collector starts. combine produces nothing until each input has emitted at least once, and
 * afterwards pairs the newest value of each.
 */
package com.telteno.ucf.chrome.usecase

import com.telteno.ucf.domain.usecase.ObserveUserRequestedUseCase
import com.telteno.ucf.pedestal.interfaces.FsAccessibilityService
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.interfaces.usecase.IsAccessibilityServiceEnabledUseCase
import com.telteno.ucf.pedestal.usecase.FlowUseCase
import com.telteno.ucf.pedestal.usecase.extensions.dataOrDefault
import com.telteno.ucf.pedestal.usecase.extensions.observeData
import com.telteno.ucf.pedestal.usecase.extensions.observeService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Emits TRUE only while the Chrome protection accessibility service is enabled, the user has
 * requested it and the value from [isWindowInteractiveUseCase] is above zero.
 */
internal class ObserveChromeProtectionActiveUseCase(
    private val requestedUseCase: ObserveUserRequestedUseCase,
    private val isWindowInteractiveUseCase: ObserveWindowCountUseCase,
    private val isAccessibilityServiceEnabledUseCase: IsAccessibilityServiceEnabledUseCase,
    dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Flow<UseCaseResult<Boolean>>>(dispatcher) {
    override fun execute(parameters: Unit): Flow<UseCaseResult<Boolean>> = flow {
        val requestedFlow = observeData(requestedUseCase)

        val windowChangeFlow = observeData(isWindowInteractiveUseCase)

        // true is the fallback handed to dataOrDefault, so whatever case it covers leaves the
        // outcome to the other two inputs.
        val accessibilityServiceEnabledFlow = dataOrDefault(
            observeService(
                isAccessibilityServiceEnabledUseCase,
                FsAccessibilityService.CHROME_PROTECTION
            ),
            true
        )

        // emitAll forwards every combined value to the outer collector and keeps collecting for as
        // long as the combined flow runs.
        emitAll(
            combine(
                requestedFlow,
                windowChangeFlow,
                accessibilityServiceEnabledFlow
            ) {
                // Parameters arrive in the order the flows were passed to combine. A null count
                // counts as zero. With enabled true and requested true, a count of 2 gives true,
                // while a count of 0 or null gives false.
                userRequested, isAppWindowVisible, accessibilityEnabled ->
                UseCaseResult.Success(accessibilityEnabled && userRequested && (isAppWindowVisible ?: 0) > 0)
            }
        )
    }
}
