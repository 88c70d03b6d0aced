/*
 * Builds the request headers and repository base URL for sync from a ClientSyncConfigurable, and
 * formats a token into the Authorization header value. getHeaderMapForSync starts a fresh map on
 * each call and always sets Connection to keep-alive. It adds platform, identifier, user agent,
 * Accept and feature code only when the configured value is non-empty. The Accept-encoding values
 * and AUTHORIZATION_HEADER_VALUE_FORMAT are exposed as constants for callers.
 */
package com.minonia.mobilecomponents.android.clientsync.constants

import android.text.TextUtils
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable

object SyncClientHeaders {

    const val HEADER_CLIENT_PLATFORM = "X-Client-Platform"
    const val HEADER_CLIENT_IDENTIFIER = "X-Client-Identifier"
    const val HEADER_ACCEPT_NAME = "Accept"
    const val FEATURE_CODE_HEADER = "Feature-Code"

    const val HEADER_UA = "User-Agent"

    const val HEADER_ACCEPT_ENCODING = "Accept-encoding"
    const val HEADER_ACCEPT_GZIP = "gzip, deflate"

    /**
     * AUTHORIZATION_HEADER_VALUE_FORMAT can be used to format any service token information,
     * in order to update the Authorization header
     */
    const val AUTHORIZATION_HEADER_VALUE_FORMAT = "NWB token=\"%s\" authVersion=\"1.0\""

    fun getHeaderMapForSync(clientSyncConfigurable: ClientSyncConfigurable): HashMap<String, String> {
        val syncHeader: HashMap<String, String> = HashMap()
        addToHeaderList(syncHeader, "Connection", "keep-alive")
        addToHeaderList(
            syncHeader,
            HEADER_CLIENT_PLATFORM,
            clientSyncConfigurable.clientPlatform,
        )

        addToHeaderList(
            syncHeader,
            HEADER_CLIENT_IDENTIFIER,
            clientSyncConfigurable.clientIdentifier,
        )
        addToHeaderList(syncHeader, HEADER_UA, clientSyncConfigurable.userAgent)
        addToHeaderList(
            syncHeader,
            HEADER_ACCEPT_NAME,
            clientSyncConfigurable.headerAcceptValueDv,
        )

        addToHeaderList(
            syncHeader,
            FEATURE_CODE_HEADER,
            clientSyncConfigurable.featureCode,
        )

        return syncHeader
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one leaves the header out of the
     * map; the let is there only to narrow the type to non-null.
     */
    private fun addToHeaderList(
        syncHeader: MutableMap<String, String>,
        headerKey: String,
        headerValue: String?,
    ) {
        if (!TextUtils.isEmpty(headerValue)) {
            headerValue?.let {
                syncHeader[headerKey] = it
            }
        }
    }

    /**
     * Appends the parts with no separators, so baseUrl and uriUser must carry their own slashes:
     * baseUrl "B/", uriUser "users/" and userUid "7" give "B/users/7/repository".
     */
    fun getBaseUrlInString(clientSyncConfigurable: ClientSyncConfigurable): String {
        return StringBuilder(clientSyncConfigurable.baseUrl)
            .append(clientSyncConfigurable.uriUser)
            .append(clientSyncConfigurable.userUid)
            .append("/repository")
            .toString()
    }

    /**
     * For token abc this gives NWB token="abc" authVersion="1.0"; the token is inserted as it is,
     * with no escaping of quotes.
     */
    fun tokenFormatter(token: String): String = String.format(AUTHORIZATION_HEADER_VALUE_FORMAT, token)
}
