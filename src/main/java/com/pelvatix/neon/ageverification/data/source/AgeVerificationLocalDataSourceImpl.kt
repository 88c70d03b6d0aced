/*
 * Stores age-verification state in the key-value LocalDataStore: an install ID, the last
 * AgeVerificationResult as a JSON string, and a backend-synced flag with a timestamp. The
 * install-ID and result methods catch any exception, log it, and return null or do nothing, so a
 * failed save looks like a successful one to callers. The three sync-flag methods have no
 * try/catch, so store errors reach the caller.
 */
package com.pelvatix.neon.ageverification.data.source

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.ageverification.domain.model.AgeVerificationResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

class AgeVerificationLocalDataSourceImpl(
    private val localDataStore: LocalDataStore
) : AgeVerificationLocalDataSource {

    /**
     * ignoreUnknownKeys lets stored JSON with fields that AgeVerificationResult does not declare
     * still decode, instead of throwing.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        prettyPrint = false
    }

    override suspend fun getInstallId(): String? {
        return try {
            localDataStore.getString(KEY_INSTALL_ID)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Error retrieving install ID")
            null
        }
    }

    override suspend fun saveInstallId(installId: String) {
        try {
            localDataStore.setString(KEY_INSTALL_ID, installId)
            Timber.tag(TAG).d("Install ID saved successfully")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Error saving install ID")
        }
    }

    override suspend fun getPreviousAgeVerificationResult(): AgeVerificationResult? {
        return try {
            val jsonString = localDataStore.getString(KEY_AGE_VERIFICATION_RESULT)
            // A missing or empty stored string means nothing was saved, and the method returns
            // null without attempting a decode.
            if (jsonString.isNullOrEmpty()) {
                null
            } else {
                // Malformed JSON or a type mismatch throws here and falls into the catch, so the
                // caller gets null, the same as when nothing was saved.
                json.decodeFromString<AgeVerificationResult>(jsonString)
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Error retrieving previous age verification result")
            null
        }
    }

    override suspend fun saveAgeVerificationResult(result: AgeVerificationResult) {
        try {
            val jsonString = json.encodeToString(result)
            localDataStore.setString(KEY_AGE_VERIFICATION_RESULT, jsonString)
            Timber.tag(TAG).d("Age verification result saved successfully: ${result::class.simpleName}")
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Error saving age verification result")
        }
    }

    override suspend fun markBackendSyncedWithAgeVerificationStatus() {
        localDataStore.setBoolean(KEY_BACKEND_AGE_VERIFICATION_DONE, true)
        // Written after the flag. It holds epoch milliseconds, and no method in this class reads
        // it back.
        localDataStore.setLong(KEY_BACKEND_SYNC_TIMESTAMP, System.currentTimeMillis())
    }

    override suspend fun isBackendSyncedWithAgeVerificationStatus(): Boolean {
        // An unset key reads as null and is treated as not synced.
        return localDataStore.getBoolean(KEY_BACKEND_AGE_VERIFICATION_DONE) ?: false
    }

    override suspend fun clearBackendSyncedAgeVerificationStatus() {
        // Only resets the flag. The earlier sync timestamp stays stored.
        localDataStore.setBoolean(KEY_BACKEND_AGE_VERIFICATION_DONE, false)
    }

    companion object {
        private const val TAG = "AgeVerificationLocalDataSourceImpl"
        private const val KEY_INSTALL_ID = "age_verification_install_id"
        private const val KEY_AGE_VERIFICATION_RESULT = "age_verification_result_data"
        private const val KEY_BACKEND_AGE_VERIFICATION_DONE = "age_verification_backend_synced"
        private const val KEY_BACKEND_SYNC_TIMESTAMP = "age_verification_backend_sync_timestamp"
    }
}
