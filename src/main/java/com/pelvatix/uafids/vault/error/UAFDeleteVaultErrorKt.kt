/*
 * Maps two SDK failure types, identity-monitoring removal and vault deletion, onto the one
 * UAFDeleteVaultError hierarchy, so callers handle both deletion paths with a single set of cases.
 * Each function is an exhaustive `when` used as an expression, so a new SDK case stops compilation
 * until it is mapped here. Fields such as message, httpCode and transactionId are passed through
 * unchanged.
 */
package com.pelvatix.uafids.vault.error

import com.telteno.sdk.fssdk.DeleteVaultError
import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError

fun IdentityMonitoringRemoveError.getUnifiedIdentitySecureDeleteVaultError(): UAFDeleteVaultError =
    when (this) {
        is IdentityMonitoringRemoveError.CannotUnmonitorPrimaryContactUnlessLast -> {
         UAFDeleteVaultError.CannotUnmonitorPrimaryContactUnlessLast(transactionId)
        }

        is IdentityMonitoringRemoveError.ErrorResponse -> {
            UAFDeleteVaultError.ErrorResponse(httpCode, transactionId, message)
        }

        IdentityMonitoringRemoveError.NetworkOffline -> {
            UAFDeleteVaultError.NetworkOffline
        }

        is IdentityMonitoringRemoveError.NotActive -> {
            UAFDeleteVaultError.NotActive(message)
        }

        is IdentityMonitoringRemoveError.NotFound -> {
            UAFDeleteVaultError.NotFound
        }

        is IdentityMonitoringRemoveError.Unknown -> {
            UAFDeleteVaultError.UnknownError(message)
        }
    }

fun DeleteVaultError.getUnifiedIdentitySecureError() : UAFDeleteVaultError =
    when(this){
        is DeleteVaultError.NotActive -> {
            UAFDeleteVaultError.NotActive(message)
        }
        // Unlike the removal error, deletion's offline case sits under ServerError, yet it maps to
        // the same shared NetworkOffline.
        DeleteVaultError.ServerError.NetworkOffline->{
            UAFDeleteVaultError.NetworkOffline
        }
        is DeleteVaultError.UnknownError -> {
            UAFDeleteVaultError.UnknownError(message)

        }
        DeleteVaultError.VaultDoesNotExist -> {
            UAFDeleteVaultError.VaultDoesNotExist
        }
    }
