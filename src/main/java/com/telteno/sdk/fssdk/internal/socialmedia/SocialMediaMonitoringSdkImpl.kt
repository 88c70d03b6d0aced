/*
 * Bridges the social media monitoring SDK interface onto UCF use cases, gating every operation on
 * a feature state held in a StateFlow. At construction the status use case is started and its
 * LiveData is collected into _featureState through the state mapper. Each operation first calls
 * isActive and, if the state is NotLicensed or NotInitialized, returns a one-item flow holding a
 * NotActive error. Otherwise it seeds a MutableStateFlow with Loading, launches the use case call
 * in the injected scope, converts the UcfResult with mapResult and returns a flow that ends after
 * the first non-Loading value.
 */
package com.telteno.sdk.fssdk.internal.socialmedia

import androidx.lifecycle.asFlow
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccount
import com.telteno.sdk.fssdk.SocialMediaMonitoringAccountError
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlert
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertError
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertId
import com.telteno.sdk.fssdk.SocialMediaMonitoringAlertSeverity
import com.telteno.sdk.fssdk.SocialMediaMonitoringSdk
import com.telteno.sdk.fssdk.SocialMediaPlatformType
import com.telteno.sdk.fssdk.internal.state.collectFeatureState
import com.telteno.ucf.domain.feature.FeatureStatusUseCase
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.pedestal.common.feature.FeatureStateMapper
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.interfaces.result.UcfResult
import com.telteno.ucf.socialmedia.domain.usecase.AddAccountUseCase
import com.telteno.ucf.socialmedia.domain.usecase.DeleteAlertUseCase
import com.telteno.ucf.socialmedia.domain.usecase.GetAlertUseCase
import com.telteno.ucf.socialmedia.domain.usecase.GetAlertsUseCase
import com.telteno.ucf.socialmedia.domain.usecase.GetAvailablePlatformsUseCase
import com.telteno.ucf.socialmedia.domain.usecase.GetMonitoredAccountsUseCase
import com.telteno.ucf.socialmedia.domain.usecase.ReauthenticateAccountUseCase
import com.telteno.ucf.socialmedia.domain.usecase.RemoveAccountUseCase
import com.telteno.ucf.socialmedia.model.AlertCategory
import com.telteno.ucf.socialmedia.model.AlertContent
import com.telteno.ucf.socialmedia.model.AlertContentType
import com.telteno.ucf.socialmedia.model.SocialMediaAlert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

/**
 * Implementation of [SocialMediaMonitoringSdk]
 */
internal class SocialMediaMonitoringSdkImpl(
    private val featureRepository: FeatureStatusUseCase,
    private val featureGate: GetAvailablePlatformsUseCase,
    private val deviceAdminState: AddAccountUseCase,
    private val accountService: ReauthenticateAccountUseCase,
    private val alertService: GetMonitoredAccountsUseCase,
    private val mediaService: RemoveAccountUseCase,
    private val passwordService: GetAlertsUseCase,
    private val callbackService: GetAlertUseCase,
    private val accessibilityService: DeleteAlertUseCase,
    private val serviceConnector: FeatureStateMapper,
    private val scope: CoroutineScope
) : SocialMediaMonitoringSdk {
    /**
     * The LiveData becomes a cold Flow, so each collect call in init registers its own observer
     * rather than sharing one.
     */
    private val featureStateFlow: Flow<Outcome<FeatureStatus, Nothing>> =
        featureRepository.statusLiveData().asFlow()

    /**
     * See [SocialMediaMonitoringSdk.addSocialMediaAccountToMonitor]
     */
    override fun addSocialMediaAccountToMonitor(
        platform: SocialMediaPlatformType,
        accountName: String
    ): Flow<SdkResult<String, SocialMediaMonitoringAccountError>> {
        // The NotActive message carries the current state so callers can see why the call was
        // refused; no use case is called on this path.
        if (!isActive()) {
            return flowOf(SdkResult.Error(SocialMediaMonitoringAccountError.NotActive("Feature state: ${featureState.value}")))
        }
        // Seeding with Loading gives a collector an immediate first value even before the launched
        // call returns.
        val stateFlow = MutableStateFlow<SdkResult<String, SocialMediaMonitoringAccountError>>(
            SdkResult.Loading<SocialMediaMonitoringAccountError>()
        )
        // The call runs in the injected scope, not the collector's, so it starts as soon as this
        // method returns, whether or not the flow is ever collected, and the returned flow cannot
        // cancel it.
        scope.launch {
            deviceAdminState.addAccount(platform.toLibPlatform(), accountName).mapResult(
                onSuccess = { it },
                onError = { it },
                onOther = { it }
            ).also { stateFlow.value = it }

        }
        // Emits results up to and including the first one that is no longer loading
        return stateFlow.transformWhile {
            emit(it)
            // Returning true keeps collecting only while the value is Loading; for example Loading
            // then Success("id") emits both and completes. Because StateFlow keeps only its latest
            // value, a collector that starts after the call has finished sees just the final
            // result. If mapResult yields Loading, the value never changes and the flow does not
            // complete.
            it is SdkResult.Loading
        }
    }

    /**
     * Compared by equality against the list, so any state other than the two listed, including
     * error states, counts as active.
     */
    private fun isActive(): Boolean =
        featureState.value !in INACTIVE_STATES

    companion object {
        /**
         * Operations are refused only in these two states.
         */
        private val INACTIVE_STATES = listOf(
            Feat.State.NotLicensed,
            Feat.State.NotInitialized,
        )
    }

    /**
     * Starts as NotLicensed, so every operation returns NotActive until a status has been
     * collected and mapped to some other state.
     */
    internal val _featureState = MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)

    /**
     * See [SocialMediaMonitoringSdk.featureState]
     */
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = _featureState

    /**
     * execute is called synchronously during construction, before either collector is launched.
     */
    init {
        featureRepository.execute(Unit)
        scope.launch {
            featureStateFlow.collect {
                // Each status Outcome is converted to an SDK state, and the newest value replaces
                // the previous one.
                _featureState.value = serviceConnector.toFeatureState(it)
            }
        }
        scope.launch {
            featureStateFlow.collectFeatureState {
                _featureState.value = serviceConnector.toFeatureState(it)
            }
        }
    }



    /**
     * The SDK alert is rebuilt as a library SocialMediaAlert before being handed to the delete use
     * case; its Unit success value is passed through.
     */
    override fun deleteSocialMediaMonitoringAlert(alert: SocialMediaMonitoringAlert): Flow<SdkResult<Unit, SocialMediaMonitoringAlertError>> {
        if (!isActive()) {
            return flowOf(SdkResult.Error(SocialMediaMonitoringAlertError.NotActive("Feature state: ${featureState.value}")))
        }
        val stateFlow = MutableStateFlow<SdkResult<Unit, SocialMediaMonitoringAlertError>>(
            SdkResult.Loading<SocialMediaMonitoringAlertError>()
        )
        scope.launch {
            // The SDK severity becomes a number from 1 to 5, ordered Info 1, Low 2, Medium 3, High
            // 4, Critical 5; the when is exhaustive, so a new severity value will not compile
            // until it is mapped here.
            val severity = when (alert.severity) {
                SocialMediaMonitoringAlertSeverity.Critical -> 5
                SocialMediaMonitoringAlertSeverity.High -> 4
                SocialMediaMonitoringAlertSeverity.Info -> 1
                SocialMediaMonitoringAlertSeverity.Low -> 2
                SocialMediaMonitoringAlertSeverity.Medium -> 3
            }
            // Only id, platform, date, severity and url come from the SDK alert; a null
            // offendingURL becomes an empty string, and category and state are always General.
            accessibilityService.deleteAlert(SocialMediaAlert(
                id = alert.alertID.value,
                platform = alert.source.toLibPlatform().value,
                date = alert.date,
                severity = severity,
                url = alert.offendingURL?.toString() ?: "",
                category = AlertCategory.General,
                state = AlertContent.Typed(AlertContentType.General)
            )).mapResult(
                onSuccess = { Unit },
                onError = { it },
                onOther = { it }
            ).also { stateFlow.value = it }
        }
        return stateFlow.transformWhile {
            emit(it)
            it is SdkResult.Loading
        }
    }

    /**
     * Follows the same gate, Loading seed and completion pattern as the other operations, with no
     * arguments passed to the use case.
     */
    override fun getAvailableSocialMediaPlatforms(): Flow<SdkResult<List<SocialMediaPlatformType>, SocialMediaMonitoringAccountError>> {
        if (!isActive()) {
            return flowOf(SdkResult.Error(SocialMediaMonitoringAccountError.NotActive("Feature state: ${featureState.value}")))
        }
        val stateFlow = MutableStateFlow<SdkResult<List<SocialMediaPlatformType>, SocialMediaMonitoringAccountError>>(
            SdkResult.Loading<SocialMediaMonitoringAccountError>()
        )
        scope.launch {
            featureGate.getPlatforms().mapResult(
                onSuccess = { it },
                onError = { it },
                onOther = { it }
            ).also { stateFlow.value = it }
        }
        return stateFlow.transformWhile {
            emit(it)
            it is SdkResult.Loading
        }
    }

    /**
     * The accounts list is taken from the use case result unchanged by onSuccess.
     */
    override fun getSocialMediaMonitoredAccounts(): Flow<SdkResult<List<SocialMediaMonitoringAccount>, SocialMediaMonitoringAccountError>> {
        if (!isActive()) {
            return flowOf(SdkResult.Error(SocialMediaMonitoringAccountError.NotActive("Feature state: ${featureState.value}")))
        }
        val stateFlow = MutableStateFlow<SdkResult<List<SocialMediaMonitoringAccount>, SocialMediaMonitoringAccountError>>(
            SdkResult.Loading<SocialMediaMonitoringAccountError>()
        )
        scope.launch {
            alertService.getAccounts().mapResult(
                onSuccess = { it },
                onError = { it },
                onOther = { it }
            ).also { stateFlow.value = it }
        }
        return stateFlow.transformWhile {
            emit(it)
            it is SdkResult.Loading
        }
    }

    /**
     * The use case receives the raw value wrapped by the alert id.
     */
    override fun getSocialMediaMonitoringAlert(id: SocialMediaMonitoringAlertId): Flow<SdkResult<SocialMediaMonitoringAlert, SocialMediaMonitoringAlertError>> {
        if (!isActive()) {
            return flowOf(SdkResult.Error(SocialMediaMonitoringAlertError.NotActive("Feature state: ${featureState.value}")))
        }
        val stateFlow = MutableStateFlow<SdkResult<SocialMediaMonitoringAlert, SocialMediaMonitoringAlertError>>(
            SdkResult.Loading<SocialMediaMonitoringAlertError>()
        )
        scope.launch {
            callbackService.getAlert(id.value).mapResult(
                onSuccess = { it },
                onError = { it },
                onOther = { it }
            ).also { stateFlow.value = it }
        }
        return stateFlow.transformWhile {
            emit(it)
            it is SdkResult.Loading
        }
    }

    override fun getSocialMediaMonitoringAlerts(platform: SocialMediaPlatformType?): Flow<SdkResult<List<SocialMediaMonitoringAlert>, SocialMediaMonitoringAlertError>> {
        if (!isActive()) {
            return flowOf(SdkResult.Error(SocialMediaMonitoringAlertError.NotActive("Feature state: ${featureState.value}")))
        }
        val stateFlow = MutableStateFlow<SdkResult<List<SocialMediaMonitoringAlert>, SocialMediaMonitoringAlertError>>(
            SdkResult.Loading<SocialMediaMonitoringAlertError>()
        )
        scope.launch {
            // A null platform is passed on as null; a non-null one is first converted with
            // toLibPlatform.
            passwordService.getAlerts(platform?.let { it.toLibPlatform() }).mapResult(
                onSuccess = { it },
                onError = { it },
                onOther = { it }
            ).also { stateFlow.value = it }
        }
        return stateFlow.transformWhile {
            emit(it)
            it is SdkResult.Loading
        }
    }

    override fun reauthenticateMonitoredSocialMediaAccount(
        account: SocialMediaMonitoringAccount,
        password: String
    ): Flow<SdkResult<String, SocialMediaMonitoringAccountError>> {
        if (!isActive()) {
            return flowOf(SdkResult.Error(SocialMediaMonitoringAccountError.NotActive("Feature state: ${featureState.value}")))
        }
        val stateFlow = MutableStateFlow<SdkResult<String, SocialMediaMonitoringAccountError>>(
            SdkResult.Loading<SocialMediaMonitoringAccountError>()
        )
        scope.launch {
            // The account is converted with toLibAccount and the password is passed through
            // unchanged; the success value is returned as is.
            accountService.reauthenticate(account.toLibAccount(), password).mapResult(
                onSuccess = { it },
                onError = { it },
                onOther = { it }
            ).also { stateFlow.value = it }
        }
        return stateFlow.transformWhile {
            emit(it)
            it is SdkResult.Loading
        }
    }

    override fun removeMonitoredSocialMediaAccount(account: SocialMediaMonitoringAccount): Flow<SdkResult<Unit, SocialMediaMonitoringAccountError>> {
        if (!isActive()) {
            return flowOf(SdkResult.Error(SocialMediaMonitoringAccountError.NotActive("Feature state: ${featureState.value}")))
        }
        val stateFlow = MutableStateFlow<SdkResult<Unit, SocialMediaMonitoringAccountError>>(
            SdkResult.Loading<SocialMediaMonitoringAccountError>()
        )
        scope.launch {
            // The use case's success value is discarded and replaced by Unit, so callers only
            // learn that removal succeeded.
            mediaService.removeAccount(account.toLibAccount()).mapResult(
                onSuccess = { Unit },
                onError = { it },
                onOther = { it }
            ).also { stateFlow.value = it }
        }
        return stateFlow.transformWhile {
            emit(it)
            it is SdkResult.Loading
        }
    }

    // Converts a result of the UCF layer into the SDK's result type
    private fun <T, E, V, R, S> UcfResult<T, E, V>.mapResult(
        onSuccess: (T) -> R,
        onError: (E) -> S,
        onOther: (V) -> S
    ): SdkResult<R, S> =
        when (this) {
            is UcfResult.Failure -> cause.let {
                // A Failure's cause goes through onOther and an Error's error through onError, and
                // both end as SdkResult.Error, so callers cannot tell the two apart. Loading
                // carries no payload, and Success goes through onSuccess.
                SdkResult.Error(onOther(it))
            }

            is UcfResult.Error -> error
                .let { e ->
                    SdkResult.Error(onError(e))
                }
            is UcfResult.Loading -> SdkResult.Loading()

            is UcfResult.Success -> value
                .let { t ->
                    SdkResult.Success(onSuccess(t))
                }
        }
}
