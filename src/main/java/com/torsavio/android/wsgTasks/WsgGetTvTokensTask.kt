/*
 * Builds a GET request for TV tokens from the parent task's URL and headers. It then copies five
 * client headers from the input parameters onto the built request and tags the request with a
 * fixed API identifier.
 */
package com.torsavio.android.wsgTasks

import com.torsavio.android.wsg.WsgRequest
import com.torsavio.android.wsg.WsgService

import java.util.Hashtable

/**
 * Builds the request for fetching TV tokens.
 */
class WsgGetTvTokensTask(val wsgService: WsgService, val inputParameters: Hashtable<String, Any>) :
    WsgGetTokensTask(wsgService, inputParameters) {


    override fun buildRequest(): WsgRequest {
        val headers = buildHeaders()
        val request =
            requestbuilder.requestType("GET").url(builUrl()).addHeaders(headers)
                .build()
        // Each input value read below must be present and a String, or the cast throws before the
        // request is returned.
        val requestHeader = getRequestHeaders(request)!!
        requestHeader["X-SNCR-Client-Platform"] =
            getValuesfromInputParameters("X-SNCR-Client-Platform") as String
        requestHeader["X-SNCR-Client-Version"] =
            getValuesfromInputParameters("X-SNCR-Client-Version") as String
        requestHeader["X-SNCR-Client-Model-Mapping"] =
            getValuesfromInputParameters("X-SNCR-Client-Model-Mapping") as String
        requestHeader["User-Agent"] =
            getValuesfromInputParameters("User-Agent") as String
        requestHeader["X-SNCR-APP-ID"] =
            getValuesfromInputParameters("X-SNCR-APP-ID") as String
        requestHeader["ClientApiIdentifier"] =
            "sp/action/getTvTokens"
        return request!!

    }
}
