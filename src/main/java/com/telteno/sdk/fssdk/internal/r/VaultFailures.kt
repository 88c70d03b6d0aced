/*
 * Adapts the library's OperationResult flows into the many result and event types that this
 * package's flows and collectors read, and turns each library error code into one case of a
 * failure type. Every as* adapter goes through the private fold, which keeps success values, maps
 * loading, and sends both Failure and Error through the given failure function into that type's
 * fault case. The per-type factory functions all delegate to failureOf and pass null for codes
 * their type cannot express, so such codes land in the catch-all case wrapping an
 * IllegalStateException whose message is the code. The usual pattern is api.call().asX {
 * factory(it.code) }.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.ImportSource
import com.telteno.ucf.feature.vault.document.error.AccessibilityEvent
import com.telteno.ucf.feature.vault.document.error.ImageChangeAlert
import com.telteno.ucf.features.passwords.vault.errors.ImportFailure
import com.telteno.ucf.features.passwords.vault.errors.VaultStateFailure
import com.telteno.ucf.passwords.vault.model.error.ImportSourcesFailure
import com.telteno.ucf.vault.api.model.ImportFormat
import com.telteno.ucf.core.password.domain.errors.LeakedPasswordCheckError
import com.telteno.ucf.core.password.domain.errors.MasterKeyChangeError
import com.telteno.ucf.core.password.domain.errors.VaultUnlockError
import com.telteno.ucf.passwords.vault.model.error.PasswordStrengthFailure
import com.telteno.ucf.passwords.vault.model.error.ServiceState
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.event.Event
import com.telteno.ucf.pedestal.interfaces.events.DeviceEvent
import com.telteno.ucf.pedestal.interfaces.result.OperationEvent
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.pedestal.interfaces.state.RequestState
import com.telteno.ucf.pedestal.interfaces.usecase.Outcome
import com.telteno.ucf.pedestal.interfaces.usecase.Result
import com.telteno.ucf.vault.client.model.errors.BiometricFailure
import com.telteno.ucf.vault.client.model.errors.DeleteDocumentFailure
import com.telteno.ucf.vault.client.model.errors.GetDocumentFailure
import com.telteno.ucf.vault.data.remote.model.CreateVaultFailure
import com.telteno.ucf.vault.data.remote.model.DeleteVaultFailure
import com.telteno.ucf.vault.data.remote.model.VaultExistenceFailure
import com.telteno.ucf.vault.documents.model.errors.VaultFailure
import com.telteno.ucf.vault.domain.model.error.BiometricsSettingError
import com.telteno.ucf.vault.domain.model.error.LockVaultFailure
import com.telteno.ucf.vault.domain.model.error.ResetMasterKeyFailure
import com.telteno.ucf.vault.domain.usecase.errors.MasterKeyFailure
import com.telteno.ucf.vault.domain.usecase.errors.RecoveryKeyFailure
import com.telteno.ucf.vault.domain.usecase.errors.VaultUnlockFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.telteno.ucf.pedestal.interfaces.operation.OperationResult as DomainResult

/*
 * The library's results (VaultApi: OperationResult with a coded error) in the forms that the flows and
 * collectors of this package read: each error code becomes one case of the failure type that the
 * collector maps to the SDK's error.
 */

/** One case of a failure type for the library's error [code] (the codes of the api errors' from(code)). */
internal fun <F : Any> failureOf(code: String, offline: F?, missing: F?, locked: F?, inactive: F?, other: (Throwable) -> F): F =
    when (code) {
        "network_offline" -> offline
        "vault_does_not_exist" -> missing
        "vault_locked", "locked" -> locked
        "not_logged_in", "user_not_found" -> inactive
        else -> null
    } ?: other(IllegalStateException(code))

/** Each library result as [success], [loading] or [fault]; library failures and errors both become [fault] of their [failure]. */
private inline fun <T, E, F, R> Flow<OperationResult<T, E>>.fold(
    crossinline success: (T) -> R,
    crossinline loading: () -> R,
    crossinline fault: (F) -> R,
    crossinline failure: (E) -> F,
): Flow<R> = map {
    // Failure and Error are merged here: both pass it.error through failure and then fault, so no
    // reader downstream can tell which kind the library reported.
    when (it) {
        is OperationResult.Success -> success(it.value)
        is OperationResult.Loading -> loading()
        is OperationResult.Failure -> fault(failure(it.error))
        is OperationResult.Error -> fault(failure(it.error))
    }
}

/**
 * Faults become OperationEvent.Fault of the mapped failure; lockVault, masterKeyService and
 * biometricsService read results in this form.
 */
internal fun <T, E, F> Flow<OperationResult<T, E>>.asEvents(failure: (E) -> F): Flow<OperationEvent<T, F>> =
    fold<T, E, F, OperationEvent<T, F>>({ OperationEvent.Success(it) }, { OperationEvent.Loading() }, { OperationEvent.Fault(it) }, failure)

/**
 * Faults become Outcome.Rejected; the master-key, recovery-key and is-unlocked checks read results
 * in this form.
 */
internal fun <T, E, F> Flow<OperationResult<T, E>>.asOutcomes(failure: (E) -> F): Flow<Outcome<T, F>> =
    fold<T, E, F, Outcome<T, F>>({ Outcome.Success(it) }, { Outcome.Loading() }, { Outcome.Rejected(it) }, failure)

/**
 * Success, loading and fault become Completed, InProgress and DomainError; the master-key unlock,
 * master-key change and leaked-password check use it.
 */
internal fun <T, E, F> Flow<OperationResult<T, E>>.asDomainResults(failure: (E) -> F): Flow<DomainResult<T, F>> =
    fold<T, E, F, DomainResult<T, F>>({ DomainResult.Completed(it) }, { DomainResult.InProgress() }, { DomainResult.DomainError(it) }, failure)

/** The same result kind with the error as a failure case: library failures become [OperationResult.Error]. */
internal fun <T, E, F> Flow<OperationResult<T, E>>.asFailures(failure: (E) -> F): Flow<OperationResult<T, F>> =
    fold<T, E, F, OperationResult<T, F>>({ OperationResult.Success(it) }, { OperationResult.Loading() }, { OperationResult.Error(it) }, failure)

/**
 * Faults become RequestState.Failure; vault creation, deletion and the existence check use it.
 */
internal fun <T, E, F> Flow<OperationResult<T, E>>.asRequestStates(failure: (E) -> F): Flow<RequestState<T, F>> =
    fold<T, E, F, RequestState<T, F>>({ RequestState.Success(it) }, { RequestState.Loading() }, { RequestState.Failure(it) }, failure)

/**
 * Faults become Event.Connected carrying the mapped failure, which connection() reads back;
 * successes become Loaded.
 */
internal fun <T, E, F> Flow<OperationResult<T, E>>.asServiceEvents(failure: (E) -> F): Flow<Event<T, F>> =
    fold<T, E, F, Event<T, F>>({ Event.Loaded(it) }, { Event.Loading() }, { Event.Connected(it) }, failure)

/**
 * Faults become DeviceAdminEvents.Rejected; document update and detail, import, vault state and
 * both biometric status calls use it.
 */
internal fun <T, E, F> Flow<OperationResult<T, E>>.asAdminEvents(failure: (E) -> F): Flow<DeviceAdminEvents<T, F>> =
    fold<T, E, F, DeviceAdminEvents<T, F>>({ DeviceAdminEvents.Completed(it) }, { DeviceAdminEvents.Loading() }, { DeviceAdminEvents.Rejected(it) }, failure)

/**
 * Successes become ItemEvent and faults DataEvent; addDocument reads results in this form.
 */
internal fun <T, E, F> Flow<OperationResult<T, E>>.asDeviceEvents(failure: (E) -> F): Flow<DeviceEvent<T, F>> =
    fold<T, E, F, DeviceEvent<T, F>>({ DeviceEvent.ItemEvent(it) }, { DeviceEvent.LoadingEvent() }, { DeviceEvent.DataEvent(it) }, failure)

/**
 * Faults become Result.Error, whose error detail() returns.
 */
internal fun <T, E, F> Flow<OperationResult<T, E>>.asResults(failure: (E) -> F): Flow<Result<T, F>> =
    fold<T, E, F, Result<T, F>>({ Result.Done(it) }, { Result.Loading() }, { Result.Error(it) }, failure)

/** The error that a result of a use case reports. */
internal fun <E> Result.Error<E>.detail(): E = error

/** The failure that an error event reports. */
internal fun DeviceAdminEvents.Error<*>.event(): Any? = error

/** The document that a success event holds. */
internal fun DeviceAdminEvents.Success<*>.view(): Any? = data

/** The SDK's [ImportSource.FormatType] for a format that the library reads. */
internal fun ImportFormat.Type.mapToDomain(): ImportSource.FormatType = ImportSource.FormatType.valueOf(name)

/** Text of a failure event, as the collectors read it. */
internal fun Event.Failure<*>.errorMessage(): String = message

/** The failure that a [Event.Connected] reports. */
internal fun Event.Connected<*>.connection(): Any? = error

// Each library error code as a case of the first commit's failure types

internal fun lockVaultFailure(code: String): LockVaultFailure = failureOf(
    code, LockVaultFailure.Server.NetworkOffline, LockVaultFailure.Storage.VaultDoesNotExist,
    LockVaultFailure.VaultAlreadyLocked, LockVaultFailure.Activation.NotActive
) { LockVaultFailure.Other(it) }

/**
 * Has no locked case, so "vault_locked" gives Other wrapping
 * IllegalStateException("vault_locked").
 */
internal fun resetMasterKeyFailure(code: String): ResetMasterKeyFailure = failureOf(
    code, ResetMasterKeyFailure.Server.NetworkOffline, ResetMasterKeyFailure.Storage.VaultDoesNotExist,
    null, ResetMasterKeyFailure.Activation.NotActive
) { ResetMasterKeyFailure.Other(it) }

/**
 * All four named groups map; "user_not_found" gives Activation.NotActivated and any unrecognised
 * code gives UnknownError.
 */
internal fun masterKeyChangeError(code: String): MasterKeyChangeError = failureOf(
    code, MasterKeyChangeError.Server.Offline, MasterKeyChangeError.Vault.Missing,
    MasterKeyChangeError.Vault.Locked, MasterKeyChangeError.Activation.NotActivated
) { MasterKeyChangeError.UnknownError(it) }

/**
 * Only offline and not-active codes are distinct; "vault_does_not_exist" and "locked" both fall to
 * UnknownError.
 */
internal fun leakedPasswordCheckError(code: String): LeakedPasswordCheckError = failureOf(
    code, LeakedPasswordCheckError.Server.Offline, null, null, LeakedPasswordCheckError.Activation.NotActivated
) { LeakedPasswordCheckError.UnknownError(it) }

/**
 * "vault_locked" falls to UnknownError, because the unlock error has no locked case.
 */
internal fun vaultUnlockError(code: String): VaultUnlockError = failureOf(
    code, VaultUnlockError.Server.Offline, VaultUnlockError.Vault.Missing, null, VaultUnlockError.Activation.NotActivated
) { VaultUnlockError.UnknownError(it) }

/**
 * Maps all four groups; "locked" and "vault_locked" both give Vault.Locked.
 */
internal fun masterKeyFailure(code: String): MasterKeyFailure = failureOf(
    code, MasterKeyFailure.Network.Offline, MasterKeyFailure.Vault.Missing,
    MasterKeyFailure.Vault.Locked, MasterKeyFailure.Feature.NotActivated
) { MasterKeyFailure.Thrown(it) }

/**
 * No locked case, so "vault_locked" becomes Thrown with the code as its exception message.
 */
internal fun recoveryKeyFailure(code: String): RecoveryKeyFailure = failureOf(
    code, RecoveryKeyFailure.Network.Offline, RecoveryKeyFailure.Vault.Missing, null, RecoveryKeyFailure.Feature.NotActivated
) { RecoveryKeyFailure.Thrown(it) }

/**
 * Produces only the four cases UnlockErrorMapper handles; "vault_locked" becomes Thrown.
 */
internal fun vaultUnlockFailure(code: String): VaultUnlockFailure = failureOf(
    code, VaultUnlockFailure.Network.Offline, VaultUnlockFailure.Vault.Missing, null, VaultUnlockFailure.Feature.NotActivated
) { VaultUnlockFailure.Thrown(it) }

/**
 * Maps all four groups; unrecognised codes become Unknown.
 */
internal fun deleteDocumentFailure(code: String): DeleteDocumentFailure = failureOf(
    code, DeleteDocumentFailure.Server.NetworkOffline, DeleteDocumentFailure.Vault.VaultDoesNotExist,
    DeleteDocumentFailure.Vault.VaultIsLocked, DeleteDocumentFailure.Feature.NotActive
) { DeleteDocumentFailure.Unknown(it) }

/**
 * Maps all four groups; synchronize reports its failures with this type.
 */
internal fun getDocumentFailure(code: String): GetDocumentFailure = failureOf(
    code, GetDocumentFailure.Server.NetworkOffline, GetDocumentFailure.Vault.VaultDoesNotExist,
    GetDocumentFailure.Vault.VaultIsLocked, GetDocumentFailure.Feature.NotActive
) { GetDocumentFailure.Unknown(it) }

/**
 * Produces exactly the five cases that BiometricErrorMapper handles.
 */
internal fun biometricFailure(code: String): BiometricFailure = failureOf(
    code, BiometricFailure.Server.NetworkOffline, BiometricFailure.Vault.VaultDoesNotExist,
    BiometricFailure.Vault.VaultIsLocked, BiometricFailure.Feature.NotActive
) { BiometricFailure.Unknown(it) }

internal fun vaultExistenceFailure(code: String): VaultExistenceFailure = failureOf(
    code, VaultExistenceFailure.Server.NetworkOffline, null, null, VaultExistenceFailure.Activation.NotActive
) { VaultExistenceFailure.Unexpected(it) }

/**
 * Missing-vault and locked codes both become Unexpected.
 */
internal fun createVaultFailure(code: String): CreateVaultFailure = failureOf(
    code, CreateVaultFailure.Server.NetworkOffline, null, null, CreateVaultFailure.Activation.NotActive
) { CreateVaultFailure.Unexpected(it) }

/**
 * No locked case, so "vault_locked" becomes Unexpected.
 */
internal fun deleteVaultFailure(code: String): DeleteVaultFailure = failureOf(
    code, DeleteVaultFailure.Server.NetworkOffline, DeleteVaultFailure.Vault.DoesNotExist, null, DeleteVaultFailure.Activation.NotActive
) { DeleteVaultFailure.Unexpected(it) }

/**
 * Maps all four groups; getAllDocumentDetails reports its failures with this type.
 */
internal fun serviceState(code: String): ServiceState = failureOf(
    code, ServiceState.Server.Offline, ServiceState.Vault.Missing, ServiceState.Vault.Locked, ServiceState.Feature.Inactive
) { ServiceState.Failed(it) }

/**
 * Only not-active codes are distinct; "network_offline" becomes Failed.
 */
internal fun passwordStrengthFailure(code: String): PasswordStrengthFailure = failureOf(
    code, null, null, null, PasswordStrengthFailure.Feature.Inactive
) { PasswordStrengthFailure.Failed(it) }

/**
 * A locked code maps to Missing.Locked; addDocument reports its failures with this type.
 */
internal fun vaultFailure(code: String): VaultFailure = failureOf(
    code, VaultFailure.Offline.Network, VaultFailure.Missing.Vault, VaultFailure.Missing.Locked, VaultFailure.Inactive.NotActivated
) { VaultFailure.Detailed(it) }

/**
 * Maps the four coded groups; Unauthorized and SecretKeyInvalid are never made here but emitted
 * directly by biometricsService, and toSdkBiometricError handles all of them.
 */
internal fun biometricsSettingError(code: String): BiometricsSettingError = failureOf(
    code, BiometricsSettingError.Server.NetworkOffline, BiometricsSettingError.Vault.VaultDoesNotExist,
    BiometricsSettingError.Vault.VaultIsLocked, BiometricsSettingError.Feature.NotActive
) { BiometricsSettingError.Unknown(it) }

/**
 * Maps the four coded groups; importFile emits InvalidParameters itself for an unreadable format.
 */
internal fun importFailure(code: String): ImportFailure = failureOf(
    code, ImportFailure.Server.NetworkOffline, ImportFailure.Vault.Missing, ImportFailure.Vault.Locked, ImportFailure.Feature.NotActive
) { ImportFailure.Unknown(it) }

/**
 * Only offline and not-active codes are distinct; missing-vault and locked codes become Unknown.
 */
internal fun vaultStateFailure(code: String): VaultStateFailure = failureOf(
    code, VaultStateFailure.Server.NetworkOffline, null, null, VaultStateFailure.Feature.NotActive
) { VaultStateFailure.Unknown(it) }

/**
 * Only not-active codes are distinct; every other code becomes Failed.
 */
internal fun importSourcesFailure(code: String): ImportSourcesFailure = failureOf(
    code, null, null, null, ImportSourcesFailure.Feature.Inactive
) { ImportSourcesFailure.Failed(it) }

/**
 * Maps all four groups; getDocumentDetail reports its failures with this type.
 */
internal fun accessibilityEvent(code: String): AccessibilityEvent = failureOf(
    code, AccessibilityEvent.NetworkGroup.OfflineEvent, AccessibilityEvent.VaultGroup.NoVaultEvent,
    AccessibilityEvent.VaultGroup.LockedEvent, AccessibilityEvent.NotActive.NotActiveEvent
) { AccessibilityEvent.UnknownEvent(it) }

/**
 * Maps all four groups; updateDocument reports its failures with this type.
 */
internal fun imageChangeAlert(code: String): ImageChangeAlert = failureOf(
    code, ImageChangeAlert.NetworkGroup.OfflineChange, ImageChangeAlert.DisabledGroup.NoVaultChange,
    ImageChangeAlert.DisabledGroup.LockedVaultChange, ImageChangeAlert.NotActiveGroup.NotActiveChange
) { ImageChangeAlert.UnknownChange(it) }

/** The SDK's [DoesVaultExistError] for a failure of asking whether the vault exists. */
internal fun VaultExistenceFailure.toDoesVaultExistError(): DoesVaultExistError = when (this) {
    is VaultExistenceFailure.Unexpected -> DoesVaultExistError.UnknownError(exception().message ?: "")
    is VaultExistenceFailure.Server.NetworkOffline -> DoesVaultExistError.ServerError.NetworkOffline
    is VaultExistenceFailure.Activation.NotActive -> DoesVaultExistError.NotActive("Feature not activated.")
}
