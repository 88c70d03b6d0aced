/*
 * Builds the parts of a sync request and provides helpers for reading its response. getSyncUrl
 * assembles the endpoint from the server address, the configured user and repository path segments
 * and a full-sync or changes suffix. getSyncHeaders adds an Authorization header and, for change
 * syncs, the repository version to match against. After the call, getServerRepositoryVersion reads
 * the repository etag from the response headers, and createFullSyncParserInstance wraps the body
 * stream in a parser.
 */
package com.minonia.mobilecomponents.android.clientsync.transport.request

import androidx.core.util.Pair
import com.minonia.android.util.Converter
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.constants.SyncClientHeaders
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import java.io.InputStream
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.Headers

@Singleton
class DvSyncRequestBuilder @Inject constructor(
    private val log: Log,
    private val clientSyncConfigurable: ClientSyncConfigurable,
    private val converter: Converter
) {

    /**
     * Returns a url that can be used for syncing
     */
    fun getSyncUrl(
        isFullSync: Boolean,
        parameters: Map<String, String>,
        dvAddress: String,
        userUid: String,
        repositoryName: String
    ): String {
        log.d(LOG_TAG, "getSyncUrl called with isFullSync $isFullSync")
        with(StringBuilder(dvAddress)) {
            // A slash is added only when missing, so "base" and "base/" both become "base/" before
            // the user segment.
            if (!this.endsWith('/')) {
                append("/")
            }
            append(clientSyncConfigurable.uriUser)
            append(userUid)
            append(clientSyncConfigurable.uriRepository)
            append(repositoryName)
            // Full sync and change sync differ only in this last path segment.
            if (isFullSync) {
                append(FULL_SYNC_URI)
            } else {
                append(CHANGES_URI)
            }
            // Pairs are joined in the map's iteration order, so {a=1, b=2} gives "?a=1&b=2". An
            // empty map adds no "?" at all.
            if (parameters.isNotEmpty()) {
                append('?')
                var isFirst = true
                for ((param, value) in parameters.entries) {
                    if (isFirst) {
                        isFirst = false
                    } else {
                        append('&')
                    }
                    append("$param=$value")
                }
            }
            return this.toString()
        }
    }

    /**
     * Returns a url that can be used for syncing
     */
    fun getSyncUrl(
        isFullSync: Boolean,
        dvAddress: String,
        userUid: String,
        repositoryName: String
    ): String = getSyncUrl(
        isFullSync = isFullSync,
        parameters = emptyMap(),
        dvAddress = dvAddress,
        userUid = userUid,
        repositoryName = repositoryName
    )

    /**
     * Each parser gets MAX_SYNC_COMMANDS_AT_ONCE (100) along with the callback and the optional
     * etag, which is null unless passed.
     */
    fun createFullSyncParserInstance(
        inputStream: InputStream?,
        callback: XmlFullSyncParser.ProcessCommandsCallback,
        eTag: String? = null
    ) = XmlFullSyncParser(
        converter, log, inputStream, MAX_SYNC_COMMANDS_AT_ONCE, callback, eTag
    )

    internal fun createPair(commands: Commands?, repositoryVersion: String?) = Pair(commands, repositoryVersion)

    /**
     * Returns null when the header is absent. OkHttp matches header names case-insensitively, so
     * the lowercase constant still finds it.
     */
    fun getServerRepositoryVersion(headers: Headers):String? {
        return headers[X_VAULT_REPOSITORY_ETAG]
    }

    /**
     * Returns headers that should be part of a sync request
     */
    fun getSyncHeaders(
        isFullSync: Boolean,
        repositoryVersion: String = "",
        authorizationToken: Provider<String>
    ): Map<String, String> {
        log.d(LOG_TAG, "getSyncHeaders called with isFullSync $isFullSync")
        // The base headers come from the configuration. The Authorization value below is read from
        // the provider on every call.
        val headers: MutableMap<String, String> =
            SyncClientHeaders.getHeaderMapForSync(clientSyncConfigurable) as MutableMap<String, String>

        // Add Authorization header to client sync requests.
            headers["Authorization"] = SyncClientHeaders.tokenFormatter(authorizationToken.get())

        // Only change syncs send the version to compare. A change sync called without a version
        // still sends this header with the default value.
        if (!isFullSync) {
            headers[X_VAULT_REPOSITORY_NONE_MATCH] = repositoryVersion
        }
        return headers
    }

    companion object {
        const val X_VAULT_REPOSITORY_NONE_MATCH = "X-Vault-Repository-If-None-Match"
        const val X_VAULT_REPOSITORY_ETAG = "x-vault-repository-etag"
        const val FULL_SYNC_URI = "/fullsync"
        const val CHANGES_URI = "/changes"
        const val MAX_SYNC_COMMANDS_AT_ONCE = 100
        private val LOG_TAG = "DvSyncRequestBuilder"
    }
}
