/*
 * Converts each vault store failure type into the SDK error for one public operation: vault
 * existence, unlock, document fetch, biometrics and unlock check. Every mapper is an exhaustive
 * when over its failure's subtypes with no else branch, so a new subtype breaks compilation until
 * it is mapped. Feature-inactive cases get the fixed message "Feature not activated.". Unknown
 * cases pass on their throwable's message, or an empty string when that message is null.
 */
package com.telteno.sdk.fssdk.internal.mapping

import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.IsVaultUnlockedError
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.ucf.vault.store.status.errors.BiometricFailure
import com.telteno.ucf.vault.store.status.errors.GetDocumentsFailure
import com.telteno.ucf.vault.store.status.errors.UnlockFailure
import com.telteno.ucf.vault.store.status.errors.VaultExistenceFailure
import com.telteno.ucf.vault.store.status.errors.VaultUnlockCheckFailure

internal fun toDoesVaultExistError(vault: VaultExistenceFailure): DoesVaultExistError = when (vault) {
    is VaultExistenceFailure.Feature.NotActive ->
        DoesVaultExistError.NotActive("Feature not activated.")
    is VaultExistenceFailure.Server.NetworkOffline ->
        DoesVaultExistError.ServerError.NetworkOffline
    is VaultExistenceFailure.Unknown ->
        DoesVaultExistError.UnknownError(vault.throwable().message ?: "")
}

/**
 * Unlock keeps a missing vault apart from a refused authorization, and maps the latter to
 * AuthError.Unauthorized.
 */
internal fun toUnlockVaultError(f: UnlockFailure): UnlockVaultError = when (f) {
    is UnlockFailure.Feature.NotActive ->
        UnlockVaultError.NotActive("Feature not activated.")
    is UnlockFailure.Server.NetworkOffline ->
        UnlockVaultError.ServerError.NetworkOffline
    is UnlockFailure.Vault.DoesNotExist ->
        UnlockVaultError.VaultDoesNotExist
    is UnlockFailure.Vault.Unauthorized ->
        UnlockVaultError.AuthError.Unauthorized
    is UnlockFailure.Unknown ->
        UnlockVaultError.UnknownError(f.throwable().message ?: "")
}

/**
 * Document fetching has no network case here; a locked vault surfaces as VaultIsLocked.
 */
internal fun toGetDocumentsError(error: GetDocumentsFailure): AutofillGetDocumentsError = when (error) {
    is GetDocumentsFailure.Feature.NotActive ->
        AutofillGetDocumentsError.NotActive("Feature not activated.")
    is GetDocumentsFailure.Vault.DoesNotExist ->
        AutofillGetDocumentsError.VaultDoesNotExist
    is GetDocumentsFailure.Vault.Locked ->
        AutofillGetDocumentsError.VaultIsLocked
    is GetDocumentsFailure.Unknown ->
        AutofillGetDocumentsError.UnknownError(error.throwable().message ?: "")
}

/**
 * Several store failures collapse onto one SDK error. Unauthorized and AuthenticationFailed both
 * become BiometricError.Unauthorized, and NotEnrolled and EnrollmentMissing both become
 * NotEnrolled, so callers cannot tell those pairs apart.
 */
internal fun toBiometricError(error: BiometricFailure): BiometricError = when (error) {
    is BiometricFailure.Unauthorized ->
        BiometricError.Unauthorized
    is BiometricFailure.NotEnrolled ->
        BiometricError.NotEnrolled
    is BiometricFailure.AuthenticationFailed ->
        BiometricError.Unauthorized
    is BiometricFailure.SecretKeyInvalid ->
        BiometricError.SecretKeyInvalid
    is BiometricFailure.EnrollmentMissing ->
        BiometricError.NotEnrolled
    is BiometricFailure.Unknown ->
        BiometricError.UnknownError(error.throwable().message ?: "")
    is BiometricFailure.MasterKeyInvalid ->
        BiometricError.VaultMasterKeyInvalid
    is BiometricFailure.Feature.NotActive ->
        BiometricError.NotActive("Feature not activated.")
    is BiometricFailure.Server.NetworkOffline ->
        BiometricError.ServerError.NetworkOffline
    is BiometricFailure.Vault.DoesNotExist ->
        BiometricError.VaultDoesNotExist
    is BiometricFailure.Vault.Locked ->
        BiometricError.VaultIsLocked
}

/**
 * Only network, feature, missing-vault and unknown failures are mapped for the unlock check.
 */
internal fun toIsVaultUnlockedError(category: VaultUnlockCheckFailure): IsVaultUnlockedError = when (category) {
    is VaultUnlockCheckFailure.Server.NetworkOffline ->
        IsVaultUnlockedError.ServerError.NetworkOffline
    is VaultUnlockCheckFailure.Feature.NotActive  ->
        IsVaultUnlockedError.NotActive("Feature not activated.")
    is VaultUnlockCheckFailure.Vault.DoesNotExist  ->
        IsVaultUnlockedError.VaultDoesNotExist
    is VaultUnlockCheckFailure.Unknown  ->
        IsVaultUnlockedError.UnknownError(category.throwable().message ?: "")
}
