/*
 * Parses an install referrer query string and treats utm_content as a JSON object. Construction
 * decodes the referrer into queryParameters, normalizes the flow, code and enccode fields inside
 * utm_content, then copies that JSON into utmContentMap. The getters read those maps.
 * getUpdatedUrlQueryParameters merges new fields into utm_content and re-encodes the query.
 * Property order matters, because utmContent reads queryParameters, which must already be built.
 */
package com.android.mcafee.activation.initialize.utils

import com.zenrivio.android.debug.McLog
import java.net.URLDecoder
import java.net.URLEncoder
import org.json.JSONObject

class GAInstallReferrerParser(private val mInstallReferrer: String) {

    companion object {
        val TAG = GAInstallReferrerParser::class.java.simpleName
        const val UTM_SOURCE = "utm_source"
        const val UTM_MEDIUM = "utm_medium"
        const val UTM_CAMPAIGN = "utm_campaign"
        const val UTM_CONTENT = "utm_content"
        const val AFFID = "affid"
        const val FLOW = "flow"
        const val FLOW_AS_CODE = "code"
        const val CODE = "code"
        const val ENCRYPTED_CODE = "enccode"
        const val REFERRER_PRODUCT_KEY = "pk"
        const val ORGANIC = "organic"
    }

    private val utmContentMap = mutableMapOf<String, String>()
    private val queryParameters: Map<String, String> =
        normalizeUtmContent(mInstallReferrer)
    private var utmContent: String? = getParameter(UTM_CONTENT)
    /**
     * Malformed utm_content JSON throws from the constructor. An empty referrer leaves utmContent
     * null and utmContentMap empty.
     */
    init {
        utmContent?.let {
            val jsonObj = JSONObject(it)
            jsonObj.keys().forEach { key ->
                val value = jsonObj.getString(key)
                utmContentMap[key] = value
            }
        }
    }

    /**
     * Example: "utm_source%3Dx%26utm_medium%3Dorganic" decodes to
     * "utm_source=x&utm_medium=organic" and yields {utm_source=x, utm_medium=organic}. Each value
     * is decoded a second time. Pairs without exactly one '=' are dropped.
     */
    private fun parseQuery(query: String): MutableMap<String, String> {
        val queryPairs = HashMap<String, String>()
        val decodedQuery = URLDecoder.decode(query, "UTF-8")        // decode the outer-most url
        decodedQuery.split("&").forEach { pair ->
            pair.split("=").let {
                if (it.size == 2) {
                    val key = it[0]
                    val value = URLDecoder.decode(it[1], "UTF-8")
                    queryPairs[key] = value
                }
            }
        }
        return queryPairs
    }

    /**
     * Reverses parseQuery. It encodes each value, joins the pairs with '&' and then encodes the
     * whole string, so the result is double-encoded. Pair order follows the HashMap's iteration
     * order.
     */
    private fun encodeQuery(queryPairs: MutableMap<String, String>): String {
        val mutableList = mutableListOf<String>()
        queryPairs.forEach { queryPairMap ->
            val key = queryPairMap.key
            val value = URLEncoder.encode(queryPairMap.value, "UTF-8")
            mutableList.add("$key=$value")
        }
        val query = mutableList.joinToString("&")   //  build the query string
        return URLEncoder.encode(query, "UTF-8")    // return the encoded query
    }

    private fun normalizeUtmContent(referralQuery: String): Map<String, String> {
        if (referralQuery.isEmpty()) {
            return emptyMap()
        }
        val queryPairs = parseQuery(referralQuery)
        queryPairs[UTM_CONTENT]?.let {
            val jsonObject = JSONObject(it)
            var code = jsonObject.optString(CODE, "")
            var encryptedCode = jsonObject.optString(ENCRYPTED_CODE, "")
            McLog.d(TAG, "code = $code")
            McLog.d(TAG, "enccode = $encryptedCode")
            val flow = jsonObject.optString(FLOW, "")
            // A code with no flow gets flow "code". For example, {"code":"X"} becomes
            // {"code":"X","flow":"code"}.
            if (flow.isEmpty() && code.isNotEmpty()) {
                McLog.d(TAG, "Adding flow = code")
                jsonObject.put(FLOW, FLOW_AS_CODE)
                queryPairs[UTM_CONTENT] = jsonObject.toString()
                return queryPairs
            }
            // When flow is "code" (any case), a missing enccode is stored as an empty string, and
            // the code check below is skipped.
            if (FLOW_AS_CODE.equals(flow, true) && encryptedCode.isEmpty()) {
                jsonObject.put(ENCRYPTED_CODE, encryptedCode)
                queryPairs[UTM_CONTENT] = jsonObject.toString()
                return queryPairs
            }
            // This is reached only with flow "code" and a non-empty enccode. A missing code is
            // then stored as an empty string.
            if (FLOW_AS_CODE.equals(flow, true) && code.isEmpty()) {
                jsonObject.put(CODE, code)
                queryPairs[UTM_CONTENT] = jsonObject.toString()
            }
        }
        return queryPairs
    }

    private fun getParameter(key: String): String? {
        return queryParameters[key]
    }

    fun getUtmSource(): String? {
        return getParameter(UTM_SOURCE)
    }

    fun getUtmMedium(): String? {
        return getParameter(UTM_MEDIUM)
    }

    fun getUtmCampaign(): String? {
        return getParameter(UTM_CAMPAIGN)
    }

    fun getUtmContent(): String? {
        return getParameter(UTM_CONTENT)
    }

    fun getUtmContentMap(): Map<String, String> {
        return utmContentMap
    }

    fun isOrganicInstall(): Boolean {
        // Case-insensitive; returns false when utm_medium is absent.
        return ORGANIC.equals(getUtmMedium(), true)
    }

    /**
     * Starts from the original referrer rather than the normalized map, so normalization is not
     * carried over. Entries overwrite JSON keys of the same name. If there is no utm_content, the
     * update map is ignored.
     */
    fun getUpdatedUrlQueryParameters(updatedUtmContentMap: Map<String, String>): String {
        if (mInstallReferrer.isEmpty()) {
            return mInstallReferrer
        }
        val queryStringMap = parseQuery(mInstallReferrer)
        queryStringMap[UTM_CONTENT]?.let {
            val jsonObj = JSONObject(it)
            updatedUtmContentMap.forEach { entry -> jsonObj.put(entry.key, entry.value) }
            queryStringMap[UTM_CONTENT] = jsonObj.toString()
        }
        return encodeQuery(queryStringMap)
    }

}
