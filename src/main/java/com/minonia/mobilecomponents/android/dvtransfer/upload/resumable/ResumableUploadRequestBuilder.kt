/*
 * Builds the header maps and URLs for the resumable upload endpoints: a create request that starts
 * or resumes a file upload, and a query request about an existing resumable request. Both header
 * builders start from the finalize headers supplied by RemoteFileRequestBuilder and add the
 * resumable request id, so create and query calls for one upload carry the same id. Both URLs are
 * formed from the configured base URL plus user and repository segments.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.resumable

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import javax.inject.Inject

class ResumableUploadRequestBuilder @Inject constructor(
    private val log: Log,
    private val dvtConfigurable: DvtConfigurable,
    private var featureManager: FeatureManager,
    private val remoteFileRequestBuilder: RemoteFileRequestBuilder
) {

    /**
     * An empty checksum marks a fresh upload and a non-empty one a resume of that file. For
     * example, checksum "c1" with offset 4096 gives intent resume, the checksum header and an
     * offset header of "4096". An empty checksum with offset 0 gives intent upload and no offset
     * header.
     */
    fun buildHeadersForResumableCreate(
        requestId: String,
        fileCheckSum: String,
        offset: Long
    ): MutableMap<String, String> {
        log.d(LOG_TAG,
            "buildHeadersForResumableCreate for file with - %s and request - %s - offset = %d",
            requestId, fileCheckSum, offset)

        return remoteFileRequestBuilder.buildHeadersForFinalize(true).apply {
            // Ask the server to answer with "100 (Continue)" before the request body is sent
            put(HEADER_EXPECT_KEY, HEADER_EXPECT_100_CONTINUE)

            if (fileCheckSum.isEmpty()) {
                put(HEADER_RESUMABLE_INTENT_KEY, HEADER_RESUMABLE_INTENT_UPLOAD)
            } else {
                put(HEADER_RESUMABLE_INTENT_KEY, HEADER_RESUMABLE_INTENT_RESUME)
                put(HEADER_RESUMABLE_FILE_CHECKSUM, fileCheckSum)
            }

            // Only a positive offset is sent; 0 or any negative value leaves the offset header
            // out.
            if (offset > 0) {
                put(HEADER_RESUMABLE_FILE_OFFSET, offset.toString())
            }

            put(HEADER_RESUMABLE_REQUEST_ID, requestId)
        }
    }

    fun buildHeadersForResumableQuery(requestId: String): MutableMap<String, String> {
        return remoteFileRequestBuilder.buildHeadersForFinalize(true).apply {
            put(HEADER_RESUMABLE_REQUEST_ID, requestId)
        }
    }

    /**
     * The base URL is joined to "user/" with no separator, so it must already end in one. For user
     * u1 and repository r1 the path continues with
     * user/u1/repository/r1/file/resumable/background.
     */
    fun urlRequestForResumableCreate(repositoryName: String, userId: String): String {
        log.d(LOG_TAG, "urlRequestForResumableCreate for user with - $userId and repository - $repositoryName"
        )
        val builder = StringBuilder(dvtConfigurable.baseUrl)
        builder.append("user/").append(userId).append("/repository/").append(repositoryName)
        builder.append("/file/resumable/background")
        // The copyIfDifferentEnabled feature flag picks the conflictSolve value: copyIfDifferent
        // when enabled, copy otherwise.
        return if (featureManager.isEnabled(FeatureIdentifier("copyIfDifferentEnabled"))) {
            builder.append("?conflictSolve=copyIfDifferent").toString()
        } else {
            builder.append("?conflictSolve=copy").toString()
        }
    }

    /**
     * Uses the same user and repository path as the create URL but ends in /file/resumable/query,
     * with no query string and no feature check.
     */
    fun urlRequestForResumableQuery(repoName: String, userId: String): String {
        val builder = StringBuilder(dvtConfigurable.baseUrl)
        builder.append("user/").append(userId).append("/repository/").append(repoName)
        return builder.append("/file/resumable/query").toString()
    }

    companion object {
        private val LOG_TAG = "ResumableUploadRequestBuilder"
        const val HEADER_RESUMABLE_REQUEST_ID = "x-vault-resumable-request-id"
        const val HEADER_RESUMABLE_INTENT_KEY = "x-vault-resumable-intent"
        const val HEADER_RESUMABLE_INTENT_RESUME = "resume"
        const val HEADER_RESUMABLE_INTENT_UPLOAD = "upload"
        const val HEADER_EXPECT_KEY = "Expect"
        const val HEADER_EXPECT_100_CONTINUE = "100-continue"
        const val HEADER_RESUMABLE_FILE_CHECKSUM = "x-vault-resumable-file-checksum"
        const val HEADER_RESUMABLE_FILE_OFFSET = "x-vault-resume-at-content-offset"
    }
}
