package com.solnovik.plugincsp.providers.protocol

import java.util.HashMap

interface IConfigProvider {
    /**
     * Returns header names mapped to token values for one request.
     */
    fun getSecurityTokens(appID: String, reqBody: String, httpMethod: String): HashMap<String, String>
}
