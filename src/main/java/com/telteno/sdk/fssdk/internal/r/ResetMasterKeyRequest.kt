/*
 * Creates the master-key reset flow. firstId and secondId, in that order, form a
 * RegistrationId.Request, which the owner's master-key service executes; the reply is wrapped to
 * yield SdkResult values.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.ResetMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.vault.request.RegistrationId
import kotlinx.coroutines.flow.Flow

internal class ResetMasterKeyRequest(
    private val firstId: String,
    private val secondId: String,
    private val owner: VaultSdkImpl
) : () -> Flow<SdkResult<String, ResetMasterKeyError>> {

    override operator fun invoke(): Flow<SdkResult<String, ResetMasterKeyError>> =
        RegistrationId.Request(firstId, secondId).let { request ->
            ResetMasterKeyResultFlow(
                owner.masterKeyService().execute(request)
            )
        }
}
