/*
 * Maps the coded error details of unlock, existence and autofill-document calls to SDK errors
 * through byCode; where an overload passes null for a case, that code falls through to
 * UnknownError holding the code text.
 */
package com.telteno.sdk.fssdk.internal.r

import com.telteno.sdk.fssdk.AutofillGetDocumentsError
import com.telteno.sdk.fssdk.DoesVaultExistError
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.byCode
import com.telteno.ucf.vault.domain.model.error.DocumentErrorDetail
import com.telteno.ucf.vault.domain.model.error.UnlockErrorDetail
import com.telteno.ucf.vault.domain.model.error.VaultErrorDetail

/** The SDK's errors for the library's coded errors that the result collectors get. */
internal object ErrorMapper {
    /**
     * Has no locked case, so "vault_locked" gives UnknownError("vault_locked"); not-active codes
     * ignore the code and get the fixed text.
     */
    fun mapError(detail: UnlockErrorDetail): UnlockVaultError =
        byCode(detail.code, UnlockVaultError.ServerError.NetworkOffline, UnlockVaultError.VaultDoesNotExist, null,
            { UnlockVaultError.NotActive("Feature not activated.") }) { m -> UnlockVaultError.UnknownError(m) }

    /**
     * Only offline and not-active codes are distinct here; "vault_does_not_exist" becomes
     * UnknownError("vault_does_not_exist").
     */
    fun mapError(detail: VaultErrorDetail): DoesVaultExistError =
        byCode(detail.code, DoesVaultExistError.ServerError.NetworkOffline, null, null,
            { DoesVaultExistError.NotActive("Feature not activated.") }) { m -> DoesVaultExistError.UnknownError(m) }

    /**
     * "network_offline" has no autofill case and becomes UnknownError("network_offline").
     */
    fun mapError(detail: DocumentErrorDetail): AutofillGetDocumentsError =
        byCode(detail.code, null, AutofillGetDocumentsError.VaultDoesNotExist, AutofillGetDocumentsError.VaultIsLocked,
            { AutofillGetDocumentsError.NotActive("Feature not activated.") }) { m -> AutofillGetDocumentsError.UnknownError(m) }
}
