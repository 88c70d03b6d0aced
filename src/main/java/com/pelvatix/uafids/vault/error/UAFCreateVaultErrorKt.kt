/*
 * Maps the SDK's create-vault errors one-to-one onto UAFCreateVaultError, copying messages where
 * present. The `when` is exhaustive with no else branch, so a new SDK case must be mapped before
 * the code compiles.
 */
@file:JvmName("UAFCreateVaultErrorKt")

package com.pelvatix.uafids.vault.error

import com.telteno.sdk.fssdk.CreateVaultError

fun CreateVaultError.getUnifiedIdentitySecureError(): UAFCreateVaultError {
    return when (this) {
        is CreateVaultError.NotActive -> UAFCreateVaultError.NotActive(this.message)
        CreateVaultError.ServerError.NetworkOffline -> UAFCreateVaultError.NetworkOffline
        is CreateVaultError.UnknownError -> UAFCreateVaultError.UnknownError(this.message)
        CreateVaultError.ValidationFailed -> UAFCreateVaultError.ValidationFailed
        CreateVaultError.VaultAlreadyPresent -> UAFCreateVaultError.VaultAlreadyPresent
    }
}
