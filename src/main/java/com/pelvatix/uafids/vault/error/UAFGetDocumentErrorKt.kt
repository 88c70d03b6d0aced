/*
 * Translates the SDK's get-document failure into the module's own error types. There are two
 * parallel mappings, one into UAFGetDocumentError and one that lets a failed fetch surface as
 * UAFUpdateDocumentError. Both cover the same six cases one for one and pass the message through,
 * so a new SDK case must be added to both exhaustive `when` expressions.
 */
package com.pelvatix.uafids.vault.error

import com.telteno.sdk.fssdk.GetDocumentError

/**
 * Returns the update error type, so an SDK get-document failure can be reported wherever an update
 * error is expected.
 */
fun GetDocumentError.getUAFUpdateDocumentError() : UAFUpdateDocumentError =
        when(this){
        GetDocumentError.DocumentNotFound -> {
            UAFUpdateDocumentError.DocumentNotFound
        }
        GetDocumentError.VaultDoesNotExist -> {
            UAFUpdateDocumentError.VaultDoesNotExist
        }
        GetDocumentError.VaultIsLocked -> {
            UAFUpdateDocumentError.VaultIsLocked
      }
            GetDocumentError.ServerError.NetworkOffline -> {
                UAFUpdateDocumentError.NetworkOffline
           }
             is GetDocumentError.NotActive -> {
                 UAFUpdateDocumentError.NotActive(message)
            }
            is GetDocumentError.UnknownError -> {
                UAFUpdateDocumentError.UnknownError(message)
            }
    }

 fun GetDocumentError.getUnifiedIdentitySecureError() : UAFGetDocumentError =
     when(this){
         GetDocumentError.DocumentNotFound -> {
             UAFGetDocumentError.DocumentNotFound
         }
         GetDocumentError.VaultDoesNotExist -> {
             UAFGetDocumentError.VaultDoesNotExist
         }
         GetDocumentError.VaultIsLocked -> {
               UAFGetDocumentError.VaultIsLocked
         }
         GetDocumentError.ServerError.NetworkOffline -> {
                 UAFGetDocumentError.NetworkOffline
         }
         is GetDocumentError.NotActive -> {
                 UAFGetDocumentError.NotActive(message)
         }
         is GetDocumentError.UnknownError -> {
             UAFGetDocumentError.UnknownError(message)
         }
     }
