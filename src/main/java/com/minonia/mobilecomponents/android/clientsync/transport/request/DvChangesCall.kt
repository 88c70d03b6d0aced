/*
 * Fetches incremental sync changes for one repository and turns the HTTP outcome into a pair of
 * commands and repository version. getCommandsAndRepositoryVersion builds the URL and headers
 * through DvSyncRequestBuilder, with the incremental flag false and the local version sent in the
 * headers. It runs the request synchronously and, on failure, hands the status and any server
 * version header to handleSyncErrorCodes.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request

import androidx.core.util.Pair
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import javax.inject.Provider

/**
 * Use this class to get commands from dv getChanges api.
 */
class DvChangesCall(
    private val dvApiProvider: Provider<DvApi>,
    private val repositoryName: String,
    private val authorizationToken: Provider<String>,
    private var localRepositoryVersion: String,
    private val dvAddress: String,
    private val userUid: String,
    private val log: Log,
    private val dvSyncRequestBuilder: DvSyncRequestBuilder
) {
    /**
     * Returns the commands from get_changes API and it's server repository version
     */
    internal fun getCommandsAndRepositoryVersion(): Pair<Commands?, String?>? {
        log.d(LOG_TAG, "getCommandsAndRepositoryVersion using changes network request")
        val dvApi = dvApiProvider.get()
        val response = dvApi.getChanges(
            dvSyncRequestBuilder.getSyncUrl(false, dvAddress, userUid, repositoryName),
            dvSyncRequestBuilder.getSyncHeaders(false, localRepositoryVersion, authorizationToken)
        ).execute()
        return if (response.isSuccessful) {
            // A 205 success yields null instead of a pair, so callers must handle a null result as
            // well as null entries inside a pair.
            val securityChangeResponseCode = 205
            //In case of security change response code no commands are returned
            if (securityChangeResponseCode != response.code()) {
                Pair(response.body(), dvSyncRequestBuilder.getServerRepositoryVersion(response.headers()))
            } else {
                null
            }
        } else {
            val headers = response.headers()
            val eTag = if (headers != null) dvSyncRequestBuilder.getServerRepositoryVersion(headers) else null
            handleSyncErrorCodes(response.code(), eTag, localRepositoryVersion)
        }
    }

    /**
     * Always returns an empty Commands holder; only the version chosen and the recovery flag
     * differ. For example, 412 pairs the holder with the local version, 410 sets recoveryNeeded
     * and uses the server version, and any other or null code uses the server version, which may
     * itself be null when no header was read.
     */
    internal fun handleSyncErrorCodes(code: Int?, serverRepositoryVersion: String?, localRepositoryVersion: String?): Pair<Commands?, String?> {
        val cmdHolder = Commands()
        return if (code != null && PRECONDITION_FAILED == code) {
            dvSyncRequestBuilder.createPair(cmdHolder, localRepositoryVersion)
        } else {
            if (code != null && STATUS_CODE_GONE == code) {
                cmdHolder.recoveryNeeded = true
            }
            dvSyncRequestBuilder.createPair(cmdHolder, serverRepositoryVersion)
        }
    }

    companion object {
        private const val LOG_TAG = "DvChangesCall"
        const val PRECONDITION_FAILED = 412
        const val STATUS_CODE_GONE = 410
    }
}
