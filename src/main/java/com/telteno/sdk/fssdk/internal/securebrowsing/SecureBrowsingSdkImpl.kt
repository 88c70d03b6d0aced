/*
 * Exposes the secure browsing SDK on top of several use cases: three feature status streams are
 * turned into per-feature states, and those are folded into one combined featureState. Collectors
 * started at construction keep the three MutableStateFlows current, and changes in the trusted
 * shopping status are also passed on to the accessibility controller. Accessibility events and URL
 * lookups are refused with a NotActive error unless the combined state is Initialized or Active.
 * Otherwise the use case result flows are wrapped in EventAnalysisFlow or ReputationFlow, which
 * turn each upstream result into the SDK's public status and result types.
 */
package com.telteno.sdk.fssdk.internal.securebrowsing

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.asFlow
import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.BrowsingProtectionVerdict
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SecureBrowsingAnalysisData
import com.telteno.sdk.fssdk.SecureBrowsingError
import com.telteno.sdk.fssdk.SecureBrowsingEventAnalysisStatus
import com.telteno.sdk.fssdk.SecureBrowsingSdk
import com.telteno.sdk.fssdk.ShoppingInfo
import com.telteno.sdk.fssdk.internal.service.ServiceCommand
import com.telteno.sdk.fssdk.internal.service.onStateChange
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.interfaces.RegisteredChannels.EventAnalysis
import com.telteno.ucf.interfaces.RegisteredChannels.ShoppingState
import com.telteno.ucf.interfaces.errors.RequestError
import com.telteno.ucf.interfaces.verdicts.ScanVerdict
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import com.telteno.ucf.pedestal.interfaces.result.ResultState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Every dependency is injected, and the dispatcher defaults to Dispatchers.IO, so all background
 * collection and state sharing run on whatever dispatcher the caller supplies.
 */
internal class SecureBrowsingSdkImpl(
    private val reputationUseCase: com.telteno.ucf.domain.securebrowsing.UrlReputationUseCase,
    private val accessibilityEventUseCase: com.telteno.ucf.chrome.eventanalysis.AccessibilityEventUseCase,
    private val accessibilityStateUseCase: com.telteno.ucf.domain.securebrowsing.BankingProtectionStateUseCase,
    private val deviceAdminStateUseCase: com.telteno.ucf.domain.browsingprotection.BrowsingProtectionStateUseCase,
    private val featureStateUseCase: com.telteno.ucf.domain.securebrowsing.TrustedShoppingStateUseCase,
    private val accessibilityController: com.telteno.ucf.pedestal.service.accessibility.AccessibilityController,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : SecureBrowsingSdk {

    /**
     * Runs the collectors launched in init and the eager stateIn sharing of featureState.
     */
    private val scope = CoroutineScope(dispatcher)
    /**
     * Backs bankingProtectionFeatureState and is written only by the accessibilityStateUseCase
     * collector; it starts at NotLicensed until that use case reports a Success.
     */
    private val accessibilityState = MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)
    override val bankingProtectionFeatureState: StateFlow<Feat.State<Feat.InitializationError>> = accessibilityState

    /**
     * Written only by the collector of featureStateEvents, which comes from featureStateUseCase.
     */
    private val trustedShoppingState = MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)
    override val trustedShoppingFeatureState: StateFlow<Feat.State<Feat.InitializationError>> = trustedShoppingState

    /**
     * Written only by the collector of deviceAdminStateUseCase, so browsing protection follows
     * that use case's status.
     */
    private val browsingProtectionState = MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)
    override val browsingProtectionFeatureState: StateFlow<Feat.State<Feat.InitializationError>> = browsingProtectionState

    /**
     * Kept in a field because two collectors in init read it, one updating trustedShoppingState
     * and one notifying the accessibility controller; each collect subscribes to the source on its
     * own.
     */
    private val featureStateEvents = featureStateUseCase.observeState().asFlow()

    // The overall state is the most advanced state among the three features.
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>> = combine(
        bankingProtectionFeatureState,
        trustedShoppingFeatureState,
        browsingProtectionFeatureState
    ) { bankingState, shoppingState, browsingState ->
        if (listOf(bankingState, shoppingState, browsingState).any { it is Feat.State.Active }) {
            // Checked in order of precedence. For example, banking Initialized, shopping
            // NotLicensed and browsing Active yield Active, because the Active test runs first.
            return@combine Feat.State.Active
        }
        if (listOf(bankingState, shoppingState, browsingState).any { it is Feat.State.Initialized }) {
            return@combine Feat.State.Initialized
        }
        if (listOf(bankingState, shoppingState, browsingState).any { it is Feat.State.NotInitialized }) {
            return@combine Feat.State.NotInitialized
        }
        // Reached only when none of the three states is Active, Initialized or NotInitialized.
        Feat.State.NotLicensed
    }.stateIn(scope, SharingStarted.Eagerly, Feat.State.NotLicensed)

    /**
     * Each state use case is run once with Unit here, and the collectors below read the outcome
     * through observeState.
     */
    init {
        deviceAdminStateUseCase.execute(Unit)
        accessibilityStateUseCase.execute(Unit)
        featureStateUseCase.execute(Unit)

        scope.launch {
            deviceAdminStateUseCase.observeState().asFlow().collect {
                // Only a Success updates the state; any other result is handed to a_2.w and leaves
                // the previous value in place.
                when (it) {
                    is ResultState.Success -> {
                        browsingProtectionState.value = it.data().toFeatureState()
                    }
                    else -> a_2.w(
                        it,
                        "Unimplemented result from feature state usecase ",
                        "SecureBrowsingSdkImpl"
                    )
                }
            }
        }
        scope.launch {
            accessibilityStateUseCase.observeState().asFlow().collect {
                when (it) {
                    is ResultState.Success -> {
                        // Maps the accessibility status into the banking protection state via
                        // toFeatureState.
                        accessibilityState.value = it.data().toFeatureState()
                    }
                    else -> a_2.w(it, "Unimplemented result from feature state usecase ", "SecureBrowsingSdkImpl")
                }
            }
        }
        scope.launch {
            featureStateEvents.collect {
                when (it) {
                    is ResultState.Success -> {
                        trustedShoppingState.value = it.data().toFeatureState()
                    }
                    else -> a_2.w(
                        it,
                        "Unimplemented result from feature state usecase ",
                        "SecureBrowsingSdkImpl"
                    )
                }
            }
        }
        // Sends a FeatureStateChanged command to the accessibility controller from the block given
        // to onStateChange on the trusted shopping status stream.
        scope.launch {
            featureStateEvents.onStateChange {
                accessibilityController.handle(ServiceCommand.FeatureStateChanged())
            }
        }
    }

    /**
     * Reads featureState once, at call time, so a state change after the call has no effect on the
     * flow that was returned.
     */
    override fun parseAccessibilityEvent(
        event: AccessibilityEvent,
        node: AccessibilityNodeInfo?
    ): Flow<SecureBrowsingEventAnalysisStatus> {
        // NotLicensed and NotInitialized are refused; Initialized and Active pass. For example,
        // banking Initialized with the others NotLicensed combines to Initialized, so the event is
        // analysed.
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            // The refusal is a one-item flow with an empty URL and a NotActive error that names
            // the current state.
            return flowOf(
                SecureBrowsingEventAnalysisStatus.Complete(
                    "",
                    SdkResult.Error(SecureBrowsingError.NotActive("Feature state: ${featureState.value}"))
                )
            )
        }

        // Wraps the analysis flow so that every upstream RequestResult becomes exactly one
        // SecureBrowsingEventAnalysisStatus.
        return EventAnalysisFlow(
            accessibilityEventUseCase.analyze(
                com.telteno.ucf.chrome.eventanalysis.AccessibilityEventUseCase.Request(event)
            )
        )
    }

    /**
     * Uses the same gate as parseAccessibilityEvent, and when refused returns a single NotActive
     * error instead of a status.
     */
    override fun reputationForUrl(
        url: String
    ): Flow<SdkResult<SecureBrowsingAnalysisData, SecureBrowsingError>> {
        if (featureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
            return flowOf(
                SdkResult.Error(SecureBrowsingError.NotActive("Feature state: ${featureState.value}"))
            )
        }

        // Passes the requested URL along so that ReputationFlow can fall back to it when no
        // resolved URL is reported.
        return ReputationFlow(
            reputationUseCase.checkUrl(url),
            url
        )
    }

    /**
     * Maps results lazily: nothing is analysed until the returned flow is collected, and each
     * upstream item is emitted in order as it arrives.
     */
    private class EventAnalysisFlow(
        private val source: Flow<RequestResult<EventAnalysis, Unit>>
    ) : Flow<SecureBrowsingEventAnalysisStatus> {
        override suspend fun collect(collector: FlowCollector<SecureBrowsingEventAnalysisStatus>) =
            source.collect { result ->
                collector.emit(
                    when (result) {
                        is RequestResult.Success -> {
                            val action = result.data()
                            // Each EventAnalysis subtype maps to the matching public status; only
                            // CheckingUrl and Complete carry data across.
                            when (action) {
                                is EventAnalysis.Checking -> SecureBrowsingEventAnalysisStatus.CheckingAccessibilityEventSecure
                                is EventAnalysis.Empty -> SecureBrowsingEventAnalysisStatus.Empty
                                is EventAnalysis.NotInMainView -> SecureBrowsingEventAnalysisStatus.NotInMainView
                                is EventAnalysis.Failed -> SecureBrowsingEventAnalysisStatus.FailedToAnalyzeAccessibilityEvent
                                is EventAnalysis.CheckingUrl -> {
                                    SecureBrowsingEventAnalysisStatus.CheckingUrlReputation(
                                        action.url()
                                    )
                                }
                                is EventAnalysis.Complete -> {
                                    val url = action.url()
                                    // The inner request result of a completed analysis is mapped
                                    // separately, so a Complete status can still carry an error or
                                    // Loading result.
                                    val analysisResult = when (val r = action.result()) {
                                        is RequestResult.Success -> {
                                            val result = r.data()
                                            val verdict = result.url()
                                            // A null verdict stays null instead of becoming
                                            // Unknown; Unknown is produced only when the upstream
                                            // verdict is itself Unknown.
                                            val advBlockVerdict = result.verdict()?.run {
                                                when (this) {
                                                    is com.telteno.ucf.interfaces.RegisteredChannels.Verdict.Safe -> BrowsingProtectionVerdict.Safe
                                                    is com.telteno.ucf.interfaces.RegisteredChannels.Verdict.Suspicious -> BrowsingProtectionVerdict.Suspicious
                                                    is com.telteno.ucf.interfaces.RegisteredChannels.Verdict.Malicious -> BrowsingProtectionVerdict.Malicious
                                                    is com.telteno.ucf.interfaces.RegisteredChannels.Verdict.Unknown -> BrowsingProtectionVerdict.Unknown
                                                }
                                            }
                                            // A null shopping state also gives null shoppingInfo;
                                            // a shopping site carries its rating converted through
                                            // toShoppingSiteRating.
                                            val shoppingInfo =
                                                result.shoppingState()?.run {
                                                    when (this) {
                                                        is ShoppingState.ShoppingSite -> ShoppingInfo.ShoppingSite(
                                                            this.rating().toShoppingSiteRating()
                                                        )
                                                        is ShoppingState.NotShoppingSite -> ShoppingInfo.NotShoppingSite
                                                    }
                                                }
                                            val isSpam = result.siteFlag()
                                            val suggestedAction = result.details()
                                            // The result's url() is passed first and details()
                                            // last, matching the constructor order used in
                                            // ReputationFlow.
                                            SdkResult.Success(
                                                SecureBrowsingAnalysisData(
                                                    verdict,
                                                    advBlockVerdict,
                                                    isSpam,
                                                    shoppingInfo,
                                                    suggestedAction
                                                )
                                            )
                                        }
                                        is RequestResult.Failure -> {
                                            val error = r.error()
                                            SdkResult.Error(error.toSecureBrowsingError())
                                        }
                                        is RequestResult.Loading -> SdkResult.Loading(
                                            r.error()?.toSecureBrowsingError()
                                        )
                                        is RequestResult.Canceled -> SdkResult.Error(
                                            SecureBrowsingError.Unknown(null, "Request was canceled")
                                        )
                                    }
                                    SecureBrowsingEventAnalysisStatus.Complete(url, analysisResult)
                                }
                            }
                        }
                        else -> {
                            com.telteno.ucf.logging.Logger.log(
                                "SecureBrowsingSdkImpl",
                                "Unexpected $result"
                            )
                            // Any outer result other than Success ends this item as Complete with
                            // an empty URL and an Unknown error that embeds the unexpected
                            // result's text.
                            SecureBrowsingEventAnalysisStatus.Complete(
                                "",
                                SdkResult.Error(SecureBrowsingError.Unknown(null, "Unexpected result: $result"))
                            )
                        }
                    }
                )
            }
    }

    /**
     * Turns URL reputation results into SDK results, one emitted item for each upstream item.
     */
    private class ReputationFlow(
        private val source: Flow<RequestResult<com.telteno.ucf.interfaces.reputation.UrlReputation, RequestError>>,
        private val url: String
    ) : Flow<SdkResult<SecureBrowsingAnalysisData, SecureBrowsingError>> {
        override suspend fun collect(
            collector: FlowCollector<SdkResult<SecureBrowsingAnalysisData, SecureBrowsingError>>
        ) = source.collect { result ->
            collector.emit(
                when (result) {
                    is RequestResult.Success -> {
                        // Uses the resolved URL when present. For example, a request for one
                        // address that resolves to another reports the resolved one, and falls
                        // back to the requested one when resolvedUrl is null.
                        val url = result.data().run { resolvedUrl ?: this@ReputationFlow.url }
                        // A Success that still contains an error field is reported as an Error,
                        // and its reputation data is ignored.
                        val error = result.data().run { error }

                        when {
                            error != null -> SdkResult.Error(error.toSecureBrowsingError())
                            else -> {
                                // MALICIOUS maps to Malicious, PU to Suspicious, KNOWN_CLEAN to
                                // Safe, and both UNKNOWN and UNDETECTED to Unknown. A null
                                // reputation leaves the verdict null.
                                val verdict =
                                    result.data().reputation?.run {
                                        when (this) {
                                            ScanVerdict.MALICIOUS -> BrowsingProtectionVerdict.Malicious
                                            ScanVerdict.PU -> BrowsingProtectionVerdict.Suspicious
                                            ScanVerdict.KNOWN_CLEAN -> BrowsingProtectionVerdict.Safe
                                            ScanVerdict.UNKNOWN,
                                            ScanVerdict.UNDETECTED -> BrowsingProtectionVerdict.Unknown
                                        }
                                    }
                                val spam = result.data().isShoppingSite

                                // Null flag gives null shoppingInfo. True with a rating gives
                                // ShoppingSite with that rating. True without a rating logs and
                                // gives NotShoppingSite. False gives NotShoppingSite.
                                val shoppingInfo = spam?.run {
                                    if (spam) {
                                        result.data().shoppingRating?.run {
                                            ShoppingInfo.ShoppingSite(this.toShoppingSiteRating())
                                        } ?: run {
                                            com.telteno.ucf.logging.Logger.log(
                                                "SecureBrowsingMappers",
                                                "Shopping site rating is null, but had shopping site flag"
                                            )
                                            ShoppingInfo.NotShoppingSite
                                        }
                                    } else {
                                        ShoppingInfo.NotShoppingSite
                                    }
                                }
                                // siteFlag and details fill the third and fifth constructor
                                // positions, the same positions that siteFlag() and details() fill
                                // in EventAnalysisFlow.
                                val suggestedAction =
                                    result.data().siteFlag
                                val providerVerdict =
                                    result.data().details
                                SdkResult.Success(
                                    SecureBrowsingAnalysisData(
                                        url,
                                        verdict,
                                        suggestedAction,
                                        shoppingInfo,
                                        providerVerdict
                                    )
                                )
                            }
                        }
                    }
                    is RequestResult.Loading ->
                        SdkResult.Loading(result.error()?.toSecureBrowsingError())
                    is RequestResult.Failure ->
                        SdkResult.Error(result.error().toSecureBrowsingError())
                    is RequestResult.Canceled -> SdkResult.Error(SecureBrowsingError.Unknown(null, "Request was canceled"))
                }
            )
        }
    }

    companion object {
        /**
         * AVAILABLE and NOT_AVAILABLE both give NotLicensed, so a feature counts toward the gates
         * only from PROVISIONED onward. For example, a status of ENABLED gives Initialized, which
         * lets parseAccessibilityEvent and reputationForUrl proceed.
         */
        private fun FeatureStatus.toFeatureState() = when (this) {
            FeatureStatus.AVAILABLE -> Feat.State.NotLicensed
            FeatureStatus.NOT_AVAILABLE -> Feat.State.NotLicensed
            FeatureStatus.PROVISIONED -> Feat.State.NotInitialized
            FeatureStatus.ENABLED -> Feat.State.Initialized
            FeatureStatus.ACTIVE -> Feat.State.Active
        }
    }
}
