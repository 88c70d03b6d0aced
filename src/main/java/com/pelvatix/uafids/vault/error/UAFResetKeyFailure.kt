/*
 * A reset-key attempt fails either with a wrapped infrastructure error or with the lockout stage
 * reached.
 */
package com.pelvatix.uafids.vault.error

import com.pelvatix.uafinfra.error.UnifiedInfraError

sealed class UAFResetKeyFailure {
    data class Error(val error: UnifiedInfraError) : UAFResetKeyFailure()
    data class LockOut(val lockOutState: UAFLockoutState) : UAFResetKeyFailure()
}
