/*
 * Exposes instant-message protection through the SDK interface by passing each call to a matching
 * use case and wrapping that use case's event stream in a result flow. Every public entry point
 * first checks the current feature state and answers with a one-item NotActive error flow when the
 * feature is not running. The feature state starts as NotLicensed, and the init block begins
 * collecting live state events on the given scope as soon as the object is built. Calls have no
 * required order, but until the state leaves NotLicensed and NotInitialized, all of them fail
 * fast.
 */
package com.telteno.sdk.fssdk.internal.instantmessage

import android.app.Notification.EXTRA_TEXT
import android.app.Notification.EXTRA_TITLE
import android.service.notification.StatusBarNotification

import androidx.lifecycle.asFlow

import com.telteno.sdk.fssdk.AddInstantMessageProviderToMonitorError
import com.telteno.sdk.fssdk.TelteNoExperimental
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.GetAvailableInstantMessageProvidersError
import com.telteno.sdk.fssdk.GetInstantMessageReputationError
import com.telteno.sdk.fssdk.GetInstantMessageStatisticsError
import com.telteno.sdk.fssdk.GetMonitoredInstantMessageProvidersError
import com.telteno.sdk.fssdk.GetUnsafeInstantMessagesError
import com.telteno.sdk.fssdk.InspectionID
import com.telteno.sdk.fssdk.InstantMessage
import com.telteno.sdk.fssdk.InstantMessageError
import com.telteno.sdk.fssdk.InstantMessageProtectionSdk
import com.telteno.sdk.fssdk.InstantMessageProvider
import com.telteno.sdk.fssdk.InstantMessageProviderType
import com.telteno.sdk.fssdk.InstantMessageStatistics
import com.telteno.sdk.fssdk.InstantMessageVerdict
import com.telteno.sdk.fssdk.RefreshInstantMessagePermissionsStateError
import com.telteno.sdk.fssdk.RemoveMonitoredInstantMessageProviderError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SubmitInstantMessageReputationFeedbackError
import com.telteno.ucf.domain.state.ProtectionStateSource
import com.telteno.ucf.instantmessageprotection.domain.model.FeedbackRequest
import com.telteno.ucf.instantmessageprotection.domain.model.MessageRequest
import com.telteno.ucf.instantmessageprotection.domain.model.Provider
import com.telteno.ucf.instantmessageprotection.domain.usecase.FeedbackSubmitter
import com.telteno.ucf.instantmessageprotection.domain.usecase.MonitorRegistry
import com.telteno.ucf.instantmessageprotection.domain.usecase.MonitoredProviders
import com.telteno.ucf.instantmessageprotection.domain.usecase.ProviderCatalog
import com.telteno.ucf.instantmessageprotection.domain.usecase.ProviderRemover
import com.telteno.ucf.instantmessageprotection.domain.usecase.ReputationChecker
import com.telteno.ucf.instantmessageprotection.domain.usecase.ScannedMessages
import com.telteno.ucf.instantmessageprotection.domain.usecase.StatisticsProvider
import com.telteno.ucf.instantmessageprotection.domain.usecase.UnsafeMessages
import com.telteno.ucf.instantmessageprotection.permission.PermissionChecker

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The scope defaults to an IO-backed scope, which runs the state collection for as long as that
 * scope lives.
 */
internal class InstantMessageProtectionSdkImpl internal constructor(
    private val permissionChecker: PermissionChecker,
    private val stateSource: ProtectionStateSource,
    private val providerCatalog: ProviderCatalog,
    private val monitorRegistry: MonitorRegistry,
    private val providerRemover: ProviderRemover,
    private val monitoredProviders: MonitoredProviders,
    private val reputationChecker: ReputationChecker,
    private val feedbackSubmitter: FeedbackSubmitter,
    private val scannedMessages: ScannedMessages,
    private val unsafeMessages: UnsafeMessages,
    private val statisticsProvider: StatisticsProvider,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : InstantMessageProtectionSdk {
    /**
     * Turns the state source's live events into a Flow, so the init block can collect them in a
     * coroutine.
     */
    private val accessibilityEvents =
        stateSource.liveEvents().asFlow()
    /**
     * Starts at NotLicensed, so every call made before a state update arrives returns NotActive;
     * it is internal and mutable, and it is the only backing value of featureState.
     */
    internal val serviceConnected =
        MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)
    /**
     * A read-only view of serviceConnected, so outside callers see the same value but cannot set
     * it.
     */
    private val featureStateFlow: StateFlow<Feat.State<Feat.InitializationError>> = serviceConnected

    /**
     * Reads the state at the moment of the call, not when the caller later collects the returned
     * flow; any state other than the two listed here counts as initialized.
     */
    private fun isInitialized() = featureState.value !in listOf(
        Feat.State.NotLicensed,
        Feat.State.NotInitialized
    )

    /**
     * Runs after the three properties above are set, because Kotlin runs initializers in
     * declaration order; moving this block above them would leave the collector to see them
     * uninitialized.
     */
    init {
        // Triggers the state source before collection starts, so its live events have something to
        // emit.
        stateSource.execute(Unit)

        // This collection never finishes by itself; it stops only when the scope is cancelled.
        scope.launch {
            accessibilityEvents
                .collect(FeatureStateCollector(this@InstantMessageProtectionSdkImpl))
        }
    }

    override fun addInstantMessageProviderToMonitor(providerType: InstantMessageProviderType): Flow<SdkResult<Unit, AddInstantMessageProviderToMonitorError>> {
        val errorResult =
            SdkResult.Error(AddInstantMessageProviderToMonitorError.NotActive)
        if (!isInitialized()) return flowOf(errorResult)

        // An unresolvable provider type yields UnsupportedProvider without calling the monitor
        // registry.
        val provider = providerType.resolve()
            ?: return flowOf(SdkResult.Error(AddInstantMessageProviderToMonitorError.UnsupportedProvider))

        val yetToCome = monitorRegistry.events(provider)

        // Passing this lets the wrapping flow reach the SDK instance while it maps registry
        // events.
        return AddProviderFlow(yetToCome, this)
    }

    override fun getAvailableInstantMessageProviders(): Flow<SdkResult<List<InstantMessageProvider>, GetAvailableInstantMessageProvidersError>> {
        val errorResult =
            SdkResult.Error(GetAvailableInstantMessageProvidersError.NotActive)
        if (!isInitialized()) return flowOf(errorResult)

        // Unit is passed because listing the catalog takes no input.
        val yetToCome = providerCatalog.events(Unit)

        return ProvidersFlow(yetToCome, this)
    }

    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = featureStateFlow

    @TelteNoExperimental(message = "This API use is discouraged. Use [ScamNotificationListenerService] instead.")
    override fun getInstantMessageReputation(statusBarNotification: StatusBarNotification): Flow<SdkResult<InstantMessageVerdict, GetInstantMessageReputationError>> {
        val errorResult =
            SdkResult.Error(GetInstantMessageReputationError.NotActive)
        if (!isInitialized()) return flowOf(errorResult)

        // Missing extras, text or title become empty strings rather than failing the request.
        val np = statusBarNotification
        val nt = np.notification.extras
        val raw = nt?.getCharSequence(EXTRA_TEXT)?.toString() ?: ""
        val owner = nt?.getCharSequence(EXTRA_TITLE)?.toString() ?: ""
        // postTime is in epoch milliseconds, so 1500 becomes one and a half seconds after the
        // epoch.
        val occurredAt = Instant.ofEpochMilli(np.postTime)

        // Only these two package names map to a provider; for example, "com.whatsapp" becomes
        // Provider.WhatsApp, and any other package stops here.
        val provider = when (np.packageName) {
            "com.whatsapp" -> Provider.WhatsApp
            "com.google.android.apps.messaging" -> Provider.Messages
            else -> null
        }

        // This check relies only on the package mapping above and does not consult the list of
        // monitored providers.
        if (provider == null) return flowOf(
            SdkResult.Error(GetInstantMessageReputationError.ProviderNotMonitored)
        )

        val request = MessageRequest(
            raw = raw,
            owner = owner,
            occurredAt = occurredAt,
            provider = provider,
        )

        // The assembled request goes to the reputation checker, and its events are wrapped for the
        // caller.
        val yetToCome = reputationChecker
            .events(request)

        return ReputationFlow(yetToCome, this)
    }

    override fun getInstantMessageStatistics(): Flow<SdkResult<InstantMessageStatistics, GetInstantMessageStatisticsError>> {
        val errorResult =
            SdkResult.Error(GetInstantMessageStatisticsError.NotActive)
        if (!isInitialized()) return flowOf(errorResult)

        val yetToCome = statisticsProvider.events(Unit)

        return StatisticsFlow(yetToCome, this)
    }

    override fun getMonitoredInstantMessageProviders(): Flow<SdkResult<List<InstantMessageProviderType>, GetMonitoredInstantMessageProvidersError>> {
        val errorResult =
            SdkResult.Error(GetMonitoredInstantMessageProvidersError.NotActive)
        if (!isInitialized()) return flowOf(errorResult)

        val yetToCome = monitoredProviders.events(Unit)

        return MonitoredProvidersFlow(yetToCome, this)
    }

    /**
     * Each read of this property repeats the state check and builds a new flow, so a value kept
     * from an early read stays a NotActive flow.
     */
    override val scannedInstantMessages: Flow<SdkResult<InstantMessage, InstantMessageError>>
        get() {
            val errorResult =
                SdkResult.Error(InstantMessageError.NotActive)
            if (!isInitialized()) return flowOf(errorResult)

            val yetToCome = scannedMessages.events(Unit)

            return ScannedMessagesFlow(yetToCome, this)
        }

    override fun getUnsafeInstantMessages(providerType: InstantMessageProviderType?): Flow<SdkResult<List<InstantMessage>, GetUnsafeInstantMessagesError>> {
        val errorResult =
            SdkResult.Error(GetUnsafeInstantMessagesError.NotActive)
        if (!isInitialized()) return flowOf(errorResult)

        // A null provider type stays null, and null is passed on to the unsafe-message use case.
        val provider = providerType?.resolve()

        val yetToCome = unsafeMessages.events(provider)

        return UnsafeMessagesFlow(yetToCome, this)
    }

    override fun refreshInstantMessagePermissionsState(): Flow<SdkResult<Unit, RefreshInstantMessagePermissionsStateError>> {
        val errorResult =
            SdkResult.Error(RefreshInstantMessagePermissionsStateError.NotActive)
        if (!isInitialized()) return flowOf(errorResult)

        // Only a permission check is made here; no use case is called, and success is a single
        // Unit result.
        if (!permissionChecker.allGranted()) return flowOf(
            SdkResult.Error(RefreshInstantMessagePermissionsStateError.PermissionsNotGranted)
        )

        return flowOf(SdkResult.Success(Unit))
    }

    override fun removeMonitoredInstantMessageProvider(providerType: InstantMessageProviderType): Flow<SdkResult<Unit, RemoveMonitoredInstantMessageProviderError>> {
        val errorResult =
            SdkResult.Error(RemoveMonitoredInstantMessageProviderError.NotActive)
        if (!isInitialized()) return flowOf(errorResult)

        // As when adding a provider, an unresolvable type fails here before the remover is called.
        val provider = providerType.resolve()
            ?: return flowOf(SdkResult.Error(RemoveMonitoredInstantMessageProviderError.UnsupportedProvider))

        val yetToCome = providerRemover.events(provider)

        return RemoveProviderFlow(yetToCome, this)
    }

    /**
     * Submits whether the user agrees with the verdict
     * of the given inspection.
     */
    override fun submitInstantMessageReputationFeedback(
        inspectionId: InspectionID,
        feedback: Boolean,
    ): Flow<SdkResult<Unit, SubmitInstantMessageReputationFeedbackError>> {
        val errorResult =
            SdkResult.Error(SubmitInstantMessageReputationFeedbackError.NotActive)
        if (!isInitialized()) return flowOf(errorResult)

        // Only the inner realID of the inspection identifier is sent, together with the user's yes
        // or no answer.
        val callback = FeedbackRequest(
            inspectionId = inspectionId.realID,
            feedback = feedback
        )

        val yetToCome = feedbackSubmitter.events(callback)

        return FeedbackFlow(yetToCome, this)
    }

    companion object
}
