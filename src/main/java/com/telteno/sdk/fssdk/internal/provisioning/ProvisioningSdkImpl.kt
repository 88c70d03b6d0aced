/*
 * Adapts internal use cases to the public provisioning SDK. It covers license and activation
 * state, the activated device list, activation, the license check, and releasing, renaming and
 * syncing devices. Three StateFlows are built eagerly in one IO scope from observed use-case
 * streams, so callers can read the latest value synchronously, and each distinct group-data update
 * triggers a provisioning refresh. Device operations first check the cached license status, then
 * run through networkBoundResource and map TypedResult to SdkResult. Companion extensions
 * translate domain failure types into the SDK's public error types. Initializers and init blocks
 * run in textual order, and the code relies on that order.
 */
package com.telteno.sdk.fssdk.internal.provisioning

import androidx.lifecycle.asFlow
import com.bea.xml.stream.a_2
import com.telteno.sdk.fssdk.ActivatedDevice
import com.telteno.sdk.fssdk.ActivationData
import com.telteno.sdk.fssdk.ActivationErrors
import com.telteno.sdk.fssdk.ActiveDevicesSyncData
import com.telteno.sdk.fssdk.DevicesError
import com.telteno.sdk.fssdk.LicenseStatus
import com.telteno.sdk.fssdk.ProvisioningError
import com.telteno.sdk.fssdk.ProvisioningSdk
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.request.DeviceRequest
import com.telteno.sdk.fssdk.internal.request.errors.DevicesErrorConverter
import com.telteno.ucf.domain.activation.ActivateUseCase
import com.telteno.ucf.domain.activation.ActivationFailure
import com.telteno.ucf.domain.app.AppInstallIdUseCase
import com.telteno.ucf.domain.devices.DeviceRename
import com.telteno.ucf.domain.devices.GroupDataObserver
import com.telteno.ucf.domain.devices.ReleaseDeviceLicenseUseCase
import com.telteno.ucf.domain.devices.RenameDeviceUseCase
import com.telteno.ucf.domain.devices.SyncDevicesUseCase
import com.telteno.ucf.domain.license.CheckLicenseUseCase
import com.telteno.ucf.domain.license.LicenseInfoUseCase
import com.telteno.ucf.domain.provisioning.ActivationStateUseCase
import com.telteno.ucf.domain.provisioning.ProvisioningUseCase
import com.telteno.ucf.interfaces.provisioning.ProvisioningFailure
import com.telteno.ucf.log.Logger
import com.telteno.ucf.pedestal.core.network.NetworkBoundResource
import com.telteno.ucf.pedestal.interfaces.frea.FreaError
import com.telteno.ucf.pedestal.interfaces.frea.FreaGroupData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.result.DataResult
import com.telteno.ucf.pedestal.interfaces.result.QueryResult
import com.telteno.ucf.pedestal.interfaces.result.TypedResult
import com.telteno.ucf.pedestal.interfaces.subscription.SubscriptionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

/**
 * Constructor parameter names do not match their types: licenseEvents is the activation-state
 * source, deviceEvents supplies subscription info, and deviceRequests supplies the group data that
 * feeds the device list.
 */
internal class ProvisioningSdkImpl(
    private val activationRepository: ActivateUseCase,
    private val provisioningRepository: ProvisioningUseCase,
    licenseEvents: ActivationStateUseCase,
    deviceEvents: LicenseInfoUseCase,
    private val licenseStatusSource: CheckLicenseUseCase,
    private val appInstallIdSource: AppInstallIdUseCase,
    deviceRequests: GroupDataObserver,
    private val deviceSync: SyncDevicesUseCase,
    private val deviceRepository: RenameDeviceUseCase,
    private val deviceLicenseRepository: ReleaseDeviceLicenseUseCase,
    private val networkBoundResource: NetworkBoundResource,
) : ProvisioningImpl(), ProvisioningSdk {

    /** Analytics and device events go to the SDK's reporter once Koin has started. */
    override val eventSink = ProvisioningEventSink { org.koin.core.context.GlobalContext.getOrNull()?.getOrNull<com.telteno.ucf.pedestal.interfaces.EventReporter>() }

    /**
     * The eager StateFlows, the group-data collector and every activation request are launched in
     * this one scope on the IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * The LiveData is turned into a cold Flow, so each collector gets its own observation. The
     * init block below and activatedDevicesFlow are two separate collectors.
     */
    private val groupDataFlow = deviceRequests
        .groupData()
        .asFlow()

    /**
     * This block must come after groupDataFlow is declared, because property initializers and init
     * blocks run top to bottom. Placed earlier, the property would still be unassigned when the
     * block reads it.
     */
    init {
        scope.launch {
            observeDistinct(groupDataFlow).collect {
                // Runs for the first successful group data and then only when the data differs
                // from the previous value, because observeDistinct drops failures and repeats.
                provisioningRepository.refresh()
            }
        }
    }

    /**
     * A DataResult that is not a success maps to NotActivated, and the StateFlow also starts as
     * NotActivated until the first emission arrives. For example, a Suspended status yields
     * Invalid, and a failed lookup yields NotActivated.
     */
    private val licenseStatusFlow: StateFlow<LicenseStatus> = deviceEvents
        .observe(Unit)
        .map { result ->
            when (result) {
                is DataResult.Success -> when (result.data.subscriptionState.status) {
                    SubscriptionState.Status.Expired -> LicenseStatus.Expired
                    // All five usable states collapse to Valid, so callers cannot tell an expiring
                    // subscription apart from one that is fully valid.
                    SubscriptionState.Status.Valid, SubscriptionState.Status.ValidPredefined,
                    SubscriptionState.Status.ValidContinuous, SubscriptionState.Status.ExpiresSoon,
                    SubscriptionState.Status.ExpiresVerySoon -> LicenseStatus.Valid
                    SubscriptionState.Status.NotActivated -> LicenseStatus.NotActivated
                    // A suspended subscription cannot be used, like an invalid one.
                    SubscriptionState.Status.Suspended -> LicenseStatus.Invalid
                    else -> LicenseStatus.Invalid
                }
                else -> LicenseStatus.NotActivated
            }
        }
        .stateIn(scope, SharingStarted.Eagerly, LicenseStatus.NotActivated)

    /**
     * Only a successful result carrying true counts as activated. A failure, or a success carrying
     * false, gives false, which is also the value before the first emission.
     */
    private val isActivatedFlow: StateFlow<Boolean> = licenseEvents
        .observe(Unit)
        .map { status -> status is TypedResult.Success && status.data }
        .stateIn(scope, SharingStarted.Eagerly, false)

    /**
     * Each group result is wrapped as a QueryResult. A failure carries the whole original
     * DataResult, and the list starts empty until data arrives.
     */
    private val activatedDevicesFlow: StateFlow<List<ActivatedDevice>> = ActivatedDevicesFlow(
        groupDataFlow.map { result ->
            if (result is DataResult.Success) QueryResult.Success(result.data) else QueryResult.Failure(result)
        },
        this,
    )
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * This is the last initializer, so execute(true) is called only after every eager flow above
     * has been created.
     */
    init {
        deviceRequests.execute(true)
    }

    /**
     * Returns the same shared StateFlow instance on every call.
     */
    override fun getLicenseStatus(): StateFlow<LicenseStatus>
        = licenseStatusFlow

    override fun isActivated(): StateFlow<Boolean>
        = isActivatedFlow

    override fun getActivatedDevices(): StateFlow<List<ActivatedDevice>>
        = activatedDevicesFlow

    /**
     * Reads the install id synchronously on the calling thread. Any result other than success is
     * logged, and the method returns null.
     */
    override fun getAppInstallId(): String?
        = when(val result = appInstallIdSource.get(Unit)) {
            is DataResult.Success -> result.data
            else -> {
                a_2.w(result, "Unimplemented result from appInstallId ", "ProvisioningImpl")
                null
            }
        }

    /**
     * Returns a per-call flow backed by a MutableStateFlow that starts at Loading.
     */
    override fun activate(activationKey: String): Flow<SdkResult<ActivationData, ActivationErrors>> {
        Logger.debug("ProvisioningImpl", "activate() called.")

        val state = MutableStateFlow<SdkResult<ActivationData, ActivationErrors>>(SdkResult.Loading())
        // The activation request is launched at once, whether or not the returned flow is ever
        // collected.
        scope.launch {
            activationRepository.activate(activationKey)
                .collect { activationResponse ->
                    when(activationResponse) {
                        is TypedResult.Success -> {
                            // The provisioning refresh runs before Success is published, so a
                            // collector that sees Success knows that refresh has already been
                            // called.
                            provisioningRepository.refresh()
                            // Only the device and transaction ids are copied; the third
                            // ActivationData field is always null here.
                            state.value = SdkResult.Success(activationResponse.data.let {
                                ActivationData(it.deviceId, it.transactionId, null)
                            })
                        }
                        is TypedResult.Failure -> {
                            // The domain failure is translated by the companion toActivationError
                            // mapping.
                            state.value = SdkResult.Error(activationResponse.error.toActivationError())
                        }
                    }
                }
        }
        // A StateFlow never completes, so only an Error value ends collection. After Success the
        // collector stays suspended. Because StateFlow conflates, a slow collector may see Success
        // or Error without ever seeing Loading.
        return state.transformWhile {
            emit(it)
            when(it) {
                is SdkResult.Loading -> true
                is SdkResult.Success -> true
                is SdkResult.Error -> false
            }
        }
    }

    /**
     * Checks the cached license with forceNew = false. TypedResult is re-wrapped as
     * DeviceAdminEvents before being passed to ProvisioningResultFlow together with this instance.
     */
    override fun checkLicenseStatus(): Flow<SdkResult<String, ProvisioningError>> = ProvisioningResultFlow(licenseStatusSource
        .check(
            forceNew = false
        )
        .map { result ->
            when (result) {
                is TypedResult.Success -> DeviceAdminEvents.Success(result.data)
                is TypedResult.Failure -> DeviceAdminEvents.Failure(result.error)
            }
        }, this)

    override fun releaseActivatedDeviceLicense(device: ActivatedDevice): Flow<SdkResult<String, DevicesError>> {
        // The status is read once, at call time. Since the StateFlow starts at NotActivated, a
        // call made before the first license emission is refused.
        val licenseStatus = getLicenseStatus().value
        // Only NotActivated is refused. Expired and Invalid licenses still go on to the network
        // request.
        if (licenseStatus == LicenseStatus.NotActivated) {
            // A single-element flow that completes right away, without a network call. Its message
            // embeds the status's string form.
            return flowOf(SdkResult.Error(DevicesError.NotActive("License status is $licenseStatus")))
        }

        // A FreaError from the uplink is first mapped by toDevicesError and then wrapped by
        // DevicesErrorConverter.toUplinkError. A failed result is unwrapped again with
        // toDevicesError, so callers only ever see DevicesError.
        return networkBoundResource
            .fetch(
                initialization = DeviceRequest.Release(),
                uplinkRequest = {
                    deviceLicenseRepository.release(device.deviceUuid)
                },
                uplinkToDomainError = { freaError ->
                    DevicesErrorConverter.toUplinkError(freaError.toDevicesError())
                },
            )
            .map { result ->
                when (result) {
                    is TypedResult.Success -> SdkResult.Success(result.data)
                    is TypedResult.Failure -> SdkResult.Error(DevicesErrorConverter.toDevicesError(result.error))
                }
            }
    }

    /**
     * Renames the given device using the same license gate and fetch pattern as release.
     */
    override fun setActivatedDeviceName(
        device: ActivatedDevice,
        name: String
    ): Flow<SdkResult<String, DevicesError>> {
        // Same call-time license check as release: a NotActivated status returns an error flow
        // without contacting the server.
        val licenseStatus = getLicenseStatus().value
        if (licenseStatus == LicenseStatus.NotActivated) {
            return flowOf(SdkResult.Error(DevicesError.NotActive("License status is $licenseStatus")))
        }
        // The request combines the device uuid, the license uuid and the new name into a
        // DeviceRename.
        return networkBoundResource
            .fetch(
                initialization = DeviceRequest.Rename(),
                uplinkRequest = {
                    deviceRepository
                        .rename(
                            DeviceRename(
                                freaDeviceUuid = device.deviceUuid,
                                freaLicenseUuid = device.licenseUuid,
                                name = name
                            )
                        )
                },
                uplinkToDomainError = { freaError ->
                    DevicesErrorConverter.toUplinkError(freaError.toDevicesError())
                },
            )
            .map { result ->
                when (result) {
                    is TypedResult.Success -> SdkResult.Success(result.data)
                    is TypedResult.Failure -> SdkResult.Error(DevicesErrorConverter.toDevicesError(result.error))
                }
            }
    }

    /**
     * Fetches the device group again and returns it as a device list plus the group transaction
     * id.
     */
    override fun syncActivatedDevices(): Flow<SdkResult<ActiveDevicesSyncData, DevicesError>> {
        val licenseStatus = getLicenseStatus().value

        if (licenseStatus == LicenseStatus.NotActivated) {
            return flowOf(SdkResult.Error(DevicesError.NotActive("License status is $licenseStatus")))
        }
        // Calls deviceSync.sync(true). On success, the group's device map becomes ActivatedDevice
        // entries, and the current device is flagged by matching uuids.
        return networkBoundResource
            .fetch(
                initialization = DeviceRequest.Sync(),
                uplinkRequest = {
                    deviceSync.sync(true)
                },
                uplinkToDomainError = { freaError ->
                    DevicesErrorConverter.toUplinkError(freaError.toDevicesError())
                },
            )
            .map { result ->
                when (result) {
                    is TypedResult.Success -> SdkResult.Success(
                        ActiveDevicesSyncData(result.data.toActivatedDevices(), result.data.getGroupTransactionId)
                    )
                    is TypedResult.Failure -> SdkResult.Error(DevicesErrorConverter.toDevicesError(result.error))
                }
            }
    }

    /**
     * Extension mappers shared by the methods above. They are internal, except the two private
     * helpers at the end.
     */
    companion object {
        /**
         * A when expression with no else branch must be exhaustive, so a new failure subtype here
         * would stop compilation until it is mapped. NoNetwork drops any detail and becomes the
         * NetworkOffline value.
         */
        internal fun ActivationFailure.toActivationError(): ActivationErrors =
            when(this) {
                is ActivationFailure.SubscriptionExpired ->
                    ActivationErrors.ActivationSubscriptionExpired(manageSubscriptionAction)
                is ActivationFailure.AlreadyActivated ->
                    ActivationErrors.AlreadyActivated(activationId)
                is ActivationFailure.SubscriptionSuspended -> ActivationErrors.ActivationSubscriptionSuspended(
                    manageSubscriptionAction
                )
                is ActivationFailure.SubscriptionNotFound -> ActivationErrors.ActivationSubscriptionNotFound(
                    message
                )
                is ActivationFailure.NoFreeLicenses -> ActivationErrors.ActivationSubscriptionNoFreeLicenses(
                    manageSubscriptionAction,
                )
                is ActivationFailure.Configuration -> ActivationErrors.Configuration(message)
                is ActivationFailure.HttpResponse -> ActivationErrors.ErrorResponse(
                    message,
                    errorCode,
                    errorReason
                )
                is ActivationFailure.InvalidActivationId -> ActivationErrors.InvalidActivationId(
                    errorReason
                )
                is ActivationFailure.NoNetwork -> ActivationErrors.NetworkOffline
                is ActivationFailure.ProfileAssignmentFailure -> ActivationErrors.ProfileAssignmentFailure(
                    message
                )
            }

        /**
         * Missing and invalid configuration both become the same Configuration error, so callers
         * cannot tell them apart.
         */
        internal fun ProvisioningFailure.toProvisioningError(): ProvisioningError = when(this) {
            is ProvisioningFailure.MissingConfiguration -> ProvisioningError.Configuration(message)
            is ProvisioningFailure.InvalidConfiguration -> ProvisioningError.Configuration(message)
            is ProvisioningFailure.HttpResponse -> ProvisioningError.ErrorResponse(
                exceptionMessage,
                statusCode,
                transactionId
            )
            is ProvisioningFailure.NoNetwork -> ProvisioningError.NetworkOffline
        }

        /**
         * Has an else branch, so any FreaError subtype not listed becomes Unknown. In that case
         * the message is prefixed with "No Error mapping found: " and the transaction id is kept.
         */
        internal fun FreaError.toDevicesError(): DevicesError = when(this) {
            is FreaError.Configuration -> DevicesError.Configuration(message)
            is FreaError.HttpResponse -> DevicesError.ErrorResponse(
                message,
                statusCode,
                transactionId
            )
            is FreaError.NoNetwork -> DevicesError.NetworkOffline
            is FreaError.DeviceNotFound -> DevicesError.DeviceNotFound(transactionId)
            is FreaError.InvalidDeviceName -> DevicesError.InvalidDeviceName(transactionId, message)
            is FreaError.Unknown -> DevicesError.Unknown(
                message = message,
                transactionId = transactionId
            )
            else -> DevicesError.Unknown(transactionId = transactionId, message = "No Error mapping found: ${message}")
        }

        // Devices of the group; the one with this device's uuid is the current device
        private fun FreaGroupData.toActivatedDevices(): List<ActivatedDevice> =
            devices.map { (uuid, device) ->
                ActivatedDevice(
                    isCurrentDevice = myUuids.thisDeviceUuid == uuid,
                    name = device.deviceName,
                    ccrUuid = device.security.licenseOwnerUuid,
                    deviceUuid = uuid,
                    licenseUuid = device.security.licenseUuid
                )
            }

        // Group data of successful results only, without repeats
        private fun observeDistinct(flow: Flow<DataResult<FreaGroupData>>): Flow<FreaGroupData> =
            flow
                .filterIsInstance<DataResult.Success<FreaGroupData>>()
                .map { it.data }
                .filterNotNull()
                .distinctUntilChanged()
    }
}
