/*
 * Implements the message protection SDK on use cases, keeping the feature state and the observer
 * flag in state flows that background collectors feed. Construction executes the feature-state and
 * protection-initialisation use cases. It then launches three IO coroutines: one maps serviceInfos
 * into featureStateFlow, one hands serviceInfos and a stop action to onFeatureDisabled, and one
 * mirrors the observer-enabled use case into observerEnabled. Most calls read featureState.value
 * and return a single NotActive error while it is NotLicensed or NotInitialized. Otherwise they
 * wrap the matching use case.
 */
package com.telteno.sdk.fssdk.internal.j

import androidx.lifecycle.asFlow
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.MessageAnalyzedStatistics
import com.telteno.sdk.fssdk.MessageData
import com.telteno.sdk.fssdk.MessageProtectionError
import com.telteno.sdk.fssdk.MessageProtectionObserverStateError
import com.telteno.sdk.fssdk.MessageProtectionRefreshPermissionsError
import com.telteno.sdk.fssdk.MessageProtectionSdk
import com.telteno.sdk.fssdk.MessageProtectionStatisticsError
import com.telteno.sdk.fssdk.MessageProtectionVerdictsError
import com.telteno.sdk.fssdk.MessageVerdict
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.Verdict
import com.telteno.ucf.domain.feature.FeatureStateUseCase
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.usecase.action.ActionDispatcher
import com.telteno.ucf.smsprotection.PermissionChecker
import com.telteno.ucf.smsprotection.model.SmsMessage
import com.telteno.ucf.smsprotection.usecase.InitializeProtectionUseCase
import com.telteno.ucf.smsprotection.usecase.MessageReputationUseCase
import com.telteno.ucf.smsprotection.usecase.message.MessageObserverEnabledUseCase
import com.telteno.ucf.smsprotection.usecase.message.MessageStatisticsUseCase
import com.telteno.ucf.smsprotection.usecase.message.MessageVerdictsUseCase
import com.telteno.ucf.smsprotection.usecase.message.SetMessageObserverStateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class MessageProtectionImpl(
    private val featureStateUseCase: FeatureStateUseCase,
    private val observer: MessageReputationUseCase,
    private val verdicts: MessageVerdictsUseCase,
    private val statistics: MessageStatisticsUseCase,
    private val initializeProtection: InitializeProtectionUseCase,
    private val observerState: SetMessageObserverStateUseCase,
    internal val observerEnabledUseCase: MessageObserverEnabledUseCase,
    private val permissions: PermissionChecker,
    internal val actionDispatcher: ActionDispatcher,
) : MessageProtectionSdk {

    /**
     * Scope for the three init coroutines and for sharing verdictResults; each of them runs on
     * Dispatchers.IO.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Flow view of the use case's LiveData. It is collected twice, by FeatureStateObserverLambda
     * and by ProtectionStopLambda, and each collection adds its own LiveData observer.
     */
    internal val serviceInfos = featureStateUseCase.liveData.asFlow()

    /**
     * Starts at NotLicensed, so every gated call reports NotActive until FeatureStateCollector
     * publishes a state mapped from a successful use-case result.
     */
    internal val featureStateFlow = MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>> = featureStateFlow

    /**
     * Starts true, so messageObserverEnabled reports enabled before the use case has produced
     * anything. ObserverEnabledCollector overwrites it with each result and writes false for any
     * result that is not a success.
     */
    internal val observerEnabled: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val observerEnabledFlow: Flow<Boolean> = observerEnabled

    /**
     * Kotlin runs initialisers and init blocks in declaration order, so this block runs before
     * verdictResults below exists. The launched coroutines touch only members set above or taken
     * from the constructor.
     */
    init {
        // The return values of both execute calls are ignored. The feature state is read back
        // through serviceInfos, which is collected below.
        featureStateUseCase.execute(Unit)
        initializeProtection.execute(Unit)

        scope.launchStateObserver()
        scope.launchProtectionStop()
        scope.launchObserverEnabled()
    }

    /**
     * VerdictMapper is re-run whenever either the feature state or the verdicts stream emits, so a
     * state change alone turns the latest verdict into NotActive or back. distinctUntilChanged
     * drops repeated equal results. stateIn shares one upstream collection while at least one
     * subscriber exists and starts as Loading.
     */
    private val verdictResults: StateFlow<SdkResult<MessageVerdict, MessageProtectionVerdictsError>> = combine(
        featureState,
        verdicts.observe(Unit),
        VerdictMapper
    )
        .distinctUntilChanged()
        .stateIn(
            scope,
            SharingStarted.WhileSubscribed(),
            SdkResult.Loading()
        )

    /**
     * The gate is checked when the property is read, not when the returned flow is collected. A
     * flow obtained while Active keeps streaming even if the state later drops, and one obtained
     * while NotLicensed stays a single error. Any state other than the two listed, including
     * Initialized, passes.
     */
    override val messageAnalyzedStatistics: Flow<SdkResult<MessageAnalyzedStatistics, MessageProtectionStatisticsError>> get() {
        return if (featureState.value in listOf(
                Feat.State.NotLicensed,
                Feat.State.NotInitialized,
            )
        ) {
            // With the initial NotLicensed state, for example, this emits one Error whose text
            // includes the state's toString, then completes.
            flowOf(SdkResult.Error(MessageProtectionStatisticsError.NotActive("Feature state: ${featureState.value}")))
        } else {
            // StatisticsFlow converts each use-case FlowResult into an SdkResult only as it is
            // collected.
            StatisticsFlow(statistics.observe(Unit))
        }
    }

    override val messageObserverEnabled: Flow<Boolean> get() {
        return observerEnabledFlow
    }

    @Deprecated(
        message = "This api is deprecated. Please use observeMessageReputation instead",
        replaceWith = ReplaceWith("observeMessageReputation()"),
        level = DeprecationLevel.WARNING,
    )
    /**
     * Asks the reputation use case about one message instead of the shared verdicts stream. The
     * locale is passed as its toString, or null when absent, and the gate is checked once at call
     * time.
     */
    override fun getMessageReputation(messageContent: MessageData): Flow<SdkResult<Verdict, MessageProtectionError>> {
        return if (featureState.value in listOf(
                Feat.State.NotLicensed,
                Feat.State.NotInitialized,
            )
        ) {
            flowOf(SdkResult.Error(MessageProtectionError.NotActive("Feature state: ${featureState.value}")))
        } else {
            VerdictFlow(
                observer.observe(
                    SmsMessage(
                        message = messageContent.message,
                        locale = messageContent.locale?.toString(),
                        senderId = messageContent.senderId,
                        timeStamp = messageContent.timeStamp
                    )
                )
            )
        }
    }

    /**
     * Every caller gets the same shared state flow, so all of them see one latest verdict from a
     * single upstream subscription.
     */
    override val messageVerdicts: Flow<SdkResult<MessageVerdict, MessageProtectionVerdictsError>> get() {
        return verdictResults
    }

    /**
     * Once the gate passes, no use case is called: the one-element flow only reports whether
     * PermissionChecker currently says the permissions are granted.
     */
    override fun refreshPermissionsState(): Flow<SdkResult<Unit, MessageProtectionRefreshPermissionsError>> {
        return if (featureState.value in listOf(
                Feat.State.NotLicensed,
                Feat.State.NotInitialized,
            )
        ) {
            flowOf(
                SdkResult.Error(
                    MessageProtectionRefreshPermissionsError.NotActive(
                        "Feature state: ${featureState.value}"
                    )
                )
            )
        } else if (permissions.isGranted()) {
            flowOf(SdkResult.Success(Unit))
        } else {
            flowOf(SdkResult.Error(MessageProtectionRefreshPermissionsError.PermissionsNotGranted))
        }
    }

    /**
     * setEnabled runs when this method is called, not when the returned flow is collected, so the
     * observer state changes even if the flow is never collected. observerEnabled is not written
     * here; it changes only when the observer-enabled use case emits.
     */
    override fun setMessageObserverState(shouldEnable: Boolean): Flow<SdkResult<Unit, MessageProtectionObserverStateError>> {
        return if (featureState.value in listOf(
                Feat.State.NotLicensed,
                Feat.State.NotInitialized,
            )
        ) {
            flowOf(
                SdkResult.Error(
                    MessageProtectionObserverStateError.NotActive(
                        "Feature state: ${featureState.value}"
                    )
                )
            )
        } else {
            // Each UseCaseResult becomes a one-element flow. Error and Failure both log and wrap
            // the error's toString in UnknownError. Loading is reported as Loading with no error.
            when (val setObserverState = observerState.setEnabled(shouldEnable)) {
                is UseCaseResult.Success -> flowOf(SdkResult.Success(Unit))

                is UseCaseResult.Error<*> -> {
                    Logger.error(
                        "MessageProtectionImpl",
                        "Error stopping message protection receiver",
                    )
                    flowOf(
                        SdkResult.Error(
                            MessageProtectionObserverStateError.UnknownError(
                                setObserverState.error.toString()
                            )
                        )
                    )
                }

                is UseCaseResult.Failure<*> -> {
                    Logger.error(
                        "MessageProtectionImpl",
                        "Error stopping message protection receiver",
                    )
                    flowOf(
                        SdkResult.Error(
                            MessageProtectionObserverStateError.UnknownError(
                                setObserverState.error.toString()
                            )
                        )
                    )
                }

                is UseCaseResult.Loading<*> -> flowOf(SdkResult.Loading(null))
            }
        }
    }

    /**
     * Each launcher passes this instance to a named class that serves as the coroutine body. With
     * launch's default start mode, the body is scheduled at once on the scope's IO dispatcher.
     */
    private inline fun CoroutineScope.launchStateObserver() =
        launch(block = FeatureStateObserverLambda(this@MessageProtectionImpl))

    private inline fun CoroutineScope.launchProtectionStop() =
        launch(block = ProtectionStopLambda(this@MessageProtectionImpl))

    private inline fun CoroutineScope.launchObserverEnabled() =
        launch(block = ObserverEnabledLambda(this@MessageProtectionImpl))

    companion object

}
