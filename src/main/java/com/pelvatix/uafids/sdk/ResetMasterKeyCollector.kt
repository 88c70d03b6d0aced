/*
 * Turns each result of the master-key reset flow into logs and a completion value, keeping
 * recovery-key lockout state in SharedPreferenceManager across calls. Success calls
 * lockoutStageReset and returns the SDK data. A RecoveryKeyInvalid error increments the stored
 * attempt count and stamps the first failure time. It then asks impl.getResetKeyError for an error
 * based on the count and the whole minutes since that first failure, and records any new LockOut
 * stage. Other errors become code "1" failures carrying the SDK message, and Loading only logs.
 */
package com.pelvatix.uafids.sdk

import android.content.Context
import com.telteno.sdk.fssdk.ResetMasterKeyError
import com.telteno.sdk.fssdk.SdkResult
import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.storage.SharedPreferenceManager
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.error.UAFResetKeyFailure
import com.pelvatix.uafids.vault.model.UnifiedIdentityResetKeyResult
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ResetMasterKeyCollector(
    private val impl: UnifiedIdentitySecureSdkManagerImpl,
    private val context: Context,
    private val startTime: Long,
    private val completion: (UnifiedIdentityResetKeyResult) -> Unit
) : FlowCollector<SdkResult<String, ResetMasterKeyError>> {
    override suspend fun emit(result: SdkResult<String, ResetMasterKeyError>) {
        // Elapsed nanoseconds since the caller's startTime, logged on Success and Error.
        val time = System.nanoTime() - startTime

        when (result) {
            is SdkResult.Success -> {
                Timber.tag(impl.TAG).d("-->> resetMasterKey Success ${result.data}")
                logInfo("2023", "resetMasterKey success")
                val sharedPrefs = SharedPreferenceManager(context)
                // Lockout bookkeeping is reset only here on success or after the 120-minute window
                // below, never on other error kinds.
                sharedPrefs.lockoutStageReset()
                Timber.tag(impl.TAG).d(a_2.m(TimeUnit.NANOSECONDS, time, StringBuilder("resetMasterKey - duration "), " ms"))
                completion(UnifiedIdentityResetKeyResult.Success(result.data))
            }

            is SdkResult.Error -> {
                logError("2023", StringAndPathUtils.appendErrorMessage(result, StringAndPathUtils.logDebugAndCreateBuilder(Timber.tag(impl.TAG), StringAndPathUtils.appendErrorMessage(result, StringBuilder("-->> resetMasterKey Error  ")), arrayOf(), "resetMasterKey ")))
                Timber.tag(impl.TAG).d(a_2.m(TimeUnit.NANOSECONDS, time, StringBuilder("resetMasterKey - duration "), " ms"))
                when (result.error) {
                    is ResetMasterKeyError.RecoveryKeyInvalid -> {
                        // Count failed recovery attempts and escalate the lockout stage over time
                        var lockOutError: UAFResetKeyFailure.LockOut? = null
                        val sharedPrefs = SharedPreferenceManager(context)
                        // The count is read, incremented and written back before any branch, so
                        // every RecoveryKeyInvalid emission adds one, the first included.
                        val incorrectAttempts = sharedPrefs.numberOfIncorrectAttempts + 1
                        sharedPrefs.numberOfIncorrectAttempts = incorrectAttempts
                        val firstIncorrectAttempt = sharedPrefs.firstInCorrectAttemptTimeStamp
                        // A first failure, or a missing timestamp stored as -1, starts the window
                        // now and returns a plain code "2" error without consulting
                        // getResetKeyError.
                        if (incorrectAttempts == 1 || firstIncorrectAttempt == -1L) {
                            sharedPrefs.firstInCorrectAttemptTimeStamp = System.currentTimeMillis()
                            val error = UAFResetKeyFailure.Error(UnifiedInfraError("2", "Invalid Recovery Key."))
                            completion(UnifiedIdentityResetKeyResult.Error(error))
                            return
                        }
                        // Integer division gives whole minutes: a first failure 179,999 ms ago
                        // yields 2.
                        val elapsedTimeInMinutes = (System.currentTimeMillis() - firstIncorrectAttempt) / 60000
                        val error = impl.getResetKeyError(incorrectAttempts, elapsedTimeInMinutes)
                        // Beyond 120 whole minutes (121 or more) the lockout state is reset, yet
                        // the error computed for this attempt is still returned.
                        if (elapsedTimeInMinutes > 120) {
                            sharedPrefs.lockoutStageReset()
                        } else {
                            // Only a LockOut error can change the stored stage, and only when its
                            // lockOutState differs from currentLockoutStage; then the stage-change
                            // time is stamped. Example: on a third failure 45 minutes in, if
                            // getResetKeyError(3, 45) returns a LockOut with a new state, both
                            // values are saved.
                            if (error is UAFResetKeyFailure.LockOut) {
                                lockOutError = error
                            }
                            if (lockOutError != null) {
                                if (lockOutError.lockOutState != sharedPrefs.currentLockoutStage) {
                                    sharedPrefs.currentLockoutStage = lockOutError.lockOutState
                                    sharedPrefs.stageChangeTimeStamp = System.currentTimeMillis()
                                }
                            }
                        }
                        completion(UnifiedIdentityResetKeyResult.Error(error))
                    }

                    is ResetMasterKeyError.PasswordMustDiffer -> {
                        // PasswordMustDiffer builds the same code "1" error as the fallback
                        // branch, with the SDK error message appended.
                        val error = UAFResetKeyFailure.Error(UnifiedInfraError("1", StringAndPathUtils.appendErrorMessage(result, StringBuilder("resetMasterKey Error  "))))
                        completion(UnifiedIdentityResetKeyResult.Error(error))
                    }

                    else -> {
                        val error = UAFResetKeyFailure.Error(UnifiedInfraError("1", StringAndPathUtils.appendErrorMessage(result, StringBuilder("resetMasterKey Error  "))))
                        completion(UnifiedIdentityResetKeyResult.Error(error))
                    }
                }
            }

            is SdkResult.Loading -> {
                // Loading produces no completion call.
                Timber.tag(impl.TAG).d("-->> resetMasterKey Loading")
            }
        }
    }
}
