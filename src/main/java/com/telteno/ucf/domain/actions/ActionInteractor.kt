package com.telteno.ucf.domain.actions

import com.telteno.ucf.interfaces.ActivationStorage
import com.telteno.ucf.pedestal.core.chain.StepChain
import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.HostAppInfo
import com.telteno.ucf.pedestal.interfaces.PermissionSource
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Runs the SDK's actions: while the SDK is activated, the current service info goes down the step
 * chain, and the outcome is reported with the host app and the service's properties.
 */
class ActionInteractor(
    private val activation: ActivationStorage,
    private val permissions: PermissionSource,
    private val hostApp: HostAppInfo,
    private val serviceInfos: ServiceInfos,
    private val reporter: EventReporter,
    private val chain: StepChain,
    private val dispatcher: CoroutineDispatcher
) {
    /** Whether a step handled the current service info; false while the SDK is not activated. */
    suspend fun run(): Boolean = withContext(dispatcher) {
        if (!activation.isActivated) return@withContext false
        val handled = chain.proceed(permissions.current())
        val properties = serviceInfos.properties()
        reporter.report(
            "action_run",
            reporter.jsonOf("app", hostApp.getAppId(), "handled", handled, *properties.flatMap { listOf(it.key, it.value) }.toTypedArray()),
            null,
            false
        )
        handled
    }
}
