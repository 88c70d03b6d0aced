/*
 * Builds the FeatureController from the Koin scope, passing 23 positional arguments: services,
 * stores and event plumbing that must be bound, eleven feature APIs that may be absent, and a
 * ComponentName for OnBootReceiver. Which of the optional features are non-null depends on which
 * feature modules are loaded. Arguments are matched by position, so any reordering must follow the
 * FeatureController constructor exactly.
 */
package com.telteno.sdk.fssdk.internal.modules

import android.content.ComponentName
import com.telteno.sdk.fssdk.internal.OnBootReceiver
import com.telteno.ucf.checker.api.CheckerFeature
import com.telteno.ucf.config.store.ConfigurationStore
import com.telteno.ucf.deepfakedetection.api.DeepfakeDetectionFeature
import com.telteno.ucf.domain.controller.FeatureController
import com.telteno.ucf.filter.api.FilterFeature
import com.telteno.ucf.guard.api.GuardFeature
import com.telteno.ucf.inspector.api.InspectorFeature
import com.telteno.ucf.instantmessageprotection.api.InstantMessageProtectionFeature
import com.telteno.ucf.interfaces.CoreServices
import com.telteno.ucf.interfaces.EventDispatcher
import com.telteno.ucf.interfaces.EventSource
import com.telteno.ucf.interfaces.FsAccessibilityService
import com.telteno.ucf.interfaces.ServiceConnector
import com.telteno.ucf.interfaces.StateStore
import com.telteno.ucf.interfaces.StatusProvider
import com.telteno.ucf.monitor.api.MonitorFeature
import com.telteno.ucf.notifier.api.NotifierFeature
import com.telteno.ucf.pedestal.interfaces.PlatformServices
import com.telteno.ucf.pedestal.interfaces.config.PedestalConfig
import com.telteno.ucf.scanner.api.ScannerFeature
import com.telteno.ucf.smsprotection.SmsProtectionFeature
import com.telteno.ucf.tracker.TrackerFeature
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shaped as a Koin definition lambda, so it can be handed straight to a factory or single
 * registration; only the scope is used to resolve dependencies.
 */
internal object FeatureControllerDefinition : (Scope, ParametersHolder) -> FeatureController {
    /**
     * The first argument and the ComponentName's Context come from untyped get calls whose types
     * Kotlin infers from the parameters. ComponentName(Context, Class) takes its package from that
     * Context, so the receiver is named within the hosting app. Mandatory lookups throw
     * NoDefinitionFoundException when unbound, while getOrNull lookups pass null. For example,
     * with only the scanner module loaded, ScannerFeature is non-null and the other ten features
     * are null.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureController {
        // Optional features resolve to null when their module is not loaded.
        return FeatureController(
                scope.get(), ComponentName(scope.get(), OnBootReceiver::class.java),
                scope.get<ConfigurationStore>(),
                scope.getOrNull<MonitorFeature>(),
                scope.getOrNull<ScannerFeature>(),
                scope.getOrNull<FilterFeature>(),
                scope.get<CoreServices>(),
                scope.get<PlatformServices>(),
                scope.get<EventDispatcher>(),
                scope.get<PedestalConfig>(),
                scope.getOrNull<TrackerFeature>(),
                scope.getOrNull<InspectorFeature>(),
                scope.getOrNull<CheckerFeature>(),
                scope.get<StateStore>(),
                scope.get<FsAccessibilityService>(),
                scope.get<EventSource>(),
                scope.get<StatusProvider>(),
                scope.getOrNull<SmsProtectionFeature>(),
                scope.getOrNull<GuardFeature>(),
                scope.getOrNull<NotifierFeature>(),
                scope.get<ServiceConnector>(),
                scope.getOrNull<InstantMessageProtectionFeature>(),
                scope.getOrNull<DeepfakeDetectionFeature>()
        )
    }
}
