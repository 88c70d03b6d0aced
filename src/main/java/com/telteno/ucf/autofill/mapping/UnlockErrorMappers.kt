/*
 * Maps the vault error code of a failed unlock to its expected error case, for use with mapErrors
 * on an unlock flow. An unknown code, or the null code of a non-vault exception, becomes
 * Unexpected with the original throwable.
 */
package com.telteno.ucf.autofill.mapping

import com.telteno.ucf.autofill.domain.model.errors.BiometricUnlockError
import com.telteno.ucf.autofill.domain.model.errors.MasterKeyUnlockError
import com.telteno.ucf.autofill.errors.ErrorMapper
import android.security.keystore.KeyPermanentlyInvalidatedException

/** Error mappers of the two ways to unlock the vault. */
internal object UnlockErrorMappers {
    fun masterKeyErrorMapper(): ErrorMapper<MasterKeyUnlockError> = ErrorMapper { code, error ->
        when (code) {
            "user_not_found" -> MasterKeyUnlockError.Expected.NoVault
            "invalid_master_password" -> MasterKeyUnlockError.Expected.InvalidMasterKey
            "unauthorized" -> MasterKeyUnlockError.Expected.Unauthorized
            else -> MasterKeyUnlockError.Unexpected(error)
        }
    }

    fun biometricErrorMapper(): ErrorMapper<BiometricUnlockError> = ErrorMapper { code, error ->
        when {
            // Checked before the code because this keystore exception is not a vault error and has
            // no code; it means the biometric key was permanently invalidated.
            error is KeyPermanentlyInvalidatedException -> BiometricUnlockError.Expected.KeyInvalidated
            code == "user_not_found" -> BiometricUnlockError.Expected.NoVault
            code == "invalid_master_password" -> BiometricUnlockError.Expected.InvalidMasterKey
            code == "unauthorized" -> BiometricUnlockError.Expected.Unauthorized
            else -> BiometricUnlockError.Unexpected(error)
        }
    }
}
