/*
 * Bridges the Play Age Signals task API into coroutine-friendly Result values. getAgeSignalsData
 * runs checkAgeSignals, which suspends until the Play task reports success or failure. It then
 * maps the returned result into AgeSignalsData and, when an install id is present, stores it
 * through the local data source before returning. Failures from building the request, from the
 * task or from mapping come back as Result.failure rather than a thrown exception. isAvailable
 * only checks the platform version, and getAgeSignalsData does not call it.
 */
package com.pelvatix.neon.ageverification.data.source

import android.content.Context
import android.os.Build
import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.AgeSignalsResult
import com.pelvatix.neon.ageverification.data.model.AgeSignalsData
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import kotlin.coroutines.resume

/**
 * Implementation of AgeSignalsDataSource using Google Play Age Signals API
 *
 * This implementation only works on Android API 35+
 */
class AgeSignalsDataSourceImpl(
    private val context: Context,
    private val localDataSource: AgeVerificationLocalDataSource
) : AgeSignalsDataSource {

    /**
     * Created on first access, so calling isAvailable alone never builds the manager, and the same
     * instance serves every later check.
     */
    private val ageSignalsManager: AgeSignalsManager by lazy {
        AgeSignalsManagerFactory.create(context)
    }

    override fun isAvailable(): Boolean {
        // Age Signals API is only available on Android API 35+
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
    }

    override suspend fun getAgeSignalsData(): Result<AgeSignalsData> {
        return try {
            val result = checkAgeSignals()
            // The lambdas passed to fold are not suspend functions, so the install id save below
            // goes through runBlocking, which holds the current thread until the save completes.
            result.fold(
                onSuccess = { signalsResult ->
                    val ageSignalsData = parseAgeSignalsResult(signalsResult)

                    // Save install_id if present
                    ageSignalsData.installId?.let { installId ->
                        runBlocking { localDataSource.saveInstallId(installId) }
                        Timber.d("Install ID saved: $installId")
                    }

                    Result.success(ageSignalsData)
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: Exception) {
            Timber.e(e, "Error getting age signals data")
            Result.failure(e)
        }
    }

    /**
     * Check age signals using Google Play Age Signals API
     */
    private suspend fun checkAgeSignals(): Result<AgeSignalsResult> {
        // Each outcome, listener success, listener failure or an exception while building the
        // request, resumes with a wrapped Result, so task failures reach getAgeSignalsData as
        // values rather than thrown exceptions.
        return suspendCancellableCoroutine { continuation ->
            try {
                val request = AgeSignalsRequest.builder().build()

                val task = ageSignalsManager.checkAgeSignals(request)

                task.addOnSuccessListener { result ->
                    Timber.d("Age Signals check successful")
                    continuation.resume(Result.success(result))
                }.addOnFailureListener { exception ->
                    Timber.e(exception, "Age Signals check failed")
                    continuation.resume(Result.failure(exception))
                }
            } catch (e: Exception) {
                Timber.e(e, "Exception creating Age Signals request")
                continuation.resume(Result.failure(e))
            }
        }
    }

    /**
     * Parse AgeSignalsResult into our AgeSignalsData model
     */
    private fun parseAgeSignalsResult(result: AgeSignalsResult): AgeSignalsData {
        // The API's mostRecentApprovalDate is stored as the model's timestamp; the other fields
        // map one to one.
        return AgeSignalsData(
            installId = result.installId(),
            userStatus = result.userStatus(),
            ageLower = result.ageLower(),
            ageUpper = result.ageUpper(),
            timestamp = result.mostRecentApprovalDate()
        )
    }
}
