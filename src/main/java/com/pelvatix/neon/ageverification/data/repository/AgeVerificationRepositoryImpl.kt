/*
 * Coordinates age verification by passing reads and saves through to an age-signals source and a
 * local store, and by pushing the stored result to the backend user profile. The sync path first
 * checks a local synced flag, then needs a device ID from the data store and a saved result. It
 * builds a State from the result's verified flag, the current time and the result's details, and
 * sends it through updateUserProfile. The callback reports the outcome to
 * markBackendSyncedWithAgeVerificationResult, which sets or clears the local flag on an IO
 * coroutine. On success the callback also patches the in-memory NeonUser profile.
 */
package com.pelvatix.neon.ageverification.data.repository

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.Constants
import com.pelvatix.neon.ageverification.data.model.AgeSignalsData
import com.pelvatix.neon.ageverification.data.source.AgeSignalsDataSource
import com.pelvatix.neon.ageverification.data.source.AgeVerificationLocalDataSource
import com.pelvatix.neon.ageverification.domain.model.AgeVerificationResult
import com.pelvatix.neon.ageverification.domain.repository.AgeVerificationRepository
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.utils.LoggerCode
import com.pelvatix.neon.utils.error
import com.pelvatix.neon.utils.info
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

class AgeVerificationRepositoryImpl(
    private val ageSignalsDataSource: AgeSignalsDataSource,
    private val localDataSource: AgeVerificationLocalDataSource,
    private val localDateStore: LocalDataStore
) : AgeVerificationRepository {

    private val unifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    companion object {
        private const val TAG = "AgeVerificationRepositoryImpl"
    }

    override suspend fun getAgeSignalsData(): Result<AgeSignalsData> {
        return ageSignalsDataSource.getAgeSignalsData()
    }

    override suspend fun getPreviousAgeVerificationResult(): AgeVerificationResult? {
        return localDataSource.getPreviousAgeVerificationResult()
    }

    override fun isAgeSignalsApiAvailable(): Boolean {
        return ageSignalsDataSource.isAvailable()
    }

    override suspend fun saveAgeVerificationResult(result: AgeVerificationResult) {
        localDataSource.saveAgeVerificationResult(result)
    }

    override suspend fun syncBackendWithAgeVerificationResult(): Result<Unit> {
        Timber.tag(TAG).d("Syncing age verification with backend...")

        // Returning early keeps a result that is already synced from being posted again. A failed
        // post clears this flag, so a later call tries again.
        if (localDataSource.isBackendSyncedWithAgeVerificationStatus()) {
            Timber.tag(TAG).d("Backend already synced with age verification status.")
            return Result.success(Unit)
        }
        val deviceId: String? = localDateStore.getString(Constants.DEVICE_ID)
        // A missing or empty ID ends the sync as a failure and leaves the synced flag unchanged.
        if (deviceId.isNullOrEmpty()) {
            Timber.tag(TAG).d("Device ID is null or empty. Cannot sync age verification status.")
            return Result.failure(Exception("Device ID is null or empty"))
        }

        val ageVerificationLocalResult = localDataSource.getPreviousAgeVerificationResult()
        if (ageVerificationLocalResult == null) {
            Timber.tag(TAG).d("No age verification result to sync.")
            return Result.failure(Exception("No age verification result to sync"))
        }

        val verified = ageVerificationLocalResult.isVerifiedForProtectApp()
        // The date records when the sync ran, not when the verification happened. Instant.toString
        // gives ISO-8601 text in UTC.
        val verifiedAt = Instant.now().toString()
        val provider = ageVerificationLocalResult.details

        val state = State(
            status = verified,
            date = verifiedAt,
            details = provider
        )

        // This turns the callback API into a suspending Result, and each callback branch resumes
        // the continuation once. runBlocking blocks the calling thread until updateUserProfile
        // returns. If the callback never fires, the caller stays suspended until it is cancelled.
        return suspendCancellableCoroutine { continuation ->
            runBlocking {
                unifiedInfraServicesImpl.updateUserProfile(
                    deviceId = deviceId, userProfileViewModel = UserProfileModel(
                        completedSteps = CompletedSteps(
                            ageVerified = state
                        )
                    )
                ) { completion ->
                    when (completion) {
                        is ApiCompletion.Success<*> -> {
                            // The flag is written on a separate IO coroutine, so this function can
                            // return success before the flag is stored.
                            markBackendSyncedWithAgeVerificationResult(true)
                            // Update NeonUser with latest age verification info
                            NeonUser.neonUserProfileModel = NeonUser.neonUserProfileModel?.copy(
                                completedSteps = NeonUser.neonUserProfileModel?.completedSteps?.copy(
                                    ageVerified = state
                                )
                            )
                            continuation.resume(Result.success(Unit))
                        }

                        is ApiCompletion.Error<*> -> {
                            // Passing false together with the error text sends the call to the
                            // failure branch. That branch logs the text and clears the flag.
                            markBackendSyncedWithAgeVerificationResult(
                                false,
                                completion.error.toString()
                            )
                            continuation.resume(Result.failure(Exception(completion.error.toString())))
                        }
                    }
                }
            }
        }
    }

    /**
     * Only success with a null or empty error counts as synced. For example, (true, null) sets the
     * flag, while (true, "timeout") and (false, null) both log an error and clear it.
     */
    override fun markBackendSyncedWithAgeVerificationResult(success: Boolean, error: String?) {
        if (success && error.isNullOrEmpty()) {
            info(
                LoggerCode.AGE_VERIFICATION_PROFILE_UPDATE_SUCCESS.toString(),
                "Age verification status updated successfully with POST profile."
            )
            // This scope is created per call and is not kept anywhere, so no caller waits for the
            // write or sees it fail.
            CoroutineScope(Dispatchers.IO).launch {
                localDataSource.markBackendSyncedWithAgeVerificationStatus()
            }
        } else {
            error(
                LoggerCode.AGE_VERIFICATION_PROFILE_UPDATE_ERROR.toString(),
                "Failed to update age verification status with POST profile: $error"
            )
            // Clearing the flag means the next syncBackendWithAgeVerificationResult call will post
            // the result again.
            CoroutineScope(Dispatchers.IO).launch {
                localDataSource.clearBackendSyncedAgeVerificationStatus()
            }
        }
    }
}
