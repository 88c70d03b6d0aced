/*
 * Masks sensitive request header, response header and URL query values on a NetworkLog. sanitize
 * runs the header pass and then the query pass on the same object and returns it, so the caller's
 * own log is changed. Both passes lowercase each key, look it up in its configured set and replace
 * matched values with a fixed mask string.
 */
package com.instabug.library.networkinterception.sanitization

import android.net.Uri
import com.instabug.library.model.NetworkLog
import com.instabug.library.sanitize.Sanitizer2
import com.instabug.library.util.collections.toQueryString
import com.instabug.library.util.extenstions.toJsonObject
import com.instabug.library.util.extenstions.toQueryMap

internal class NetworkLogSanitizer(
    private val autoMaskingHeaderKeys: Set<String>,
    private val autoMaskingQueryKeys: Set<String>
) : Sanitizer2<NetworkLog> {

    override fun sanitize(item: NetworkLog): NetworkLog {
        maskHeaders(item)
        maskUrlQuery(item)
        return item
    }

    private fun maskHeaders(log: NetworkLog) {
        // Headers are held as JSON text, so each side is parsed, edited as a JSONObject and
        // written back as a string at the end.
        val requestHeaders = log.requestHeaders.toJsonObject()
        val responseHeaders = log.responseHeaders.toJsonObject()

        requestHeaders?.let {
            for (key in it.keys()) {
                if (isHeaderKeyMasked(key)) {
                    it.put(key, MASKED_VALUE)
                }
            }
        }

        responseHeaders?.let {
            for (key in it.keys()) {
                if (isHeaderKeyMasked(key)) {
                    it.put(key, MASKED_VALUE)
                }
            }
        }

        log.requestHeaders = requestHeaders?.toString()
        log.responseHeaders = responseHeaders?.toString()
    }

    /**
     * Only the incoming key is lowercased, so the set must hold lowercase names: with
     * "authorization" in it, an "Authorization" header is masked.
     */
    private fun isHeaderKeyMasked(key: String): Boolean = autoMaskingHeaderKeys.contains(key.lowercase())

    private fun isQueryKeyMasked(key: String): Boolean = autoMaskingQueryKeys.contains(key.lowercase())

    private fun maskUrlQuery(log: NetworkLog) {
        log.url?.let { url ->
            val params = url.toQueryMap()?.toMutableMap()
            val uriBuilder = Uri.parse(url).buildUpon()

            params?.forEach {
                if (isQueryKeyMasked(it.key)) {
                    params[it.key] = MASKED_VALUE
                }
            }

            // An empty or unparsable query leaves the URL as it was; otherwise the whole query is
            // rebuilt from the map, masked values included.
            if (!params.isNullOrEmpty()) {
                uriBuilder.encodedQuery(params.toQueryString())
                log.url = uriBuilder.build().toString()
            }
        }
    }

    companion object {
        private const val MASKED_VALUE = "*****"
    }
}
