/*
 * Translates the SDK's vault-state error into UAFGetVaultStateError one case to one, keeping the
 * message; the exhaustive `when` forces any new SDK case to be mapped here.
 */
package com.pelvatix.uafids.vault.error

import com.telteno.sdk.fssdk.GetVaultStateError

fun GetVaultStateError.getUnifiedIdentitySecureError() : UAFGetVaultStateError =
    when(this){
        is GetVaultStateError.NotActive -> {
            UAFGetVaultStateError.NotActive(message)
        }
        GetVaultStateError.ServerError.NetworkOffline -> {
            UAFGetVaultStateError.NetworkOffline
        }
        is GetVaultStateError.UnknownError -> {
            UAFGetVaultStateError.UnknownError(message)
        }
    }
