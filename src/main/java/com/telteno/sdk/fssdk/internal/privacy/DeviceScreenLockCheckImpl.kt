/*
 * Turns the results of a feature-state use case into a public feature state, and allows the
 * screen-lock query only when that state permits it. On construction it starts the use case. Two
 * coroutines on the IO dispatcher then collect the same LiveData-backed flow: one maps each
 * successful FeatureStatus to a Feat.State and stores it, and the other passes the events to usage
 * tracking. isDeviceScreenLockEnabled reads the stored state at call time, so a call made before
 * the first success sees NotLicensed and gets a NotActive error.
 */
package com.telteno.sdk.fssdk.internal.privacy

import androidx.lifecycle.asFlow
import com.bea.xml.stream.WarningLog
import com.telteno.sdk.fssdk.DeviceScreenLockCheckError
import com.telteno.sdk.fssdk.DeviceScreenLockCheckSdk
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.tracking.TrackingEvent
import com.telteno.sdk.fssdk.internal.tracking.trackFeatureUsage
import com.telteno.ucf.domain.screenlock.ScreenLockFeatureStateUseCase
import com.telteno.ucf.interfaces.FeatureStatus
import com.telteno.ucf.logging.UcfLog
import com.telteno.ucf.pedestal.interfaces.result.UseCaseResult
import com.telteno.ucf.pedestal.interfaces.result.mapToSdkResult
import com.telteno.ucf.pedestal.tracking.events.EventLogger
import com.telteno.ucf.screenlock.usecase.ScreenLockEnabledUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Implementation of Device Screen Lock Check SDK.
 */
internal class DeviceScreenLockCheckImpl(
    private val featureStateUseCase: ScreenLockFeatureStateUseCase,
    private val screenLockUseCase: ScreenLockEnabledUseCase,
    private val logger: EventLogger
) : DeviceScreenLockCheckSdk {

    private val tag = "DeviceScreenLockCheckImpl"

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Both coroutines in init collect this flow, and each collect call starts its own observation
     * of the use case's LiveData.
     */
    private val stateEvents =
        featureStateUseCase.observeResult().asFlow()

    /**
     * Starts as NotLicensed, and callers see that value until the first successful status arrives.
     */
    private val mutableFeatureState = MutableStateFlow<Feat.State<Feat.InitializationError>>(
        Feat.State.NotLicensed
    )

    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = mutableFeatureState

    init {
        // Run the feature state use case
        featureStateUseCase.execute(Unit)

        // Observe Feature State
        scope.launch {
            stateEvents.collect {
                when (it) {
                    is UseCaseResult.Success -> {
                        // Example: ENABLED becomes Initialized, and both AVAILABLE and
                        // NOT_AVAILABLE become NotLicensed, so the public state cannot tell those
                        // two apart.
                        val state = when (it.data()) {
                            FeatureStatus.ACTIVE -> Feat.State.Active
                            FeatureStatus.PROVISIONED -> Feat.State.NotInitialized
                            FeatureStatus.ENABLED -> Feat.State.Initialized
                            FeatureStatus.AVAILABLE,
                            FeatureStatus.NOT_AVAILABLE -> Feat.State.NotLicensed
                        }

                        UcfLog.log(tag, "Device Screen Lock Check feature state: $state.")
                        mutableFeatureState.value = state
                    }
                    else -> {
                        // Any result that is not a Success is only logged and leaves the stored
                        // state unchanged.
                        WarningLog.w(it, "Unimplemented result from feature state use case ", tag)
                    }
                }
            }
        }

        // Track feature usage based on the feature state events
        scope.launch {
            trackFeatureUsage(stateEvents) {
                logger.log(TrackingEvent.FeatureUsage())
            }
        }
    }

    override fun isDeviceScreenLockEnabled(): Flow<SdkResult<Boolean, DeviceScreenLockCheckError>>
        {
            // Only NotLicensed and NotInitialized are rejected; Active and Initialized go on to
            // the use case. The check runs when the method is called, not when the returned flow
            // is collected.
            if (mutableFeatureState.value in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)) {
                return flowOf(SdkResult.Error(DeviceScreenLockCheckError.NotActive("Feature state: ${mutableFeatureState.value}")))
            }
            // The three lambdas produce Success with the value, an Unknown error whose original
            // details are dropped, and Loading.
            return mapToSdkResult(
                screenLockUseCase.observe(Unit),
                { flowOf(SdkResult.Success(it)) },
                { flowOf(SdkResult.Error(DeviceScreenLockCheckError.Unknown("Unexpected error occurred"))) },
                { flowOf(SdkResult.Loading()) }
            )
        }
}
