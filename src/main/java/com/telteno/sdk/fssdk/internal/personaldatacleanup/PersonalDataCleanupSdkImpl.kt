/*
 * Exposes the personal data cleanup operations as flows, and lets them run only while the
 * feature's licensing state allows it. The constructor subscribes to the feature manager's
 * LiveData, turned into a flow, and copies each event into featureStateFlow. Every operation
 * method checks that state first. A one-shot method seeds a MutableStateFlow with Loading,
 * launches its repository call on sdkScope, converts the RequestResult through toSdkResult, and
 * ends its flow after the first Success or Error. observeScanStatus instead polls the status
 * repository and closes once a Success has gone through.
 */
package com.telteno.sdk.fssdk.internal.personaldatacleanup

import android.util.Log
import androidx.lifecycle.asFlow
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.PersonalDataCleanupRecord
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordError
import com.telteno.sdk.fssdk.PersonalDataCleanupRecordId
import com.telteno.sdk.fssdk.PersonalDataCleanupSdk
import com.telteno.sdk.fssdk.PersonalDataCleanupStatus
import com.telteno.sdk.fssdk.PersonalDataCleanupStatusError
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfo
import com.telteno.sdk.fssdk.PersonalDataCleanupUserInfoError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.polling.policy.PollingPolicy
import com.telteno.sdk.fssdk.internal.util.collectEvents
import com.telteno.ucf.cleanup.data.repository.RecordRepository
import com.telteno.ucf.cleanup.data.repository.StatusRepository
import com.telteno.ucf.cleanup.data.repository.UserInfoReader
import com.telteno.ucf.cleanup.data.repository.UserInfoRemover
import com.telteno.ucf.cleanup.data.repository.UserInfoWriter
import com.telteno.ucf.cleanup.model.Address
import com.telteno.ucf.cleanup.model.Name
import com.telteno.ucf.cleanup.model.UserInfo
import com.telteno.ucf.domain.feature.FeatureInfoUseCase
import com.telteno.ucf.pedestal.interfaces.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * The repositories are injected separately, so reads, writes and deletes of user info go to three
 * different objects. sdkScope owns every coroutine that the operations launch, except the polling
 * in observeScanStatus.
 */
class PersonalDataCleanupSdkImpl(
    private val adminFeatureManager: FeatureInfoUseCase,
    private val adminRepo: StatusRepository,
    private val adminSettings: UserInfoWriter,
    private val adminPolicy: UserInfoRemover,
    private val userInfoRepo: UserInfoReader,
    private val localRecordRepo: RecordRepository,
    private val logger: Logger,
    private val sdkScope: CoroutineScope
) : PersonalDataCleanupSdk {

    /**
     * This is a single cold flow built from the LiveData. Each collect in init subscribes to it
     * separately.
     */
    private val adminEvents = adminFeatureManager.getLiveData().asFlow()
    /**
     * The state starts as NotLicensed, so any call made before the first feature event arrives
     * returns a NotActive error.
     */
    internal val featureStateFlow = MutableStateFlow<Feat.State<Feat.InitializationError>>(Feat.State.NotLicensed)
    override val featureState: StateFlow<Feat.State<Feat.InitializationError>>
        get() = featureStateFlow

    /**
     * Only NotLicensed and NotInitialized block the operations. Any other state value counts as
     * active.
     */
    private fun isFeatureActive() = featureState.value !in listOf(Feat.State.NotLicensed, Feat.State.NotInitialized)

    init {
        // Initialization is requested before the collectors are launched. The state only changes
        // when the LiveData emits.
        adminFeatureManager.initialize(Unit)

        // This collector is the only writer of featureStateFlow. It runs for as long as sdkScope
        // is alive.
        sdkScope.launch {
            adminEvents.collect {
                featureStateFlow.value = it.toFeatureState()
            }
        }

        // This is a second, independent subscription to the same events. Its block only writes
        // each event to the debug log.
        sdkScope.launch {
            adminEvents.collectEvents {
                Log.d("PATEST", "adminEvents: $it")
            }
        }
    }

    /**
     * This returns a flow that emits Loading and then the repository result, or just one NotActive
     * error when the feature is blocked.
     */
    override fun getUserInfo(): Flow<SdkResult<PersonalDataCleanupUserInfo, PersonalDataCleanupUserInfoError>> {
        if (!isFeatureActive()) {
            return flowOf(
                SdkResult.Error(
                    PersonalDataCleanupUserInfoError.NotActive(
                        "Feature state: ${featureState.value}"
                    )
                )
            )
        }

        // A StateFlow never completes by itself, and it conflates values. A collector that
        // subscribes after the launched call has finished sees only the final result, not Loading.
        val flow = MutableStateFlow<SdkResult<PersonalDataCleanupUserInfo, PersonalDataCleanupUserInfoError>>(SdkResult.Loading())

        // The call runs on sdkScope whether or not anyone collects the returned flow. Its result
        // is kept in the StateFlow.
        sdkScope.launch {
            val value = userInfoRepo.getUserInfo().toSdkResult(
                { it.toPersonalDataCleanupUserInfo() },
                { it.toUserInfoError() },
                { it.toUserInfoError() },
            )
            flow.value = value
        }

        // Returning false after emitting a Success or an Error is the only thing that ends this
        // flow. Without it, collectors would wait forever on the StateFlow.
        return flow.transformWhile { value ->
            when(value) {
                is SdkResult.Error -> {
                    emit(value)
                    false
                }
                is SdkResult.Loading -> {
                    emit(value)
                    true
                }
                is SdkResult.Success -> {
                    emit(value)
                    false
                }

            }

        }
    }

    /**
     * This follows the same pattern as getUserInfo, but uses the status repository and status
     * error types.
     */
    override fun getStatus(): Flow<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>> {
        if (!isFeatureActive()) {
            return flowOf(
                SdkResult.Error(
                    PersonalDataCleanupStatusError.NotActive(
                        "Feature state: ${featureState.value}"
                    )
                )
            )
        }

        val flow = MutableStateFlow<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>>(SdkResult.Loading())

        sdkScope.launch {
            val result = adminRepo.getStatus().toSdkResult(
                { it.toStatus() },
                { it.toStatusError() },
                { it.toStatusError() },
            )

            flow.value = result
        }

        return flow.transformWhile { state ->
            when (state) {
                is SdkResult.Loading -> {
                    emit(state)
                    true // continue collecting
                }

                is SdkResult.Success -> {
                    emit(state)
                    false // stop collection
                }

                is SdkResult.Error -> {
                    emit(state)
                    false // stop collection
                }
            }
        }
    }

    /**
     * This converts the SDK model into the repository's UserInfo, writes it, and reports only
     * success or failure.
     */
    override fun setUserInfo(personalDataCleanupUserInfo: PersonalDataCleanupUserInfo): Flow<SdkResult<Unit, PersonalDataCleanupUserInfoError>> {
        if (!isFeatureActive()) {
            return flowOf(
                SdkResult.Error(
                    PersonalDataCleanupUserInfoError.NotActive(
                        "Feature state: ${featureState.value}"
                    )
                )
            )
        }

        val flow = MutableStateFlow<SdkResult<Unit, PersonalDataCleanupUserInfoError>>(
            SdkResult.Loading()
        )

        sdkScope.launch {
            // The name and address are copied field by field into the repository model types, and
            // no values are changed.
            val userName = Name(
                firstName = personalDataCleanupUserInfo.name.firstName,
                middleName = personalDataCleanupUserInfo.name.middleName,
                lastName = personalDataCleanupUserInfo.name.lastName
            )

            val userAddress = Address(
                streetAddress = personalDataCleanupUserInfo.address.streetAddress,
                city = personalDataCleanupUserInfo.address.city,
                state = personalDataCleanupUserInfo.address.state,
                zipCode = personalDataCleanupUserInfo.address.zipCode
            )

            // The date of birth, email and phone number are passed through as they are.
            val userInfo = UserInfo(
                dateOfBirth = personalDataCleanupUserInfo.dateOfBirth,
                name = userName,
                address = userAddress,
                emailAddress = personalDataCleanupUserInfo.emailAddress,
                phoneNumber = personalDataCleanupUserInfo.phoneNumber
            )

            // A successful write carries no data, so onSuccess returns Unit whatever the
            // repository returned.
            val result = adminSettings.setUserInfo(userInfo).toSdkResult(
                { Unit },
                { it.toUserInfoError() },
                { it.toUserInfoError() }
            )

            flow.value = result
        }

        return flow.transformWhile { state ->
            when (state) {
                is SdkResult.Loading -> {
                    emit(state)
                    true // continue collecting
                }

                is SdkResult.Success -> {
                    emit(state)
                    false // stop collection
                }

                is SdkResult.Error -> {
                    emit(state)
                    false // stop collection
                }
            }
        }
    }

    /**
     * This asks the remover to delete the stored user info. On success the flow emits Loading and
     * then Success(Unit).
     */
    override fun deleteUserInfo(): Flow<SdkResult<Unit, PersonalDataCleanupUserInfoError>> {
        if (!isFeatureActive()) {
            return flowOf(
                SdkResult.Error(
                    PersonalDataCleanupUserInfoError.NotActive(
                        "Feature state: ${featureState.value}"
                    )
                )
            )
        }

        val flow = MutableStateFlow<SdkResult<Unit, PersonalDataCleanupUserInfoError>>(
            SdkResult.Loading()
        )

        sdkScope.launch {
            // As in setUserInfo, the repository's success payload is dropped.
            val result = adminPolicy.deleteUserInfo().toSdkResult(
                { Unit },
                { it.toUserInfoError() },
                { it.toUserInfoError() }
            )

            flow.value = result
        }

        return flow.transformWhile { state ->
            when (state) {
                is SdkResult.Loading -> {
                    emit(state)
                    true // continue collecting
                }

                is SdkResult.Success -> {
                    emit(state)
                    false // stop collection
                }

                is SdkResult.Error -> {
                    emit(state)
                    false // stop collection
                }
            }
        }
    }

    /**
     * On success, each repository record is mapped to the SDK record type. An empty list stays
     * empty and still counts as Success.
     */
    override fun getRecords(): Flow<SdkResult<List<PersonalDataCleanupRecord>, PersonalDataCleanupRecordError>> {
        if (!isFeatureActive()) {
            return flowOf(
                SdkResult.Error(
                    PersonalDataCleanupRecordError.NotActive(
                        "Feature state: ${featureState.value}"
                    )
                )
            )
        }
        val flow = MutableStateFlow<SdkResult<List<PersonalDataCleanupRecord>, PersonalDataCleanupRecordError>>(SdkResult.Loading())
        sdkScope.launch {
            // The StateFlow is written directly with the converted result. This is the only write
            // after the initial Loading.
            flow.value = localRecordRepo.getRecords().toSdkResult(
                { records -> records.map { it.toRecord() } },
                { it.toRecordError() },
                { it.toRecordError() },
            )
        }

        return flow.transformWhile { state ->
            when (state) {
                is SdkResult.Error -> {
                    emit(state)
                    false
                }
                is SdkResult.Loading -> {
                    emit(state)
                    true
                }
                is SdkResult.Success -> {
                    emit(state)
                    false
                }
            }
        }
    }

    /**
     * The raw id value is passed to the repository. Lookup and not-found handling are left to the
     * repository and toRecordError.
     */
    override fun getRecord(id: PersonalDataCleanupRecordId): Flow<SdkResult<PersonalDataCleanupRecord, PersonalDataCleanupRecordError>> {
        if (!isFeatureActive()) {
            return flowOf(
                SdkResult.Error(
                    PersonalDataCleanupRecordError.NotActive(
                        "Feature state: ${featureState.value}"
                    )
                )
            )
        }
        val flow = MutableStateFlow<SdkResult<PersonalDataCleanupRecord, PersonalDataCleanupRecordError>>(SdkResult.Loading())
        sdkScope.launch {
            // Both error forms pass through toRecordError, which is chosen by overload from the
            // type of the error.
            flow.value = localRecordRepo.getRecord(id.value).toSdkResult(
                { it.toRecord() },
                { it.toRecordError() },
                { it.toRecordError() },
            )
        }

        return flow.transformWhile {
            when(it) {
                is SdkResult.Error -> {
                    emit(it)
                    false
                }
                is SdkResult.Loading -> {
                    emit(it)
                    true
                }
                is SdkResult.Success -> {
                    emit(it)
                    false
                }
            }
        }
    }

    /**
     * Unlike the one-shot methods, this can emit many results, one per poll, until the rule below
     * closes it or the poller finishes.
     */
    override fun observeScanStatus(): Flow<SdkResult<PersonalDataCleanupStatus, PersonalDataCleanupStatusError>> {
        if (!isFeatureActive()) {
            return flowOf(
                SdkResult.Error(
                    PersonalDataCleanupStatusError.NotActive(
                        "Feature state: ${featureState.value}"
                    )
                )
            )
        }

        // Track if we've already emitted success to close the flow afterwards
        var successEmitted = 0

        // Polls the scan status every second for at most a minute
        val poller = Poller(
            scope = CoroutineScope(Dispatchers.IO),
            intervalMs = 1000L,
            policy = PollingPolicy(),
            maxDurationMs = 60000L,
            maxErrorCount = 5
        )
        // Each poll calls adminRepo.getStatus again. So the flow can carry Loading, Error and
        // Failure results as well as Success.
        poller.setAction { adminRepo.getStatus() }

        // The debug log sees every raw poll result, including the one that triggers the close.
        val statusFlow = poller.results().onEach {
            Log.d("PATEST", "scanStatus: $it")
        }.map { result ->
            // Close the flow if we've already emitted a Success
            if (successEmitted < 1) {
                // For example, if the polls give Loading, Success, Success: the first Success
                // raises the counter to 1 and is passed on. The next result then takes the else
                // branch.
                when (result) {
                    is RequestResult.Success -> successEmitted++
                    else -> Unit
                }
            } else {
                // Closing happens one poll after the Success, not at the Success itself. The
                // collector therefore gets the Success and then cancellation when the next result
                // arrives.
                poller.stop()
                // Throw an exception to close the flow
                throw CancellationException("Flow closed after Success emission")
            }
            // Any result that is not dropped by the close, including Error and Failure, reaches
            // the mapping below unchanged.
            result
        }

        // Each polling result becomes its own SdkResult. RequestResult.Loading is mapped to
        // SdkResult.Loading instead of being filtered out.
        return statusFlow.map { result ->
            result.toSdkResult(
                { it.toStatus() },
                { it.toStatusError() },
                { it.toStatusError() },
            )
        }
    }

    private companion object {

        /**
         * This is the single conversion point from repository results to SDK results. The caller
         * supplies how to convert data, thrown exceptions and typed failures.
         */
        private fun <R, F, T, E : Any> RequestResult<R, F>.toSdkResult(
            onSuccess: (R) -> T,
            onOtherError: (Throwable) -> E,
            onError: (F) -> E,
        ): SdkResult<T, E> {
            // Failure carries a typed error F, while Error carries a Throwable. This is why each
            // caller passes two error lambdas, even when they look alike in the source.
            return when (this) {
                is RequestResult.Failure -> SdkResult.Error(onError(error))
                is RequestResult.Error -> SdkResult.Error(onOtherError(throwable))
                is RequestResult.Loading -> SdkResult.Loading()
                is RequestResult.Success -> SdkResult.Success(onSuccess(data))
            }
        }
    }

}
