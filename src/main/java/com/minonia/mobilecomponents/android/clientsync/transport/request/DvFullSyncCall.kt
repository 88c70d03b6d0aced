/*
 * Runs a full sync download for one repository and returns the parsed commands, the server
 * repository version and whether the sync must be resumed. getFullSyncCommandsAndRepositoryVersion
 * sends the request with the full-sync flag and caller-supplied query parameters. It streams a
 * successful body into a parser from DvSyncRequestBuilder that reports to the supplied callback,
 * and it routes failed responses to handleSyncResponseFailure.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import java.io.IOException
import javax.inject.Provider
import org.xmlpull.v1.XmlPullParserException
import retrofit2.Response

/**
 * Use this class to get commands from dv get full sync API.
 */
class DvFullSyncCall(
    private val dvApiProvider: Provider<DvApi>,
    private val repositoryName: String,
    private val authorizationToken: Provider<String>,
    private val dvAddress: String,
    private val userUid: String,
    private val log: Log,
    private val dvSyncRequestBuilder: DvSyncRequestBuilder,
    private val responseConverterUtil: ResponseConverterUtil
) {
    @Throws(IOException::class, XmlPullParserException::class)
    internal fun getFullSyncCommandsAndRepositoryVersion(
        xmlFullSyncParserProcessCommandsCallback: XmlFullSyncParser.ProcessCommandsCallback,
        queryParameters: Map<String, Any> = emptyMap(),
        isResumeEnabledSync: Boolean = false
    ): Triple<Commands?, String?, Boolean> {

        var commandHolder: Commands? = null
        var serverRepositoryVersion: String? = null
        // Starts true and is cleared on every path except a 205 response during resume-enabled
        // sync, so only that case returns true, together with an empty Commands holder and the
        // etag header value.
        var resumeNeeded: Boolean = true
        val response = dvApiProvider.get().fullSyncGet(
            dvSyncRequestBuilder.getSyncUrl(true, dvAddress, userUid, repositoryName),
            dvSyncRequestBuilder.getSyncHeaders(
                true,
                authorizationToken = authorizationToken
            ), queryParameters
        ).execute()
        if (response.isSuccessful) {
            //In case of security change response code return empty commands with the vault Etag
            serverRepositoryVersion = response.headers()["x-vault-repository-etag"]
            if (isResumeEnabledSync && 205 == response.code()) {
                commandHolder = Commands()
            } else {
                try {
                    // If the body or its stream is null, commandHolder stays null while
                    // resumeNeeded still becomes false.
                    response.body()?.byteStream()?.let { inStream ->
                        commandHolder = dvSyncRequestBuilder.createFullSyncParserInstance(
                            inStream,
                            xmlFullSyncParserProcessCommandsCallback,
                            serverRepositoryVersion
                        ).parse()
                    }
                } catch (e: XmlPullParserException) {
                    log.e(LOG_TAG, "XmlPullParserException ", e, *arrayOf<Any>())
                    // Without resume, the parse error is logged and swallowed, and null commands
                    // are returned. With resume it propagates, and SyncRetryHandler.canRetry
                    // treats this exception type as retryable.
                    if (isResumeEnabledSync)
                        throw e
                }
                resumeNeeded = false
            }
        } else {
            handleSyncResponseFailure(response)
            resumeNeeded = false
        }
        return Triple(commandHolder, serverRepositoryVersion, resumeNeeded)
    }

    /**
     * Reads the server error code from the error body through ResponseConverterUtil and throws
     * ClientSyncException carrying both the HTTP status and that code. Because Integer.parseInt is
     * used, a code that is not a decimal integer surfaces as NumberFormatException instead.
     */
    fun handleSyncResponseFailure(response: Response<*>) {
        val errorCode = responseConverterUtil.getDvErrorCodeFromErrorBody(response)
        errorCode.apply {
            val dvErrorCode = Integer.parseInt(errorCode)
            log.e(
                "SyncAdapterHelper",
                "response is not success throwing model exception : http code " + response.code() + " , dverrorcode " + dvErrorCode + " "
            )
            throw ClientSyncException(response.code(), dvErrorCode)
        }
    }


    companion object {
        private const val LOG_TAG = "DvFullSyncCall"
    }
}
