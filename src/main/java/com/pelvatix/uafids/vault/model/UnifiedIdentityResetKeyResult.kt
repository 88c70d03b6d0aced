/*
 * Holds the outcome of a reset-key request: either a recovery key string or a UAFResetKeyFailure.
 */
package com.pelvatix.uafids.vault.model

import com.pelvatix.uafids.vault.error.UAFResetKeyFailure

sealed class UnifiedIdentityResetKeyResult {
    data class Success(val recoveryKey: String) : UnifiedIdentityResetKeyResult()

    data class Error(val error: UAFResetKeyFailure) : UnifiedIdentityResetKeyResult()
}
