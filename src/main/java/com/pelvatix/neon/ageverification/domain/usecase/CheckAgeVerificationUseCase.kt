package com.pelvatix.neon.ageverification.domain.usecase

import com.pelvatix.neon.ageverification.domain.model.AgeVerificationResult
import com.pelvatix.neon.ageverification.domain.repository.AgeVerificationRepository
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.info
import com.pelvatix.neon.utils.warn

/**
 * Use Case for Age Verification check
 *
 * This orchestrates the age verification flow:
 * 1. Check for previous completion result
 * 2. If no previous result, check Age Signals API for age assertion completion
 * 3. If not verified and age is not known to be >=13, user is blocked
 * 4. Otherwise user is allowed to enter Protect app
 * 5. Save result locally
 */
class CheckAgeVerificationUseCase(
    private val repository: AgeVerificationRepository
) {

    companion object {
        private const val TAG = "AgeVerificationUseCase"
    }

    /**
     * Execute the age verification check
     * @param ignorePreviousAgeVerification If true, force to check age verification again & don't use previous result
     * @return AgeVerificationResult
     */
    suspend operator fun invoke(ignorePreviousAgeVerification: Boolean = false): AgeVerificationResult {
        return try {
            // For devices that don't meet OS requirements, return early
            if (!repository.isAgeSignalsApiAvailable()) {
                // Returned before the saved-result lookup and never saved, so this check runs
                // again on every call.
                return AgeVerificationResult.Allowed.DoesNotMeetOSRequirement
            }

            // Step 1: If not ignoring previous results, check saved results
            if(!ignorePreviousAgeVerification) {
                // Any saved result, including Blocked or an error, is returned as is. Only
                // ignorePreviousAgeVerification = true forces a fresh check.
                val savedResult = repository.getPreviousAgeVerificationResult()
                if (savedResult != null) {
                    return savedResult
                }
            }

            // Step 2: Check Age Signals API for age assertion data
            val ageSignalsResult = repository.getAgeSignalsData()

            // The when is an expression, so the .also below saves the result of every branch,
            // success or failure.
            when {
                ageSignalsResult.isSuccess -> {
                    // This cannot throw here because isSuccess was checked first.
                    val ageSignalsData = ageSignalsResult.getOrThrow()

                    if (ageSignalsData.isVerifiedForProtectApp()) {
                        info(
                            LoggerCode.AGE_VERIFICATION_USER_VERIFIED.toString(),
                            "Age verification: User verified with status ${ageSignalsData.userStatus}"
                        )
                        AgeVerificationResult.Allowed.AgeVerified("${ageSignalsData.userStatus}")
                    } else {
                        info(
                            LoggerCode.AGE_VERIFICATION_USER_BLOCKED.toString(),
                            "Age verification: User blocked due to not meeting requirements"
                        )
                        AgeVerificationResult.Blocked
                    }
                }

                else -> {
                    // Handle error case
                    val error = ageSignalsResult.exceptionOrNull()
                    warn(
                        LoggerCode.AGE_VERIFICATION_API_ERROR.toString(),
                        "Age verification: API error, allowing access - ${error?.message}"
                    )
                    // An API failure gives an Error result, not Blocked. The log message says
                    // access is allowed.
                    AgeVerificationResult.Error.AgeSignalsApiError(
                        error?.message ?: "Unknown Age Signals error"
                    )
                }
            }.also { result ->
                // Save the final result
                repository.saveAgeVerificationResult(result)
            }
        } catch (e: Exception) {
            // Ensure user can enter Protect app even if an unexpected error occurs
            val errorResult = AgeVerificationResult.Error.UnknownError(
                e.message ?: "Unexpected error"
            )
            // This catch also covers exceptions thrown while saving in .also. The save below is
            // then tried again, and if it throws as well, the exception leaves invoke.
            error(
                LoggerCode.AGE_VERIFICATION_UNEXPECTED_ERROR.toString(),
                "Age verification: Unexpected error, allowing access - ${e.message}"
            )
            repository.saveAgeVerificationResult(errorResult)
            errorResult
        }
    }
}
